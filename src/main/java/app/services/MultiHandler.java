/*
 * Implements many single-method callback interfaces in one class, with the kind value from the
 * constructor choosing what d, getAppInfo, onMessage, c and dispatch do. It answers Flutter
 * message-channel requests for device model, OS version, WeChat login and WeChat install status,
 * reads app and device details from a Context, builds default objects on demand, resets or edits a
 * scope, relays status events, and provides a surface for a surface request. The remaining methods
 * do not read kind; most forward directly to LogAgentHelper or ViewUtils.
 */
package app.services;

import app.support.LoginRequest;
import app.support.PackageFlags;

import app.bridge2.SurfaceRequestListener;
import app.bridge2.SurfaceRequestProvider;

import app.pipeline.ActionConsumer;

import app.channel.ReplyHolder;
import app.channel.WeChatApiHolder;

import checks.NullChecks;

import app.text.StringUtils;



import app.lazy.ExceptionExtractor;
import app.lazy.LazyValue;

import app.threads.ErrorWrapper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.provider.Settings;
import android.view.Surface;
import android.view.View;

import com.pelrofen.issocket.SendMsgCallback;
import com.pelrofen.logagent.LogAgent;
import com.pelrofen.logagent.LogAgentHelper;
import com.pelrofen.mifengaixue.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.status.StatusCallback;
import app.status.StatusListener;
import app.status.StatusPayload;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.util.ViewUtils;
import io.sentry.DataCategory;
import io.sentry.L0_2;
import io.sentry.M0_2;
import io.sentry.U0_2;
import io.sentry.d0_2;
import io.sentry.clientreport.DiscardReason;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

// 合并简单实现类：BasicMessageChannel.MessageHandler, io.sentry.util.b_2, M0_2, d0_2, StatusListener
public final class MultiHandler implements BasicMessageChannel.MessageHandler, io.sentry.util.b_2, M0_2, d0_2, StatusListener, ViewUtils.ViewVisitor, SurfaceRequestListener, LogAgent.ISSocketSDKLogerListener, SendMsgCallback {
    public final int kind;

    public MultiHandler(int kind) {
        this.kind = kind;
    }

    /**
     * The plugin argument is not stored; only kind is kept.
     */
    public MultiHandler(FlutterPlugin plugin, int kind) {
        this.kind = kind;
    }

    @Override
    public final Object d() {
        switch (kind) {
            case 17:
                return new U0_2();
            case 18:
                return new io.sentry.metrics.b_2();
            case 22:
                try {
                    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(runningAppProcessInfo);
                    // True only when the process importance is IMPORTANCE_FOREGROUND; any
                    // Throwable while reading the state gives false.
                    return runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                } catch (Throwable unused) {
                    return Boolean.FALSE;
                }
            default:
                // The default builds one AtomicLong counter, starting at zero, for each pair of
                // DiscardReason and DataCategory, keyed by their reason and category strings; the
                // map cannot be changed, but each counter can still be updated.
                ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
                for (DiscardReason reason : DiscardReason.values()) {
                    for (DataCategory category : DataCategory.values()) {
                        concurrentHashMap.put(new io.sentry.clientreport.c_2(reason.getReason(), category.getCategory()), new AtomicLong(0L));
                    }
                }
                return Collections.unmodifiableMap(concurrentHashMap);
        }
    }

    @Override
    public final Object e() {
        return null;
    }

