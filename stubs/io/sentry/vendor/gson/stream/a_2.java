// Stand-in for Sentry's vendored gson JsonReader (obfuscated name) over one token: A = nextLong,
// z = nextDouble, B = nextString.
package io.sentry.vendor.gson.stream;

public class a_2 {
    public final String token;

    public a_2(String token) {
        this.token = token;
    }

    public Object A() {
        return Long.parseLong(token);
    }

    public Object z() {
        return Double.parseDouble(token);
    }

    public Object B() {
        return token;
    }
}
