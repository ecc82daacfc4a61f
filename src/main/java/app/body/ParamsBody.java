package app.body;

import app.datastore.DelegatingHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Body of a login-SDK log request: the signed header and the params holder (a DelegatingHandler
 * whose target is the JSON data).
 */
public class ParamsBody extends I.i_2 {
    public DelegatingHandler params;
    public RequestHeader header;

    @Override
    public String a() {
        return header == null ? "" : header.appId;
    }

    @Override
    public Object c() {
        JSONObject json = new JSONObject();
        try {
            if (header != null) {
                json.put("header", header.toJson());
            }
            if (params != null) {
                json.put("body", params.getTarget());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
