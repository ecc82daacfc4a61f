// Stand-in for sqflite's database worker under its obfuscated name (f queued operations, l current blocking one).
package com.tekartik.sqflite;

import java.util.ArrayList;

public class e_2 {
    public final ArrayList f = new ArrayList();
    public Object l;
    public boolean inTransaction;

    /** Whether the database is inside a transaction. */
    public boolean i() {
        return inTransaction;
    }
}
