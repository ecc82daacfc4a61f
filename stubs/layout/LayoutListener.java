// Stand-in for androidx.window's per-activity layout listener: the activity, its last layout info
// and the consumer told of changes.
package layout;

import android.app.Activity;

import androidx.core.util.Consumer;

import window.LayoutInfo;

public class LayoutListener {
    public final Activity activity;
    public final Consumer<LayoutInfo> consumer;
    public LayoutInfo lastInfo;

    public LayoutListener(Activity activity, Consumer<LayoutInfo> consumer) {
        this.activity = activity;
        this.consumer = consumer;
    }
}
