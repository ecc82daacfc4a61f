// Stand-in for androidx LiveData with the members its post-value runnable reaches (package-private
// or protected in the real class).
package standin;

public class LiveData {
    public static final Object NOT_SET = new Object();
    public final Object mDataLock = new Object();
    public volatile Object mPendingData = NOT_SET;
    public volatile Object value = NOT_SET;

    public void setValue(Object value) {
        this.value = value;
    }
}
