// Stand-in for androidx activity's ActivityResultCallback.
package result;

public interface ResultCallback<T> {
    void onResult(T result);
}
