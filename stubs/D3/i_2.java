// Stand-in for an obfuscated name of Kotlin's null checks: e is the parameter check, d the
// expression check. It hands on to the project's checks.NullChecks.
package D3;

import checks.NullChecks;

public final class i_2 {
    private i_2() {
    }

    public static void e(String name, Object value) {
        NullChecks.checkParameter(name, value);
    }

    public static void d(String expression, Object value) {
        NullChecks.checkExpression(expression, value);
    }
}
