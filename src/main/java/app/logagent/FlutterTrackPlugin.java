/*
 * Bridges Flutter tracking calls to LogAgentHelper. On attach it keeps the Application, if the
 * context is one, and passes itself to TrackHostApi.setUp so the track channels route to it. On
 * detach it clears that reference and calls setUp with null to drop the handlers. initTrack
 * configures LogAgentHelper at most once per process, guarded by the static
 * TrackState.initialized, and does nothing until an Application is held. The pageView, action and
 * trace methods flatten their arguments with buildParams and forward them only once initialization
 * has happened, so events sent earlier are logged locally and then dropped.
 */
package app.logagent;

import android.app.Application;
import android.content.Context;

import com.pelrofen.logagent.LogAgentHelper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import app.login.LoginSdkUtils;
import app.log.Logger;
import checks.NullChecks;

public final class FlutterTrackPlugin implements FlutterPlugin, TrackHostApiProvider {
   public Application application;

   /**
    * Adds type, from and scheme only when non-null, then copies every data entry after them,
    * keeping insertion order. Data keys and values are cast to String, so any other type throws
    * ClassCastException. A data key that repeats a fixed key replaces its value: type "a" with
    * data {type: "b"} yields {type: "b"}.
    */
   public static LinkedHashMap buildParams(String type, String from, String scheme, Map data) {
      LinkedHashMap result = new LinkedHashMap();
      if (type != null) {
         result.put("type", type);
      }

      if (from != null) {
         result.put("from", from);
      }

      if (scheme != null) {
         result.put("scheme", scheme);
      }

      if (data != null) {
         for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
            result.put((String) entry.getKey(), (String) entry.getValue());
         }
      }

      return result;
   }

   /**
    * A call made before attach, or after detach, finds application null and does nothing. Once
    * initialized is set, later calls with other arguments are ignored, including a different
    * isSandbox.
    */
   public final void initTrack(String domain, String deviceId, String userId, String clientApp, String appVersionName, String vendor, boolean isSandbox) {
      Logger.log("\n            initTrack:\n            - isSandbox: " + isSandbox + "\n            - domain: " + domain + "\n            - deviceId: " + deviceId + "\n            - userId: " + userId + "\n            - clientApp: " + clientApp + "\n            - appVersionName: " + appVersionName + "\n            - vendor: " + vendor + "\n        ");
      Application app = this.application;
      if (app != null) {
         if (!TrackState.initialized) {
            // The sandbox flag is stored first because both host choices below read it back from
            // TrackState.
            TrackState.sandbox = isSandbox;
            // hasUserId is true only for a non-empty userId.
            boolean hasUserId = userId.length() != 0;
            // The API host and the message host switch together, so sandbox mode never mixes a
            // sandbox host with a production one.
            String host = "https://api.analytics.example" + "/api/domain";
            if (TrackState.sandbox) {
               host = "https://api-sandbox.analytics.example" + "/api/domain";
            }

            String hosttm = "msg.analytics.example:443";
            if (TrackState.sandbox) {
               hosttm = "msg-sandbox.analytics.example:10010";
            }

            // Formats the current time to the minute, with a dot between hour and minute.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH.mm");
            String ts = sdf.format(new Date());
            // The callback, log delegate and lifecycle callback are installed before init runs.
            LogAgentHelper.setCallback(new ClientAppCallback(clientApp));
            LogAgentHelper.setLogDelegate(new LoginSdkUtils(4));
            LogAgentHelper.setDefaultLifeCycleCallback(app);
            LogAgentHelper.init(app, 0, isSandbox, hasUserId, false, ts, clientApp, appVersionName, vendor, userId, deviceId, false, true, host, hosttm);
            // Set only after init returns, so if init throws, the flag stays false and a later
            // initTrack call tries again.
            TrackState.initialized = true;
         }

      }
   }

   public final void trackPageView(String pageId, String type, String from, String scheme, Map data) {
      Logger.log("\n            pageView:\n            - pageId: " + pageId + "\n            - type: " + type + "\n            - from: " + from + "\n            - scheme: " + scheme + "\n            - data: " + data + "\n        ");
      LinkedHashMap params = buildParams(type, from, scheme, data);
      // The parameter map is built and logged even when tracking is not initialized; the event is
      // then dropped.
      if (TrackState.initialized) {
         Objects.toString(params);
         LogAgentHelper.pageView(pageId, new JSONObject(params));
      }
   }

   public final void trackAction(String actionId, String pageId, String type, String from, String scheme, Map data) {
      Logger.log("\n            action:\n            - actionId: " + actionId + "\n            - pageId: " + pageId + "\n            - type: " + type + "\n            - from: " + from + "\n            - scheme: " + scheme + "\n            - data: " + data + "\n        ");
      LinkedHashMap params = buildParams(type, from, scheme, data);
      if (TrackState.initialized) {
         // The log agent takes pageId before actionId, which is the reverse of this method's
         // parameter order.
         LogAgentHelper.action(pageId, actionId, new JSONObject(params));
      }
   }

   public final void trackTrace(String traceId, String pageId, String type, String from, String scheme, Map data) {
      Logger.log("\n            trace:\n            - traceId: " + traceId + "\n            - pageId: " + pageId + "\n            - type: " + type + "\n            - from: " + from + "\n            - scheme: " + scheme + "\n            - data: " + data + "\n        ");
      LinkedHashMap params = buildParams(type, from, scheme, data);
      if (TrackState.initialized) {
         // Here too pageId goes first and traceId second.
         LogAgentHelper.trace(pageId, traceId, new JSONObject(params));
      }
   }

   @Override
   public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
      NullChecks.checkParameter("flutterPluginBinding", flutterPluginBinding);

      flutterPluginBinding.getApplicationContext();
      Context context = flutterPluginBinding.getApplicationContext();
      Application app;
      // A context that is not an Application leaves the field null, which turns every later
      // initTrack call into a no-op.
      if (context instanceof Application) {
         app = (Application)context;
      } else {
         app = null;
      }

      this.application = app;
      BinaryMessenger binaryMessenger = flutterPluginBinding.getBinaryMessenger();
      NullChecks.checkValue("getBinaryMessenger(...)", binaryMessenger);
      // Registers this plugin on the shared TrackHostApi instance for every track channel of this
      // messenger.
      TrackHostApi.setUp(TrackHostApiProvider.trackApi, binaryMessenger, this);
   }

   @Override
   public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
      NullChecks.checkParameter("binding", binding);
      this.application = null;
      BinaryMessenger binaryMessenger = binding.getBinaryMessenger();
      NullChecks.checkValue("getBinaryMessenger(...)", binaryMessenger);

      // Passing null removes the handler from each channel, so messages that arrive after detach
      // no longer reach this plugin.
      TrackHostApi.setUp(TrackHostApiProvider.trackApi, binaryMessenger, (FlutterTrackPlugin) null);
   }
}
