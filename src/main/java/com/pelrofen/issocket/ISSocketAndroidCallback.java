/*
 * Declares the per-socket events reported to its user: authentication challenge sent and received,
 * DNS resolved, connected, failed, data received and bytes sent per message id, read timeout,
 * loading finished, ping result, ack error and ready to write.
 */
package com.pelrofen.issocket;

/**
 * Events of one socket, raised by the native side and re-posted to the user on the looper thread.
 */
public interface ISSocketAndroidCallback {
    void socketWillSendAuthenticationChallenge(ISSocketAndroid socket);

    void socketDidReceiveAuthenticationChallenge(ISSocketAndroid socket);

    void socketDidResolvedDNS(ISSocketAndroid socket, byte[] ip);

    void socketDidConnectedToHost(ISSocketAndroid socket);

    void socketDidFailedWithError(ISSocketAndroid socket, int errorCode);

    void socketDidReceiveData(ISSocketAndroid socket, byte[] data, int identify, boolean last);

    void socketDidSendBytes(ISSocketAndroid socket, int bytesWritten, int totalBytes, int identify);

    void socketDidReadTimeout(ISSocketAndroid socket);

    void socketDidFinishLoading(ISSocketAndroid socket);

    void socketDidPingTestToHost(ISSocketAndroid socket, String uuid, long connectTime, long msgDelay);

    void socketAckError(ISSocketAndroid socket, int identify, int timeoutOrError);

    void socketIsReadyToWriteData(ISSocketAndroid socket);
}
