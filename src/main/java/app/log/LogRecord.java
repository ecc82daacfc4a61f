package app.log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One log report of the login SDK: the call's parameters, timing, device and app identity, and the
 * errors collected on the way.
 */
public class LogRecord {
    public String appId;
    public String sdkVersion;
    public String interfaceType;
    public String interfaceCode;
    public String interfaceElapsed;
    public String timeOut;
    public String traceId;
    public String simCardNum;
    public String operatorType;
    public String brand;
    public String model;
    public String networkType;
    public String startTime;
    public String endTime;
    public String elapsedTime;
    public String imsiState;
    public String aid;
    public String reportOperatorType;
    public String scripType;
    public String networkTypeByApi;
    public String appName;
    public String appVersion;
    public String loginMethod;
    public String loginType;
    public CopyOnWriteArrayList<Throwable> errors = new CopyOnWriteArrayList<>();
    public JSONArray errorArray;

    /** Every String field under its own name (unset ones left out), plus "exceptionStackTrace". */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Field field : LogRecord.class.getDeclaredFields()) {
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                try {
                    json.put(field.getName(), field.get(this));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (errorArray != null) {
            json.put("exceptionStackTrace", errorArray);
        }
        return json;
    }
}
