package com.pelrofen.issocket;

import org.json.JSONObject;

/**
 * Tells ISSocketMessageCenter which channels to open, where and as whom, and hears what happens to
 * them.
 */
public interface ISSocketMessagePolicy {
    boolean isInternetConnectionAvailable();

    /**
     * Servers of the channel as "host:port", tried in order.
     */
    String[] hostForChannel(String channel);

    boolean isChannelAnonymous(String channel);

    boolean isChannelMonopolize(String channel);

    int platform();

    int product(String channel);

    int productProtocolVersion(String channel);

    String clientApp();

    String appVersion();

    String language();

    String country();

    String userIDForChannel();

    String userTokenForChannel();

    String deviceIDForChannel();

    String[] channels();

    void channelDidStartConnect(String channel);

    void channelDidConnect(String channel);

    void channelDidDisconnect(String channel, int errorCode, boolean shouldReconnect);

    void channelTokenDidExpired(String channel);

    void channelDidResolveDNS(String channel, String ip);

    void channelDidReceiveJSON(JSONObject json, int ack, String channel);

    void channelDidReadTimeout(String channel, int seq);
}
