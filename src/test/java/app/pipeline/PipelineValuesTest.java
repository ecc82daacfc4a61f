/*
 * Pins the value behaviour of the pipeline's small holder types. Equality and hash codes are built
 * from their fields, toString names each field, and required fields reject null with fixed
 * messages. ConsumerAdapter picks the CaptureProcessor method to call from its kind number. The
 * tests reuse the same Edge, Packet and request instances on both sides of each comparison.
 */
package app.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import app.bridge2.CaptureResult;
import app.bridge2.CapturedImage;
import app.processing.Edge;
import app.processing.Packet;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class PipelineValuesTest {
    @Test
    public void valuesCompareByTheirFields() {
        Edge image = new Edge();
        Edge request = new Edge();
        assertEquals(new OutputConfig(image, request, 34, 256), new OutputConfig(image, request, 34, 256));
        assertEquals(new OutputConfig(image, request, 34, 256).hashCode(), new OutputConfig(image, request, 34, 256).hashCode());
        // Swapping the image and request edges gives an unequal config, so the position of each
        // field matters and not just the set of values.
        assertNotEquals(new OutputConfig(image, request, 34, 256), new OutputConfig(request, image, 34, 256));
        assertEquals(new InputEdgeConfig(image, 35, 256), new InputEdgeConfig(image, 35, 256));
        // Only the output format differs here, 256 against 35, and that alone breaks equality.
        assertNotEquals(new InputEdgeConfig(image, 35, 256), new InputEdgeConfig(image, 35, 35));
        ProcessingRequest processingRequest = new ProcessingRequest();
        CapturedImage captured = new CapturedImage();
        assertEquals(new InputPacket(processingRequest, captured), new InputPacket(processingRequest, captured));
        Packet packet = new Packet();
        assertEquals(new JpegInput(packet, 90).hashCode(), new JpegInput(packet, 90).hashCode());
        // JPEG quality takes part in equality, so 90 and 80 differ.
        assertNotEquals(new JpegInput(packet, 90), new JpegInput(packet, 80));
    }

    @Test
    public void toStringNamesEveryField() {
        Edge edge = new Edge();
        // The text is a short prefix, In or Out, then name=value pairs in declaration order, with
        // each edge's own toString inline.
        assertEquals("In{edge=" + edge + ", inputFormat=35, outputFormat=256}", new InputEdgeConfig(edge, 35, 256).toString());
        assertEquals("Out{imageEdge=" + edge + ", requestEdge=" + edge + ", inputFormat=1, outputFormat=2}",
                new OutputConfig(edge, edge, 1, 2).toString());
        Packet packet = new Packet();
        assertEquals("In{packet=" + packet + ", jpegQuality=95}", new JpegInput(packet, 95).toString());
    }

    @Test
    public void requiredFieldsRejectNull() {
        // Fields are checked in order: with both arguments null only processingRequest is named,
        // and imageProxy is named once the first argument is given.
        assertEquals("Null processingRequest",
                assertThrows(NullPointerException.class, () -> new InputPacket(null, null)).getMessage());
        assertEquals("Null imageProxy",
                assertThrows(NullPointerException.class, () -> new InputPacket(new ProcessingRequest(), null)).getMessage());
        // jpegQuality is an int, so packet is the only field that can be null.
        assertEquals("Null packet", assertThrows(NullPointerException.class, () -> new JpegInput(null, 1)).getMessage());
    }

    @Test
    public void consumerAdapterHandsOnByKind() {
        List<Object> seen = new ArrayList<>();
        CaptureProcessor processor = new CaptureProcessor() {
            @Override
            public void process(ProcessingRequest request) {
                seen.add(request);
            }

            @Override
            public void handleResult(CaptureResult result) {
                seen.add(result);
            }
        };
        ProcessingRequest request = new ProcessingRequest();
        CaptureResult result = new CaptureResult();
        // Kind 0 passes its argument to process and kind 1 passes it to handleResult, as the order
        // of the seen list shows.
        new ConsumerAdapter(processor, 0).accept(request);
        new ConsumerAdapter(processor, 1).accept(result);
        assertEquals(List.of(request, result), seen);
    }
}
