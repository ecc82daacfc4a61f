package request;

import app.log.LogRecord;
import auth.AuthConfig;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import quicklogin.LoginController;

/**
 * The parameters of one login-SDK call, shared by the auth flow, the request sender, the reply
 * handler and the log report. Values live in one map; a null value removes the key.
 */
public class LoginRequest {
    public final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();
    /** Errors collected during the call, sent with the next log report. */
    public final CopyOnWriteArrayList<Throwable> errors = new CopyOnWriteArrayList<>();

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public String getStringOr(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public String optString(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public boolean getBool(String key) {
        return getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public int optInt(String key) {
        return getInt(key);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public byte[] getBytes(String key) {
        Object value = values.get(key);
        return value instanceof byte[] ? (byte[]) value : null;
    }

    public void putBytes(String key, byte[] value) {
        put(key, value);
    }

    /** The SDK configuration in force: the one the config singleton chose. */
    public AuthConfig getConfig() {
        return (AuthConfig) LoginController.getInstance().store;
    }

    /** A log record that carries this call's collected errors. */
    public LogRecord newPayload() {
        LogRecord record = new LogRecord();
        record.errors = errors;
        return record;
    }

    private void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
