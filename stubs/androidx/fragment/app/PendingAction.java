// Stand-in for a deferred no-argument action (a Kotlin Function0 role) that the copied library
// code posts and later invokes.
package androidx.fragment.app;

import kotlin.jvm.functions.Function0;

public interface PendingAction extends Function0<Object> {
}
