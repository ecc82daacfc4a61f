// Stand-in for sqflite's database worker under its obfuscated name (f queued operations, l current blocking one).
package com.tekartik.sqflite;

import java.util.ArrayList;

public class e_2 {
    public final ArrayList f = new ArrayList();
    public Object l;

    /** Whether the database is inside a transaction: the stand-in never is. */
    public boolean i() {
        return false;
    }
}
