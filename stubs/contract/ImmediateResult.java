// Stand-in for androidx activity's ActivityResultContract.SynchronousResult.
package contract;

public class ImmediateResult<T> {
    public final T value;

    public ImmediateResult(T value) {
        this.value = value;
    }
}
