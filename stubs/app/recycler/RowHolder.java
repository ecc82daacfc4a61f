// Stand-in for RecyclerView.ViewHolder.
package app.recycler;

import android.view.View;

public class RowHolder {
    public final View itemView;

    /**
     * Takes a null view without complaint, unlike RecyclerView.ViewHolder, which throws
     * IllegalArgumentException.
     */
    public RowHolder(View itemView) {
        this.itemView = itemView;
    }
}
