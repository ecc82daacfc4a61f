// Stands in for the native library issocket_android: under Robolectric (robolectric.properties
// instruments com.pelrofen.issocket and names this shadow) each native method of ISSocketAndroid is
// handed on to the Java replacement issocket_android.NativeSocket in stubs/.
package com.pelrofen.issocket;

import issocket_android.NativeSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = ISSocketAndroid.class, isInAndroidSdk = false)
public class ShadowISSocketAndroid {
    /**
     * Robolectric sets this to the ISSocketAndroid instance being shadowed; only
     * socketConnectionToHost hands it on, while the other methods pass just a context handle or
     * nothing.
     */
    @RealObject
    private ISSocketAndroid realObject;

    @Implementation
    protected void flushSocket(long context) {
        NativeSocket.flushSocket(context);
    }

    @Implementation
    protected void closeSocket(long context) {
        NativeSocket.closeSocket(context);
    }

    @Implementation
    protected void releaseContext(long context) {
        NativeSocket.releaseContext(context);
    }

    @Implementation
    protected void socketEnableRead(long context) {
        NativeSocket.socketEnableRead(context);
    }

    @Implementation
    protected void socketEnableWrite(long context) {
        NativeSocket.socketEnableWrite(context);
    }

    @Implementation
    protected void socketDisableRead(long context) {
        NativeSocket.socketDisableRead(context);
    }

    @Implementation
    protected void socketDisableWrite(long context) {
        NativeSocket.socketDisableWrite(context);
    }

    @Implementation
    protected boolean isClosed(long context) {
        return NativeSocket.isClosed(context);
    }

    @Implementation
    protected boolean isConnected(long context) {
        return NativeSocket.isConnected(context);
    }

    @Implementation
    protected boolean isConnecting(long context) {
        return NativeSocket.isConnecting(context);
    }

    @Implementation
    protected boolean isReadyToWriteData(long context) {
        return NativeSocket.isReadyToWriteData(context);
    }

    @Implementation
    protected static long pingTimeToApi(String api) {
        return NativeSocket.pingTimeToApi(api);
    }

    @Implementation
    protected static long networkTrafficCountUp() {
        return NativeSocket.networkTrafficCountUp();
    }

    @Implementation
    protected static long networkTrafficCountDown() {
        return NativeSocket.networkTrafficCountDown();
    }

    @Implementation
    protected void socketSetTimeout(long context, long readTimeout, long writeTimeout) {
        NativeSocket.socketSetTimeout(context, readTimeout, writeTimeout);
    }

    @Implementation
    protected static void initSettings(String dbPath, String accessToken) {
        NativeSocket.initSettings(dbPath, accessToken);
    }

    @Implementation
    protected static byte[] errorDesc(int code) {
        return NativeSocket.errorDesc(code);
    }

    @Implementation
    protected void clearSocketCallback(long context) {
        NativeSocket.clearSocketCallback(context);
    }

    @Implementation
    protected long socketConnectionToHost(String host, int port, String s3, String s4, String s5, int options,
                                          int i1, int i2, int i3, String ext1, String ext2, String ext3, String ext4) {
        return NativeSocket.socketConnectionToHost(realObject, host, port, s3, s4, s5, options, i1, i2, i3,
                ext1, ext2, ext3, ext4);
    }

    @Implementation
    protected int writeSocket(long context, byte[] bytes, long timeout, boolean needAck, int socialTag) {
        return NativeSocket.writeSocket(context, bytes, timeout, needAck, socialTag);
    }
}
