// Stand-in for androidx customview's ViewDragHelper.
package app.widget;

public class DragHelper {
    public boolean settling;

    public void cancel(int reason) {
        settling = false;
    }

    public boolean isSettling() {
        return settling;
    }
}
