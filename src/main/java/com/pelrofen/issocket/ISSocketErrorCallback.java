/*
 * Error callbacks carrying no socket: failure code, read timeout, ack error.
 */
package com.pelrofen.issocket;

public interface ISSocketErrorCallback {
    public void socketDidFailedWithError(int code);
    public void socketDidReadTimeout();
    public void socketAckError(int errorCode);
}
