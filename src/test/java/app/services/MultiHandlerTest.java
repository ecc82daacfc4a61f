/*
 * Checks the behaviours that MultiHandler picks from the kind number given to its constructor.
 * These cover values built on demand, package and application info lookups, scope callbacks,
 * status dispatch, a surface handed to a surface request, and a check run over a view. Each call
 * builds a new MultiHandler, so only the kind given decides which branch the test reaches.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import app.bridge2.SurfaceRequestProvider;
import app.callback.ValueConsumer;
import app.pipeline.ActionConsumer;
import app.status.StatusCallback;
import app.status.StatusPayload;
import io.sentry.L0_2;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerTest {
    @Test
    @SuppressWarnings("unchecked")
    public void lazyEvaluators() {
        assertTrue(new MultiHandler(17).d() instanceof io.sentry.U0_2);
        assertTrue(new MultiHandler(18).d() instanceof io.sentry.metrics.b_2);
        assertNotNull(new MultiHandler(22).d());
        Map<Object, AtomicLong> counters = (Map<Object, AtomicLong>) new MultiHandler(0).d();
        // The map holds one counter for each pair of DiscardReason and DataCategory, so its size
        // is the product of the two enum sizes. A counter starts at 0, and a key built from
        // network_error and error must equal the map's own key.
        assertEquals(io.sentry.clientreport.DiscardReason.values().length * io.sentry.DataCategory.values().length, counters.size());
        assertEquals(0L, counters.get(new io.sentry.clientreport.c_2("network_error", "error")).get());
        assertNull(new MultiHandler(0).e());
    }

    @Test
    public void appInfo() {
        Application app = RuntimeEnvironment.getApplication();
        // Kinds 24 and 23 give a PackageInfo and kinds 26 and 0 give an ApplicationInfo, all for
        // the test app's package. Kind 25 only has to give something non-null, and kind 21 only
        // has to return without throwing.
        assertEquals(app.getPackageName(), ((PackageInfo) new MultiHandler(24).getAppInfo(app)).packageName);
        assertEquals(app.getPackageName(), ((PackageInfo) new MultiHandler(23).getAppInfo(app)).packageName);
        assertEquals(app.getPackageName(), ((ApplicationInfo) new MultiHandler(26).getAppInfo(app)).packageName);
        assertEquals(app.getPackageName(), ((ApplicationInfo) new MultiHandler(0).getAppInfo(app)).packageName);
        assertNotNull(new MultiHandler(25).getAppInfo(app));
        new MultiHandler(21).getAppInfo(app);
    }

    @Test
    public void scopeCallbacks() {
        L0_2 scope = new L0_2();
        scope.c = "screen";
        scope.g.put("tag", "value");
        scope.f.add("crumb");
        scope.a = "transaction";
        // With kind 15 the test expects c and a to become null and g and f to be emptied.
        new MultiHandler(15).c(scope);
        assertNull(scope.c);
        assertTrue(scope.g.isEmpty());
        assertTrue(scope.f.isEmpty());
        assertNull(scope.a);
        scope.c(new io.sentry.protocol.SentryId());
        new MultiHandler(0).c(scope);
        // After a new SentryId is set on the scope and kind 0 runs, r must equal
        // SentryId.EMPTY_ID.
        assertEquals(io.sentry.protocol.SentryId.EMPTY_ID, scope.r);
    }

    @Test
    public void statusDispatch() {
        List<String> calls = new ArrayList<>();
        StatusCallback callback = new StatusCallback() {
            public void onStart(StatusPayload p) { calls.add("start"); }
            public void onPause(StatusPayload p) { calls.add("pause"); }
            public void onResume(StatusPayload p) { calls.add("resume"); }
            public void onCancel() { calls.add("cancel"); }
            public void onComplete() { calls.add("complete"); }
        };
        // Kinds 10 to 14 reach onStart, onPause, onResume, onCancel and onComplete in that order,
        // one call each.
        for (int kind = 10; kind <= 14; kind++) {
            new MultiHandler(kind).dispatch(callback, new StatusPayload(), false);
        }
        assertEquals(List.of("start", "pause", "resume", "cancel", "complete"), calls);
    }

    @Test
    public void surfaceRequestGetsAThrowAwaySurface() {
        List<Object> provided = new ArrayList<>();
        new MultiHandler(0).onSurfaceRequest(new SurfaceRequestProvider(new Size(640, 480)) {
            @Override
            public void provideSurface(Surface surface, Executor executor, ValueConsumer listener) {
                provided.add(surface);
                provided.add(listener);
            }
        });
        // The provider gets a Surface and a release listener. The listener is an ActionConsumer of
        // kind 1 whose target is that surface and whose argument is a SurfaceTexture, and
        // accepting it leaves the surface invalid.
        assertTrue(provided.get(0) instanceof Surface);
        ActionConsumer release = (ActionConsumer) provided.get(1);
        assertEquals(1, release.kind);
        assertSame(provided.get(0), release.target);
        assertTrue(release.argument instanceof SurfaceTexture);
        release.accept(null);
        assertFalse(((Surface) provided.get(0)).isValid());
    }

    @Test
    public void focusVisitor() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Kind 0 returns false for a plain view with no children.
        assertFalse(new MultiHandler(0).run(view));
    }
}
