// Stand-in for Material's BottomSheetBehavior.StateSettlingTracker.
package app.sheet;

public class BottomSheetRunnable {
    public boolean isPosted;
    public Object sheet;
    public int targetState;

    /**
     * This does nothing here, while the tracker stores the target state and posts settling work.
     */
    public void settle(int state) {
    }
}
