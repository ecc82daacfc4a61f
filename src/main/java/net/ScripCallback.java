package net;

/** Receives the outcome of one request of the login SDK's HTTP sender. */
public interface ScripCallback {
    void handleResponse(Response response);

    void handleError(ResponseError error);
}
