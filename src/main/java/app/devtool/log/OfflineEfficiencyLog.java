/*
 * Sends an offline_efficiency event. invoke requires every captured string to be non-null, maps
 * the module, versions, package type, URL, size and time into JSON, lets SessionInfo add session
 * fields and posts the result via LogAgent under CSDevelopmentTool. Runtime and JSON exceptions
 * from posting are dropped, and other checked exceptions are rethrown.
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
 * 离线包效率埋点
 */
public final class OfflineEfficiencyLog extends Lambda<Object> implements Function1<Object, Object> {
    public final String fromVersion;
    public final String module;
    public final String pkgType;
    public final String pkgUrl;
    public final long pkgSize;
    public final long time;
    public final String toVersion;

    public OfflineEfficiencyLog(String module, String fromVersion, String toVersion, String pkgType, String pkgUrl, long pkgSize, long time) {
        super(1);
        this.module = module;
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
        this.pkgType = pkgType;
        this.pkgUrl = pkgUrl;
        this.pkgSize = pkgSize;
        this.time = time;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null or non-LogScope argument throws here, before any field is read.
        Intrinsics.checkNotNullParameter((LogScope) obj, "it");
        String module = this.module;
        // The strings are checked one at a time, before the map is built and outside the try. The
        // first null field throws to the caller, and nothing is logged.
        Intrinsics.checkNotNullParameter(module, "module");
        String fromVersion = this.fromVersion;
        Intrinsics.checkNotNullParameter(fromVersion, "fromVersion");
        String toVersion = this.toVersion;
        Intrinsics.checkNotNullParameter(toVersion, "toVersion");
        String pkgType = this.pkgType;
        Intrinsics.checkNotNullParameter(pkgType, "pkgType");
        String pkgUrl = this.pkgUrl;
        Intrinsics.checkNotNullParameter(pkgUrl, "pkgUrl");
        HashMap hashMap = new HashMap();
        hashMap.put("module", module);
        hashMap.put("from_version", fromVersion);
        hashMap.put("to_version", toVersion);
        hashMap.put("pkg_type", pkgType);
        hashMap.put("pkg_url", pkgUrl);
        // Size and time are stored as decimal strings, so a pkgSize of 512000 becomes "512000".
        hashMap.put("pkg_size", String.valueOf(this.pkgSize));
        hashMap.put("time", String.valueOf(this.time));
        JSONObject json = new JSONObject(hashMap);
        try {
            SessionInfo.addSessionInfo(json);
            LogAgent.action("CSDevelopmentTool", "offline_efficiency", json);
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
