/*
 * Holds one static array of string constants, filled once when the class loads.
 */
package app.common;

public abstract class StringTable {
    public static final String[] table;

    static {
        table = new String[] {
                "112", "0", "33", "1", "110", "2", "6"
        };
    }
}
