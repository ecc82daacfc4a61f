// Stand-in for AndroidX core's AccessibilityViewCommand (obfuscated name): a(view) = perform.
package a1;

import android.view.View;

public interface e_2 {
    boolean a(View view);
}