    public final Object getAppInfo(Context context) {
        switch (this.kind) {
            case 21:
                // Settings.Global.getString returns null when the device_name setting is absent.
                return Settings.Global.getString(context.getContentResolver(), "device_name");
            case 23:
                // Every lookup below catches any Throwable and returns null, so callers must
                // handle a null result.
                try {
                    return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageFlags.signingFlags());
                } catch (Throwable unused) {
                    return null;
                }
            case 24:
                try {
                    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                } catch (Throwable unused2) {
                    return null;
                }
            case 25:
                try {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    int labelRes = applicationInfo.labelRes;
                    // Label order: the string resource when labelRes is non-zero, else
                    // nonLocalizedLabel, else the label resolved by PackageManager.
                    return labelRes == 0 ? applicationInfo.nonLocalizedLabel != null ? applicationInfo.nonLocalizedLabel.toString() : context.getPackageManager().getApplicationLabel(applicationInfo).toString() : context.getString(labelRes);
                } catch (Throwable unused3) {
                    return null;
                }
            case 26:
                try {
                    return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageFlags.metaDataFlags());
                } catch (Throwable unused4) {
                    return null;
                }
            default:
                try {
                    return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                } catch (Throwable unused5) {
                    return null;
                }
        }
    }

    @Override
    public final void issocketsdklog(int level, String log) {
        LogAgentHelper.logInitMessage(level, log);
    }

    @Override
    public final void onMessage(Object obj, BasicMessageChannel.Reply reply) {
        switch (this.kind) {
            case 0:
                NullChecks.checkParameter("reply", reply);
                List platformInfo;
                try {
                    // Replies with a one-element list, e.g. manufacturer M and model X give ["M
                    // X"]; a failure is sent as the list built by ErrorWrapper.wrapError.
                    platformInfo = Collections.singletonList(Build.MANUFACTURER + " " + Build.MODEL);
                } catch (Throwable th) {
                    platformInfo = trackbridge.ErrorWrapper.wrapError(th);
                }
                reply.reply(platformInfo);
                return;
            case 1:
                NullChecks.checkParameter("reply", reply);
                List osVersion;
                try {
                    osVersion = Collections.singletonList("Android " + Build.VERSION.RELEASE);
                } catch (Throwable th2) {
                    osVersion = trackbridge.ErrorWrapper.wrapError(th2);
                }
                reply.reply(osVersion);
                return;
            case 2:
                NullChecks.checkParameter("reply", reply);
                ReplyHolder responseCallback = new ReplyHolder(reply, 1);
                String uuid = UUID.randomUUID().toString();
                NullChecks.checkExpression("toString(...)", uuid);
                // The login state is a random UUID with "-" replaced by an empty string, sent with
                // the request.
                String state = StringUtils.replace(uuid, "-", "");
                LoginRequest loginCallback = new LoginRequest(15, responseCallback);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = state;
                // The callback goes into a static field on WXEntryActivity before the request is
                // sent, so the login result arriving there can reach this reply; only the latest
                // request's callback is kept.
                WXEntryActivity.loginCallback = loginCallback;
                IWXAPI iwxapi = ((WeChatApiHolder) ((LazyValue) WeChatApiHolder.lazyApi).getValue()).api;
                // When the holder has no api, nothing is sent and the reply is not answered here.
                if (iwxapi != null) {
                    iwxapi.sendReq(req);
                    return;
                }
                return;
            case 3:
                // Kind 3 only checks reply and sends no answer.
                NullChecks.checkParameter("reply", reply);
                return;
            default:
                NullChecks.checkParameter("reply", reply);
                Object installed;
                try {
                    IWXAPI iwxapi2 = ((WeChatApiHolder) ((LazyValue) WeChatApiHolder.lazyApi).getValue()).api;
                    installed = Boolean.valueOf(iwxapi2 != null ? iwxapi2.isWXAppInstalled() : false);
                } catch (Exception unused) {
                    installed = Boolean.FALSE;
                }
                // If extract yields a Throwable it is sent as an error; otherwise the Boolean goes
                // back in a one-element list.
                Throwable throwable = ExceptionExtractor.extract(installed);
                if (throwable != null) {
                    reply.reply(trackbridge.ErrorWrapper.wrapError(throwable));
                    return;
                } else {
                    reply.reply(Collections.singletonList(installed));
                    return;
                }
        }
    }

    @Override
    public final boolean run(View view) {
        return ViewUtils.a(view);
    }

    @Override
    public final void sendMsg(JSONObject head, JSONObject body, int apiType, boolean needAck, boolean enableWrite) {
        LogAgentHelper.logSendMsgResult(head, body, apiType, needAck, enableWrite);
    }

    @Override
    public final void onSurfaceRequest(SurfaceRequestProvider surfaceRequestProvider) {
        // A SurfaceTexture sized to the requested resolution is detached from the GL context
        // before a Surface is wrapped around it; the ActionConsumer receives both the surface and
        // its texture.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(surfaceRequestProvider.resolution.getWidth(), surfaceRequestProvider.resolution.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        surfaceRequestProvider.provideSurface(surface, ErrorWrapper.getExecutor(), new ActionConsumer(1, surface, surfaceTexture));
    }

    @Override
    public final void c(L0_2 scope) {
        // Kind 15 clears the scope's user, fields and collections; every other kind passes
        // SentryId.EMPTY_ID to scope.c.
        switch (this.kind) {
            case 15:
                scope.getClass();
                scope.b = null;
                scope.d = null;
                scope.c = null;
                scope.e.clear();
                scope.a();
                scope.g.clear();
                scope.h.clear();
                scope.i.clear();
                scope.b();
                scope.p.clear();
                return;
            default:
                NullChecks.checkParameter("it", scope);
                scope.c(io.sentry.protocol.SentryId.EMPTY_ID);
                return;
        }
    }

    @Override
    public final void dispatch(StatusCallback statusCallback, StatusPayload statusPayload, boolean z) {
        // Kinds 10 to 12 forward the payload to onStart, onPause or onResume, 13 calls onCancel
        // and every other kind onComplete; the boolean argument is not read.
        switch (this.kind) {
            case 10:
                statusCallback.onStart(statusPayload);
                return;
            case 11:
                statusCallback.onPause(statusPayload);
                return;
            case 12:
                statusCallback.onResume(statusPayload);
                return;
            case 13:
                statusCallback.onCancel();
                return;
            default:
                statusCallback.onComplete();
                return;
        }
    }
}
