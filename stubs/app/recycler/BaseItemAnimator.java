// Stand-in for RecyclerView.ItemAnimator.
package app.recycler;

public class BaseItemAnimator {
}
