// Stand-in for DefaultItemAnimator.ChangeInfo.
package app.recycler;

public class PendingChange {
    public final RowHolder holder;

    /**
     * Keeps one holder, while ChangeInfo keeps old and new holders plus coordinates.
     */
    public PendingChange(RowHolder holder) {
        this.holder = holder;
    }
}
