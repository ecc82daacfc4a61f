// Stand-in for androidx customview's ViewDragHelper.
package app.widget;

public class DragHelper {
    public void cancel(int reason) {
    }

    public boolean isSettling() {
        return false;
    }
}
