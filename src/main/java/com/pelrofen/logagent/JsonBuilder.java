/*
 * Wraps one JSONObject behind chainable add overloads that put a value under a key, skip null keys
 * and catch any exception from put. get returns that same object, so later adds still change what
 * the caller holds.
 */
package com.pelrofen.logagent;

import org.json.JSONObject;

/**
 * Description Json 构造类
 */
public class JsonBuilder {
    JSONObject json = new JSONObject();

    public JsonBuilder add(String key, int value) {
        if (key != null) {
            try {
                json.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * 在json中添加字符串
     */
    public JsonBuilder add(String key, String value) {
        // With org.json, putting a null value removes the key rather than storing null.
        if (key != null) {
            try {
                json.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public JsonBuilder add(String key, long value) {
        if (key != null) {
            try {
                json.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * JSONObject.put throws for NaN or infinite doubles; that exception is caught and printed, and
     * the key is left unset.
     */
    public JsonBuilder add(String key, double value) {
        if (key != null) {
            try {
                json.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public JsonBuilder add(String key, boolean value) {
        if (key != null) {
            try {
                json.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    /**
     * 在json中添加 json 对象
     */
    public JsonBuilder add(String key, Object value) {
        // Unlike the other overloads, a failure here is dropped without printing a stack trace.
        if (key != null) {
            try {
                json.put(key, value);
            } catch (Exception e) {
            }

        }
        return this;
    }

    /**
     * Returns the builder's own object, not a copy.
     */
    public JSONObject get() {
        return json;
    }
}
