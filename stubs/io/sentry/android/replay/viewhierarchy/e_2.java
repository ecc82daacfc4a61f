// Stand-in for Sentry replay's view-hierarchy node (c = visit the tree).
package io.sentry.android.replay.viewhierarchy;

public class e_2 {
    public void c(Object visitor) {
    }
}
