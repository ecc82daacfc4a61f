// Stand-in for RecyclerView's ChildHelper.Callback (holds the RecyclerView).
package recycler;

import standin.RecyclerView;

public class ChildCallback {
    public final RecyclerView recyclerView;

    public ChildCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
