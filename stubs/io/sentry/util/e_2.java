// Stand-in for Sentry's Platform (a = running on Android).
package io.sentry.util;

public final class e_2 {
    public static boolean a = true;

    private e_2() {
    }
}
