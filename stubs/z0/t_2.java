// Stand-in for an obfuscated name of androidx.core's OnApplyWindowInsetsListener: I is
// onApplyWindowInsets, on the v0_2 stand-in of WindowInsetsCompat.
package z0;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface t_2 extends OnApplyWindowInsetsListener {
    v0_2 I(View view, v0_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return I(view, new v0_2(insets)).insets;
    }
}
