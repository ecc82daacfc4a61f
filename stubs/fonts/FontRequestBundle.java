// Stand-in for androidx.emoji2's FontRequestEmojiCompatConfig.
package fonts;

public class FontRequestBundle {
    public Object metadataLoader;
}
