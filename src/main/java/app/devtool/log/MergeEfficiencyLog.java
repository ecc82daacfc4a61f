/*
 * Sends a merge_efficiency event for a patch package. The constructor captures the module,
 * versions, URL, size and time; invoke builds a JSON map from them, lets SessionInfo add session
 * fields and posts it via LogAgent under CSDevelopmentTool. Runtime and JSON exceptions from
 * posting are dropped, and other checked exceptions are rethrown.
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
 * 合成增量包效率埋点
 */
public final class MergeEfficiencyLog extends Lambda<Object> implements Function1<Object, Object> {
    public final String fromVersion;
    public final String module;
    public final String pkgUrl;
    public final long pkgSize;
    public final long time;
    public final String toVersion;

    public MergeEfficiencyLog(String module, String fromVersion, String toVersion, String pkgUrl, long pkgSize, long time) {
        super(1);
        this.module = module;
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
        this.pkgUrl = pkgUrl;
        this.pkgSize = pkgSize;
        this.time = time;
    }

    @Override
    public final Object invoke(Object obj) {
        // This runs outside the try, so a null or non-LogScope argument throws here; the scope is
        // not otherwise used.
        Intrinsics.checkNotNullParameter((LogScope) obj, "it");
        final String module = this.module;
        final String fromVersion = this.fromVersion;
        final String toVersion = this.toVersion;
        final String pkgUrl = this.pkgUrl;
        HashMap hashMap = new HashMap();
        hashMap.put("module", module);
        hashMap.put("from_version", fromVersion);
        hashMap.put("to_version", toVersion);
        // The package type is fixed to "patch" here, while the offline event takes it from its
        // caller.
        hashMap.put("pkg_type", "patch");
        hashMap.put("pkg_url", pkgUrl);
        // Numbers become decimal strings, so a pkgSize of 2048 is stored as "2048".
        hashMap.put("pkg_size", String.valueOf(this.pkgSize));
        hashMap.put("time", String.valueOf(this.time));
        JSONObject json = new JSONObject(hashMap);
        try {
            SessionInfo.addSessionInfo(json);
            LogAgent.action("CSDevelopmentTool", "merge_efficiency", json);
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
