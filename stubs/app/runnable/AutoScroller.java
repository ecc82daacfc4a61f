// Stand-in for androidx core's AutoScrollHelper as its scroll animation runnable uses it.
package app.runnable;

import android.view.View;

public class AutoScroller {
    public boolean running;
    public boolean needsStart;
    public boolean needsCancelTouch;
    public final ScrollAnimation animation = new ScrollAnimation();
    public View view;
    public ListScroller listScroller;

    public interface ListScroller {
        void scrollListBy(int deltaY);
    }

    public boolean canScroll() {
        return listScroller != null;
    }
}
