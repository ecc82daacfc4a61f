/*
 * Checks that a Greeter proxy built on ServiceProxyHandler sends calls across a binder to a
 * ServiceStub that wraps a GreeterImpl. It covers what comes back for a result, for Object
 * methods, for a checked and an unchecked exception, and for a dead binder. Each test builds its
 * own proxy through proxyOver, and the binder passed in decides whether a call reaches the
 * implementation or is refused before it is sent.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import app.errors.IpcException;
import java.io.IOException;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderRpcTest {
    /**
     * Three methods give the paths under test: a value returned from two arguments, a checked
     * exception and an unchecked one.
     */
    public interface Greeter {
        String greet(String name, int times);

        void fail() throws IOException;

        void reject();
    }

    static final class GreeterImpl implements Greeter {
        @Override
        public String greet(String name, int times) {
            return name.repeat(times);
        }

        @Override
        public void fail() throws IOException {
            throw new IOException("disk gone");
        }

        @Override
        public void reject() {
            throw new IllegalArgumentException("bad input");
        }

        /**
         * The fixed text lets the Object-method test tell that toString was answered by the
         * wrapped implementation.
         */
        @Override
        public String toString() {
            return "the greeter";
        }
    }

    /**
     * Greeter is the only interface given, so every call on the result goes to the handler, and
     * under java.lang.reflect.Proxy that includes toString, hashCode and equals.
     */
    private static Greeter proxyOver(android.os.IBinder binder) {
        return (Greeter) Proxy.newProxyInstance(Greeter.class.getClassLoader(), new Class[] {Greeter.class},
                new ServiceProxyHandler(Greeter.class, binder));
    }

    @Test
    public void proxyCallsTheServiceThroughTheBinder() throws Exception {
        Greeter greeter = proxyOver(new ServiceStub(Greeter.class, new GreeterImpl()));
        // greet("ab", 2) repeats the name twice, so the round trip must give "abab".
        assertEquals("abab", greeter.greet("ab", 2));
    }

    @Test
    public void objectMethodsReachTheBuiltInHandlers() throws Exception {
        GreeterImpl impl = new GreeterImpl();
        Greeter greeter = proxyOver(new ServiceStub(Greeter.class, impl));
        // toString and hashCode match the wrapped GreeterImpl, and equals against an unrelated
        // string is false.
        assertEquals("the greeter", greeter.toString());
        assertEquals(impl.hashCode(), greeter.hashCode());
        assertFalse(greeter.equals("other"));
    }

    @Test
    public void uncarriableErrorsComeBackAsIllegalState() throws Exception {
        Greeter greeter = proxyOver(new ServiceStub(Greeter.class, new GreeterImpl()));
        try {
            greeter.fail();
            fail();
        } catch (IllegalStateException e) {
            // The checked IOException does not come back as itself: it arrives as an
            // IllegalStateException whose message starts with its simple type name and the first
            // line of its stack trace.
            assertTrue(e.getMessage().startsWith("real type: IOException, real stack: java.io.IOException: disk gone"));
        }
        try {
            // An IllegalArgumentException, by contrast, comes back with its own type and message.
            greeter.reject();
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("bad input", e.getMessage());
        }
    }

    @Test
    public void deadBinderIsRefused() {
        // A bare Binder whose isBinderAlive returns false exercises the handler's liveness check
        // with no service behind it.
        Greeter greeter = proxyOver(new Binder() {
            @Override
            public boolean isBinderAlive() {
                return false;
            }
        });
        try {
            greeter.greet("a", 1);
            fail();
        } catch (IpcException e) {
            assertEquals("binder is not alive", e.getMessage());
        }
        // On the same dead proxy, toString gives an empty string instead of throwing as greet
        // does.
        assertEquals("", greeter.toString());
    }
}
