// Stand-in for Sentry's SpanId under its obfuscated name: a fresh random id.
package io.sentry;

import java.util.UUID;

public class S1_2 {
    public final String value;

    public S1_2() {
        this.value = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    @Override
    public String toString() {
        return value;
    }
}
