/*
 * Checks that each MonitorMessageCodec variant decodes what it encodes. Variant 0 carries
 * PerformanceItem, variant 1 carries ChannelConfig and ChannelPair, and variant 2 carries the
 * standard message types. The lists are compared with equals, so the custom types must compare by
 * value for a round trip to pass.
 */
package app.services;

import static org.junit.Assert.assertEquals;

import app.channel.ChannelConfig;
import app.channel.ChannelPair;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class MonitorMessageCodecTest {
    /**
     * Encodes to a ByteBuffer and decodes that same buffer with the same codec.
     */
    private static Object roundTrip(MonitorMessageCodec codec, Object value) {
        ByteBuffer encoded = codec.encodeMessage(value);
        return codec.decodeMessage(encoded);
    }

    @Test
    public void monitorCodecCarriesPerformanceItems() {
        PerformanceItem item = new PerformanceItem(58, 12, 200, 1700000000L, "MainActivity", 90, 37);
        List<Object> reply = Arrays.asList(item);
        assertEquals(reply, roundTrip(new MonitorMessageCodec(0), reply));
    }

    @Test
    public void channelCodecCarriesConfigAndPair() {
        List<Object> value = Arrays.asList(new ChannelConfig("id", "store", "Android", "15", "arm64"),
                new ChannelPair("a", "b"));
        assertEquals(value, roundTrip(new MonitorMessageCodec(1), value));
    }

    @Test
    public void plainCodecKeepsStandardTypes() {
        // A null element must survive, and so must an Integer and a Long, each keeping its own
        // type.
        List<Object> value = Arrays.asList("x", 1, 2L, true, null);
        assertEquals(value, roundTrip(new MonitorMessageCodec(2), value));
    }
}
