// Stand-in for kotlinx-coroutines' internal coroutine (AbstractCoroutine / JobSupport). Its
// makeCompletingOnce is internal in kotlinx, so this plain copy completes at once.
package scopes;

public class Scope {
    public Object state;

    /** Stores the final state and returns it. */
    public Object makeCompletingOnce(Object proposedUpdate) {
        state = proposedUpdate;
        return proposedUpdate;
    }
}
