package network;

import app.login.LoginRequest;

import scrip.ScripRequestModel;

/** A fresh scrip request: POSTs the encrypted ScripRequestModel. */
public class ScripRequest extends LoginRequest {
    public ScripRequest(String url, ScripRequestModel body, String traceId) {
        super(url, body, "POST", traceId);
    }
}
