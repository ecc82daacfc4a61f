// Stand-in for a view whose hover refresh runnable is pending.
package app.ui;

public class StyledView {
    public Runnable pendingHoverRunnable;

    public void drawableStateChanged() {
    }
}
