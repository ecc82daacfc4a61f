/*
 * Checks what LazyValueFactory.invoke builds for each kind number: codec variants, holders,
 * objects shared across calls and a digest of the device udid. InstanceHolder.lazyValue is also
 * checked to hold the variant-0 codec and to return the same object on each read.
 */
package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.bridge2.DigestUtils;
import app.channel.WeChatApiHolder;
import app.monitor.MonitorState;
import app.util.SdkUtils;
import io.flutter.plugin.common.MessageCodec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyValueFactoryTest {
    private static Object value(int kind) {
        return new LazyValueFactory(kind).invoke();
    }

    @Test
    public void codecsByKind() {
        // Kinds 0, 2, 4 and 8 give MonitorMessageCodec variants 0 to 3 in that order, and kind 9
        // gives a MessageCodec.
        assertEquals(0, ((MonitorMessageCodec) value(0)).getVariant());
        assertEquals(1, ((MonitorMessageCodec) value(2)).getVariant());
        assertEquals(2, ((MonitorMessageCodec) value(4)).getVariant());
        assertEquals(3, ((MonitorMessageCodec) value(8)).getVariant());
        assertTrue(value(9) instanceof MessageCodec);
        Object codec = InstanceHolder.lazyValue.getValue();
        assertEquals(0, ((MonitorMessageCodec) codec).getVariant());
        assertSame(codec, InstanceHolder.lazyValue.getValue());
    }

    @Test
    public void holdersByKind() {
        assertTrue(value(1) instanceof MonitorState);
        assertTrue(value(3) instanceof WeChatApiHolder);
        // Kind 10 returns one shared object on every call, and kinds 12 and 99 return the same
        // object as each other.
        assertSame(value(10), value(10));
        assertTrue(value(11) instanceof app.store.SharedFlowBus);
        assertSame(value(12), value(99));
    }

    @Test
    public void udidDigest() {
        String expected = DigestUtils.digest(SdkUtils.getUdid());
        assertEquals(32, expected.length());
        // Kinds 5 and 7 both give the 32-character digest of the udid.
        assertEquals(expected, value(5));
        assertEquals(expected, value(7));
    }
}
