// Stand-in for DefaultItemAnimator.MoveInfo.
package app.recycler;

public class PendingMove {
    public final RowHolder holder;

    /**
     * Keeps only the holder, while MoveInfo also keeps from and to coordinates.
     */
    public PendingMove(RowHolder holder) {
        this.holder = holder;
    }
}
