package com.pelrofen.logagent;

import org.json.JSONObject;

/**
 * The app's listener of each send: the message sent, the server's reply, a status code, whether a
 * reply came, and whether the send succeeded.
 */
public interface SendMessageCallback {
    void call(JSONObject serverParams, JSONObject networkParams, int statusCode, boolean hasHeader, boolean success);
}
