// Stand-in for an sqflite queued task (b = its runnable, a = the database holder and id).
package com.tekartik.sqflite;

public class f_2 {
    public Runnable b = () -> { };
    public Holder a = new Holder();

    public static class Holder {
        public Object value;
    }

    public Integer a() {
        return null;
    }
}
