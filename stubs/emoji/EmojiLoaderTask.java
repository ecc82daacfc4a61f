// Stand-in for androidx.emoji2's background metadata loader.
package emoji;

public class EmojiLoaderTask {
    public Object context;
}
