// Stand-in for Sentry's JsonObjectReader (obfuscated name): w = the wrapped gson reader.
package io.sentry;

public class j0_2 {
    public Object w;
}
