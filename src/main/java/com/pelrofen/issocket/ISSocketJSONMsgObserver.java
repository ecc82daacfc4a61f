/*
 * Reports the stages of one JSON message on a channel: sent with its sequence, acknowledged with
 * content, or an ack error.
 */
package com.pelrofen.issocket;

import org.json.JSONObject;

/**
 * Follows one message sent with ISSocketMessageCenter.sendJSON.
 */
public interface ISSocketJSONMsgObserver {
    void jsonDidSend(String channel, int seq);

    void jsonDidGetAck(String channel, int ack, JSONObject content, boolean isLast);

    void jsonDidAckError(String channel, int seq, int errorCode);
}
