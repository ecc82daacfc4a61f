// Stand-in for Sentry's App context under its obfuscated name (X = viewNames).
package io.sentry.protocol;

import java.util.List;

public class a_2 {
    public List<String> X;
}
