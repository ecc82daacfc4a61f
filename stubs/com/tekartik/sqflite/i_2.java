// Stand-in for sqflite's worker pool (e idle, f busy, g db id -> worker; e(worker) posts the next task).
package com.tekartik.sqflite;

import java.util.HashMap;
import java.util.HashSet;

public class i_2 {
    public final HashSet<g_2> e = new HashSet<>();
    public final HashSet<g_2> f = new HashSet<>();
    public final HashMap<Object, g_2> g = new HashMap<>();

    public synchronized void e(g_2 worker) {
    }
}
