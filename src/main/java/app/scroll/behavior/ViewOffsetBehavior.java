package app.scroll.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import l0.a_2;

/**
 * Base for behaviors that let CoordinatorLayout place the child, then shift it relative to that
 * laid-out position.
 */
public abstract class ViewOffsetBehavior extends a_2 {
  public ViewOffsetHelper viewOffsetHelper;

  @Override
  public boolean g(CoordinatorLayout parent, View child, int layoutDirection) {
    // Let the parent lay it out by default
    layoutChild(parent, child, layoutDirection);

    // Create the helper
    if (viewOffsetHelper == null) {
      viewOffsetHelper = new ViewOffsetHelper(child);
    }

    // Record the view's laid-out top and left as its base offsets
    ViewOffsetHelper helper = viewOffsetHelper;
    View view = helper.view;
    helper.topOffset = view.getTop();
    helper.leftOffset = view.getLeft();

    // And offset it as needed
    int topOffset = 0;
    // The base was just recorded from this view, so a target of 0 leaves it exactly where the
    // parent put it.
    view.offsetTopAndBottom(topOffset - (view.getTop() - helper.topOffset));
    int leftOffset = 0;
    view.offsetLeftAndRight(leftOffset - (view.getLeft() - helper.leftOffset));

    return true;
  }

  public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    parent.onLayoutChild(child, layoutDirection);
  }
}
