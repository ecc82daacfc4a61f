/*
 * Implements the log agent's data callback: the trace and record methods do nothing,
 * getExtraParams returns null, and getClientApp returns the string given at construction.
 */
package app.logagent;

import android.os.Bundle;

import com.pelrofen.logagent.LogAgentHelper;

import java.util.List;

import org.json.JSONObject;

public final class ClientAppCallback implements LogAgentHelper.ILogAgentDataCallback {
   public final String clientApp;

   public ClientAppCallback(String clientApp) {
      this.clientApp = clientApp;
   }

   @Override
   public final void traceSocketError(String url, Bundle info) {
   }

   @Override
   public final List getExtraParams() {
      // Callers get null here, not an empty list.
      return null;
   }

   @Override
   public final void recordAction(String versionCode, String action, JSONObject properties) {
   }

   @Override
   public final String getClientApp() {
      return this.clientApp;
   }

}
