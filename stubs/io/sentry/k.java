// Stand-in for an obfuscated Sentry class whose h(M1_2) a posted lambda calls.
package io.sentry;

public class k {
    public void h(M1_2 value) {
    }
}
