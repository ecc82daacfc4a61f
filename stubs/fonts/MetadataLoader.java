// Stand-in for androidx.emoji2's MetadataRepoLoader.
package fonts;

public interface MetadataLoader {
    void load(LoaderCallback callback);
}
