// Stand-in for appcompat's ActionMenuPresenter (close = hide the overflow menu).
package app.ui;

public class OverflowMenuPresenter {
    public boolean close() {
        return true;
    }
}
