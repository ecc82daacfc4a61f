// Stand-in for androidx.emoji2's DefaultEmojiCompatConfig lookup of the font provider.
package executors;

import android.content.Context;

public final class FontProviderLookup {
    private FontProviderLookup() {
    }

    public static fonts.FontRequestBundle find(Context context) {
        return null;
    }
}
