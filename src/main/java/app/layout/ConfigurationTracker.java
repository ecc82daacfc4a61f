// Stand-in for androidx.window SidecarCompat: the window-layout backend that reports layout
// changes to its controller. No sidecar (foldable) device is present, so every window has no
// display features. It names quicklogin.LoginController, so it sits in src/main/java.
package app.layout;

import android.app.Activity;

import java.util.Collections;

import quicklogin.LoginController;
import window.LayoutInfo;

public final class ConfigurationTracker {
    public LoginController controller;

    public LayoutInfo stateFor(Activity activity) {
        return new LayoutInfo(Collections.emptyList());
    }
}
