// Stand-in for androidx.core's TypefaceCompat (builds a typeface from fetched fonts).
package typeface;

import android.content.Context;
import android.graphics.Typeface;

public final class TypefaceFactory {
    public static class Impl {
        public Typeface createFromFonts(Context context, fonts.FontInfo[] fonts, int style) {
            return Typeface.DEFAULT;
        }
    }

    public static Impl impl = new Impl();

    private TypefaceFactory() {
    }
}
