// Stand-in for RecyclerView's FastScroller show/hide state and animator.
package app.recycler;

import android.animation.ValueAnimator;

public class ChangeSelectionAnimator {
    public int state;
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
}
