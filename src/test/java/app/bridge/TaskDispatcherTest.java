/*
 * Runs TaskDispatcher, built with different leading numbers and collaborators, and checks what
 * each run leaves behind. The first test runs it on a LoginController and reads the TraceHeaders
 * stored there. It then runs again with a changed release to show those headers are kept. The
 * second test runs it twice on one scope, checking that the holders get the scope's own objects
 * and that a second transaction does not replace the first. The third reads single JSON values and
 * checks the boxed type of each result.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.bridge2.TraceHeaders;

import io.sentry.C1_2;
import io.sentry.ITransaction;
import io.sentry.JsonObjectReader;
import io.sentry.L0_2;
import io.sentry.protocol.User;
import io.sentry.protocol.SentryId;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import quicklogin.LoginController;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    @Test
    public void baggageCarriesTheScopeTraceOnceThenStaysFrozen() {
        // The options carry a public key and release 1.0, and the scope's controller supplies the
        // trace id checked below.
        C1_2 options = new C1_2();
        options.retrieveParsedDsn().b = "public-key";
        options.release = "1.0";
        L0_2 scope = new L0_2();
        scope.q = new LoginController(8);
        LoginController context = new LoginController(8);

        new TaskDispatcher(0, options, scope).b(context);

        // The run leaves a TraceHeaders in the controller's config; any other type there makes
        // this cast throw ClassCastException.
        TraceHeaders headers = (TraceHeaders) context.config;
        assertEquals(scope.q.store.toString(), headers.values.get("sentry-trace_id"));
        assertEquals("public-key", headers.values.get("sentry-public_key"));
        // No replay id was put on the scope, so the key is absent rather than present with an
        // empty value.
        assertFalse(headers.values.containsKey("sentry-replay_id"));
        assertFalse(headers.dirty);

        // The second run still reads release 1.0, so headers already in the controller are kept,
        // not rebuilt.
        options.release = "2.0";
        new TaskDispatcher(0, options, scope).b(context);
        assertEquals("1.0", headers.values.get("sentry-release"));
    }

    @Test
    public void scopeCallbacksCopyTheUserAndBindOnlyAMissingTransaction() {
        L0_2 scope = new L0_2();
        scope.b = new User();
        scope.r = new SentryId();
        AtomicReference<Object> user = new AtomicReference<>();
        AtomicReference<Object> replay = new AtomicReference<>();

        new TaskDispatcher(9, user, replay).c(scope);

        // assertSame needs the very objects held by the scope, not equal copies.
        assertSame(scope.b, user.get());
        assertSame(scope.r, replay.get());

        ITransaction first = transaction("first");
        ITransaction second = transaction("second");
        io.sentry.android.core.internal.gestures.f_2 listener = new io.sentry.android.core.internal.gestures.f_2();
        new TaskDispatcher(12, listener, first).c(scope);
        // This run uses the same scope after the first one, and the scope still holds first
        // afterwards.
        new TaskDispatcher(12, listener, second).c(scope);
        assertSame(first, scope.a);
    }

    @Test
    public void jsonValueFallsBackFromLongToDoubleToString() throws Exception {
        // The expected values are boxed Long, Double and String, and assertEquals compares with
        // equals, so an Integer 12 or a Float 1.5 would fail.
        assertEquals(12L, new TaskDispatcher(0, new app.bridge2.SyncLock(), reader("12")).e());
        assertEquals(1.5, new TaskDispatcher(0, new app.bridge2.SyncLock(), reader("1.5")).e());
        assertEquals("abc", new TaskDispatcher(0, new app.bridge2.SyncLock(), reader("\"abc\"")).e());
    }

    /** A Sentry JSON reader over the one value. */
    private static JsonObjectReader reader(String json) {
        return new JsonObjectReader(new StringReader(json));
    }

    /** A transaction that only answers getName. */
    private static ITransaction transaction(String name) {
        // Every other method returns null, which throws NullPointerException for any method whose
        // return type is primitive.
        return (ITransaction) Proxy.newProxyInstance(ITransaction.class.getClassLoader(), new Class<?>[] {ITransaction.class},
                (proxy, method, args) -> "getName".equals(method.getName()) ? name : null);
    }
}
