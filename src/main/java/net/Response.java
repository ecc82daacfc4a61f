package net;

import java.util.List;
import java.util.Map;

/** A reply of the login SDK's HTTP sender. */
public class Response {
    public final int code;
    public final Object body;
    public final Map<String, List<String>> headers;

    public Response(int code, Object body, Map<String, List<String>> headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }
}
