// Stand-in for Material's BottomSheetBehavior with the members its settle runnable reaches
// (package-private in the real class).
package standin;

import app.widget.DragHelper;

public class BottomSheetBehavior {
    public DragHelper viewDragHelper;
    public int state;

    public void setStateInternal(int state) {
        this.state = state;
    }
}
