// Stand-in for Material's SwipeDismissBehavior with the members the code reaches by obfuscated
// names: r(view) = canSwipeDismissView, d = swipeDirection.
package standin;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    public int d;

    public boolean r(View view) {
        return true;
    }
}
