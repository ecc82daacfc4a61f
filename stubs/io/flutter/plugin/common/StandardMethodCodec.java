// Stand-in for the Flutter embedding's StandardMethodCodec: a call is [method, arguments]; a result
// envelope is 0 and the value, or 1 and [code, message, details], all in the standard encoding.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class StandardMethodCodec implements MethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall call) {
        // Flutter writes the method name and arguments as two separate values, not one list.
        return messageCodec.encodeMessage(Arrays.asList(call.method, call.arguments));
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer call) {
        Object decoded = messageCodec.decodeMessage(call);
        if (decoded instanceof List && ((List<?>) decoded).size() == 2 && ((List<?>) decoded).get(0) instanceof String) {
            return new MethodCall((String) ((List<?>) decoded).get(0), ((List<?>) decoded).get(1));
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return envelope(0, result);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        // Flutter writes errors as three separate values after the 1, not one list.
        return envelope(1, Arrays.asList(code, message, details));
    }

    private ByteBuffer envelope(int kind, Object value) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(kind);
        messageCodec.writeValue(stream, value);
        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.toByteArray());
        buffer.flip();
        return buffer;
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(java.nio.ByteOrder.LITTLE_ENDIAN);
        byte kind = envelope.get();
        Object value = messageCodec.readValue(envelope);
        if (kind == 0) {
            return value;
        }
        List<?> error = (List<?>) value;
        throw new FlutterException((String) error.get(0), (String) error.get(1), error.get(2));
    }
}
