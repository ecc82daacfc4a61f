// Stand-in for RecyclerView.ViewHolder internals used by ChildHelper.
package recycler;

import android.view.View;

/**
 * Holds a child view and its flags; a null view is accepted here, while RecyclerView.ViewHolder
 * throws for one.
 */
public class ItemHolder {
    public final View itemView;
    public int flags;
    public int pendingAccessibilityState = -1;
    public int wasImportantForAccessibility;

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    public boolean isTmpDetached() {
        return (flags & 256) != 0;
    }

    public boolean shouldIgnore() {
        return (flags & 128) != 0;
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }
}
