/*
 * Serves a request held in a plain Map, whose "method" entry names the call, and captures the
 * outcome in an AuthFlow instead of replying directly. After handling, addResult or addError
 * appends the captured value to a caller's list, wrapped under "result" or "error". When
 * replyDisabled is set, neither appends anything.
 */
package app.flutter.request;

import bridge.BaseRequest;
import login.AuthFlow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MapRequest extends BaseRequest {
  public final boolean replyDisabled;
  public final Map arguments;
  public final AuthFlow result = new AuthFlow();

  public MapRequest(Map arguments, boolean replyDisabled) {
    super(9);
    this.arguments = arguments;
    this.replyDisabled = replyDisabled;
  }

  @Override
  public final String getMethod() {
    // The cast requires the "method" entry to be a String; an absent entry yields null.
    return (String) arguments.get("method");
  }

  @Override
  public final Object getArgument(String key) {
    return arguments.get(key);
  }

  @Override
  public final boolean hasTransactionId() {
    return arguments.containsKey("transactionId");
  }

  @Override
  public final ResultSink getResultSink() {
    return result;
  }

  @Override
  public final boolean isReplyDisabled() {
    return replyDisabled;
  }

  public final void addError(ArrayList collector) {
    if (!replyDisabled) {
      HashMap<String, HashMap<String, Serializable>> wrappedError = new HashMap<>();
      HashMap<String, Serializable> error = new HashMap<>();
      // The casts expect code and message to be Strings and data to be a HashMap; null values pass
      // the casts unchanged.
      error.put("code", (String) result.code);
      error.put("message", (String) result.message);
      error.put("data", (HashMap) result.data);
      wrappedError.put("error", error);
      collector.add(wrappedError);
    }
  }

  public final void addResult(ArrayList collector) {
    if (!replyDisabled) {
      HashMap<String, Serializable> wrapped = new HashMap<>();
      wrapped.put("result", (Serializable) result.result);
      collector.add(wrapped);
    }
  }
}
