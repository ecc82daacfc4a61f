// Stand-in for Kotlin's StringsKt under its obfuscated name: W = substringAfterLast('.', missing).
package M3;

import kotlin.text.StringsKt;

public final class e_2 {
    private e_2() {
    }

    public static String W(String value, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(value, '.', missingDelimiterValue);
    }
}
