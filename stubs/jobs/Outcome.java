// Stand-in for kotlinx-coroutines' job-state markers: COMPLETING_WAITING_CHILDREN and unboxState.
package jobs;

public final class Outcome {
    public static final Object UNDECIDED = new Outcome();

    private Outcome() {
    }

    /** unboxState: the plain value of a final state. */
    public static Object wrap(Object state) {
        return state;
    }
}
