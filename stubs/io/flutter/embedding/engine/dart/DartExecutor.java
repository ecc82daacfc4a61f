// Stand-in for the Flutter engine's DartExecutor: an in-process BinaryMessenger. A message sent on a
// channel goes to the handler set for it; with no handler, or when the handler throws, the reply is
// null, as in Flutter.
package io.flutter.embedding.engine.dart;

import android.util.Log;
import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new ConcurrentHashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        BinaryReply reply = callback != null ? callback : ignored -> { };
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            try {
                handler.onMessage(message, reply);
            } catch (RuntimeException e) {
                // As the engine does: the handler's exception is logged and the sender gets an empty reply.
                Log.e("DartExecutor", "Uncaught exception in binary message listener", e);
                reply.reply(null);
            }
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }
}
