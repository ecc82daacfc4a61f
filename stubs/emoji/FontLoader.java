// Stand-in for androidx.emoji2's FontRequestMetadataLoader.
package emoji;

import android.content.Context;

public class FontLoader {
    public final Object lock = new Object();
    public loading.LoadCallback loadCallback;
    public fontconfig.FontRequestHelper requestHelper = new fontconfig.FontRequestHelper();
    public Context context;
    public fonts.FontInfo font = new fonts.FontInfo();

    /**
     * Returns the preset font, whereas the real loader queries the font provider.
     */
    public fonts.FontInfo fetchFont() {
        return font;
    }

    public void cleanUp() {
    }
}
