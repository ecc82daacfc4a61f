/*
 * Forwards a ResultSink outcome to a Flutter MethodChannel.Result, so the reply goes straight back
 * over the channel.
 */
package app.flutter.request;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;

public final class ResultAdapter implements ResultSink {
  public final MethodChannel.Result result;

  public ResultAdapter(MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public final void success(Serializable value) {
    result.success(value);
  }

  @Override
  public final void error(String message, HashMap details) {
    // Every error is reported with the fixed code "sqlite_error".
    result.error("sqlite_error", message, details);
  }
}
