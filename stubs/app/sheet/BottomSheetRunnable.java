// Stand-in for Material's BottomSheetBehavior.StateSettlingTracker.
package app.sheet;

public class BottomSheetRunnable {
    public boolean isPosted;
    public Object sheet;
    public int targetState;
    public int settled = -1;

    public void settle(int state) {
        settled = state;
    }
}
