// Stand-in for emoji2's EmojiCompat.MetadataRepoLoader (obfuscated name): b = load(callback).
package P0;

public interface j {
    void b(R.e_2 callback);
}
