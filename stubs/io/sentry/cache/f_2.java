// Stand-in for a Sentry/CameraX multi-kind Runnable (obfuscated name): holds its kind and two objects.
package io.sentry.cache;

public class f_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public f_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
