/*
 * Resizes and pads a view for the system-bar top inset, using the base values stored in topOffset
 * and leftOffset.
 */
package app.scroll.behavior;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ViewOffsetHelper implements OnApplyWindowInsetsListener {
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
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    int topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
    // A negative topOffset leaves the height alone; for example, topOffset 56 with a 24 inset sets
    // the height to 80.
    if (topOffset >= 0) {
      this.view.getLayoutParams().height = topOffset + topInset;
      this.view.setLayoutParams(this.view.getLayoutParams());
    }
    // Top padding is always leftOffset plus the inset, the other paddings are kept, and the insets
    // are returned unconsumed.
    this.view.setPadding(this.view.getPaddingLeft(), leftOffset + topInset, this.view.getPaddingRight(), this.view.getPaddingBottom());
    return insets;
  }
}
