package app.scroll.behavior;

import android.view.View;

import z0.t_2;
import z0.v0_2;

/**
 * Applies window insets to the view: topOffset plus the inset sets its height, and leftOffset plus
 * the inset sets its top padding.
 */
public final class ViewOffsetHelper implements t_2 {
  public final View view;
  public int topOffset;
  public int leftOffset;

  public ViewOffsetHelper(View view) {
    this.view = view;
  }

  public ViewOffsetHelper(View view, int topOffset, int leftOffset) {
    this.topOffset = topOffset;
    this.view = view;
    this.leftOffset = leftOffset;
  }

  @Override
  public v0_2 I(View view, v0_2 insets) {
    int topInset = insets.a.f(7).b;
    // A negative topOffset leaves the layout height untouched.
    if (topOffset >= 0) {
      this.view.getLayoutParams().height = topOffset + topInset;
      this.view.setLayoutParams(this.view.getLayoutParams());
    }
    this.view.setPadding(this.view.getPaddingLeft(), leftOffset + topInset, this.view.getPaddingRight(), this.view.getPaddingBottom());
    return insets;
  }
}
