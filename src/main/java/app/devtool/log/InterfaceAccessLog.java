/*
 * Reports an interface_access event: invoke puts the captured time into a JSON object, lets
 * SessionInfo add session fields, and passes it to LogAgent under CSDevelopmentTool. Runtime and
 * JSON exceptions thrown by those two calls are dropped, and other checked exceptions are
 * rethrown.
 */
package app.devtool.log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.pelrofen.logagent.LogAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import logging.LogScope;
import app.devtool.json.SessionInfo;

/**
 * 记录接口访问的埋点
 */
public final class InterfaceAccessLog extends Lambda<Object> implements Function1<Object, Object> {
    public final long timeMillis;

    public InterfaceAccessLog(long timeMillis) {
        super(1);
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object obj) {
        // The scope is only cast and null-checked. This runs outside the try, so a null or
        // non-LogScope argument throws to the caller.
        Intrinsics.checkNotNullParameter((LogScope) obj, "it");
        HashMap hashMap = new HashMap();
        // The time is stored as a decimal string, so 1500 becomes "1500".
        hashMap.put("time", String.valueOf(this.timeMillis));
        JSONObject json = new JSONObject(hashMap);
        try {
            SessionInfo.addSessionInfo(json);
            LogAgent.action("CSDevelopmentTool", "interface_access", json);
        } catch (RuntimeException e) {
            // ignored
        } catch (Exception e) {
            // JSONException can arrive undeclared from Kotlin code; anything else propagates
            if (!(e instanceof JSONException)) {
                throw e;
            }
        }
        return Unit.INSTANCE;
    }
}
