/*
 * Callback for sending a message built from a JSON head and body.
 */
package com.pelrofen.issocket;

import org.json.JSONObject;

public interface SendMsgCallback {
    void sendMsg(JSONObject head, JSONObject body, int apiType, boolean needAck, boolean enableWrite);
}
