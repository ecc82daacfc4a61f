// Stand-in for emoji2's EmojiTextViewHelper (obfuscated name).
package R0;

import android.widget.TextView;

public class g_2 {
    public final TextView view;

    public g_2(TextView view) {
        this.view = view;
    }
}
