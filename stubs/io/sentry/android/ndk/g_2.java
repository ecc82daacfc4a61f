// Stand-in for an obfuscated no-op Runnable (the failure action of a CameraX executeSafely).
package io.sentry.android.ndk;

public final class g_2 implements Runnable {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
