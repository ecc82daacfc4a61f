// Stand-in for DefaultItemAnimator's remove-animation listener.
package app.recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class FadeOutListener extends AnimatorListenerAdapter {
    public final ListItemAnimator animator;
    public final RowHolder holder;
    public final ViewPropertyAnimator animation;
    public final View view;

    public FadeOutListener(ListItemAnimator animator, RowHolder holder, ViewPropertyAnimator animation, View view) {
        this.animator = animator;
        this.holder = holder;
        this.animation = animation;
        this.view = view;
    }

    /**
     * Skips DefaultItemAnimator's remove-finished and all-finished dispatches after this cleanup.
     */
    @Override
    public void onAnimationEnd(Animator a) {
        animation.setListener(null);
        view.setAlpha(1f);
        animator.currentAnimations.remove(holder);
    }
}
