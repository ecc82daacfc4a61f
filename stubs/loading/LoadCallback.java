// Stand-in for androidx.emoji2's MetadataRepoLoaderCallback.
package loading;

public abstract class LoadCallback {
    public abstract void onLoaded(Object metadataRepo);

    public abstract void onFailed(Throwable t);
}
