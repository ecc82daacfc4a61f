// Stand-in for DefaultItemAnimator's batch runnables (0 moves, 1 changes, 2 additions).
package app.recycler;

import java.util.ArrayList;

public class DispatchRunnable implements Runnable {
    public final ListItemAnimator animator;
    public final ArrayList batch;
    public final int kind;

    public DispatchRunnable(ListItemAnimator animator, ArrayList batch, int kind) {
        this.animator = animator;
        this.batch = batch;
        this.kind = kind;
    }

    /**
     * Animates nothing; DefaultItemAnimator animates each entry before clearing.
     */
    @Override
    public void run() {
        ArrayList lists = kind == 0 ? animator.movesList : kind == 1 ? animator.changesList : animator.additionsList;
        lists.remove(batch);
        batch.clear();
    }
}
