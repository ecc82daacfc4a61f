// Stand-in for the obfuscated name of kotlin.Unit: a holds Unit.INSTANCE.
package p3;

public final class j {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private j() {
    }
}
