// Stand-in for a Material time-picker runnable under its obfuscated name.
package com.google.android.material.timepicker;

public class e_2 {
    public void f() {
    }
}
