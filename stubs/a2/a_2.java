// Stand-in for Material's R.styleable (obfuscated name): m = MaterialCalendarItem attributes.
package a2;

public final class a_2 {
    /**
     * Only platform attributes are listed here, while Material's array for this item holds its own
     * item attributes.
     */
    public static final int[] m = {
            android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom,
            android.R.attr.colorBackground, android.R.attr.colorForeground, android.R.attr.colorAccent,
            android.R.attr.textColor, android.R.attr.strokeWidth, android.R.attr.strokeColor};

    private a_2() {
    }
}
