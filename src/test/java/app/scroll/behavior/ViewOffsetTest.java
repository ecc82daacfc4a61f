/*
 * Checks two parts of the scroll behaviour. ViewOffsetHelper, used as an insets listener, grows a
 * view by the top system-bar inset, and ViewOffsetBehavior records the top that a
 * CoordinatorLayout gives its child. Both tests run inside a started Activity, so the views have a
 * real context.
 */
package app.scroll.behavior;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewOffsetTest {
    @Test
    public void insetsSetTheHeightAndTopPadding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View bar = new View(activity);
        bar.setLayoutParams(new ViewGroup.LayoutParams(100, 10));
        // A 24-pixel top inset on the system bars, with every other side zero.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 0)).build();

        // Given 56 and 8, the helper adds the top inset to each: height 56 + 24 = 80 and top
        // padding 8 + 24 = 32. The starting height of 10 plays no part.
        ViewCompat.setOnApplyWindowInsetsListener(bar, new ViewOffsetHelper(bar, 56, 8));
        ViewCompat.dispatchApplyWindowInsets(bar, insets);

        assertEquals(56 + 24, bar.getLayoutParams().height);
        assertEquals(8 + 24, bar.getPaddingTop());
    }

    @Test
    public void behaviorLaysTheChildOutWhereTheParentPutsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        View child = new View(activity);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(50, 50);
        ViewOffsetBehavior behavior = new ViewOffsetBehavior() { };
        params.setBehavior(behavior);
        parent.addView(child, params);
        activity.setContentView(parent);

        // An exact 200 by 200 measure and layout make the parent place the child, and
        // CoordinatorLayout hands that layout to the child's behavior.
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 200);

        // The helper's topOffset matches the child's laid-out top, and the child keeps its
        // 50-pixel height.
        assertEquals(child.getTop(), behavior.viewOffsetHelper.topOffset);
        assertEquals(50, child.getBottom() - child.getTop());
    }
}
