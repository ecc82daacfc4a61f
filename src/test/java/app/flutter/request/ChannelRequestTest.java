/*
 * Checks that ChannelRequest reads the method and its arguments from a Flutter MethodCall and
 * answers through the wrapped MethodChannel.Result.
 */
package app.flutter.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ChannelRequestTest {
    @Test
    public void readsTheCallAndAnswersThroughTheChannelResult() {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("sql", "SELECT 1");
        // The key is present with a null value.
        arguments.put("transactionId", null);
        List<Object> answers = new ArrayList<>();
        ChannelRequest request = new ChannelRequest(new MethodCall("query", arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answers.add(result);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add(code + ":" + message);
            }

            @Override
            public void notImplemented() {
                answers.add("not implemented");
            }
        });

        assertEquals("query", request.getMethod());
        assertEquals("SELECT 1", request.getArgument("sql"));
        // hasTransactionId is true here, so having the key counts even though its value is null.
        assertTrue(request.hasTransactionId());
        assertFalse(request.isReplyDisabled());
        request.getResultSink().success(7);
        // The sink's error passes sqlite_error as the code and the given text as the message,
        // which the result records as "sqlite_error:no such table".
        request.getResultSink().error("no such table", null);
        assertEquals(List.of(7, "sqlite_error:no such table"), answers);
    }
}
