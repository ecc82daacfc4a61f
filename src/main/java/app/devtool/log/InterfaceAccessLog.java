package app.devtool.log;

import C3.l_2;

import D3.i_2;
import D3.j;

import com.pelrofen.logagent.LogAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import logging.LogScope;
import app.devtool.json.SessionInfo;

/**
 * 记录接口访问的埋点
 */
public final class InterfaceAccessLog extends j implements l_2 {
    public final long timeMillis;

    public InterfaceAccessLog(long timeMillis) {
        super(1);
        this.timeMillis = timeMillis;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only timeMillis is sent, as its decimal string: 1500 becomes "1500".
        i_2.e("it", (LogScope) obj);
        HashMap hashMap = new HashMap();
        hashMap.put("time", String.valueOf(this.timeMillis));
        JSONObject json = new JSONObject(hashMap);
        // A RuntimeException from adding session info or sending drops this event instead of
        // reaching the caller.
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
        return p3.j.a;
    }
}
