// Stand-in for an sqflite worker (f = last task, e = onIdle).
package com.tekartik.sqflite;

public class g_2 {
    public f_2 f;
    public Runnable e = () -> { };
}
