// Stand-in for an obfuscated Sentry Android task run by the replay executors.
package io.sentry.android.core;

public class c_2 implements Runnable {
    @Override
    public void run() {
    }
}
