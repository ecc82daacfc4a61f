/*
 * Adapts a Flutter MethodCall to the BaseRequest interface. The method name and arguments are read
 * straight from the call, and results go through a ResultAdapter that forwards them to the
 * channel's MethodChannel.Result.
 */
package app.flutter.request;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import bridge.BaseRequest;

public final class ChannelRequest extends BaseRequest {
  public final MethodCall call;
  public final ResultAdapter resultAdapter;

  public ChannelRequest(MethodCall call, MethodChannel.Result result) {
    super(9);
    this.call = call;
    this.resultAdapter = new ResultAdapter(result);
  }

  @Override
  public final String getMethod() {
    return call.method;
  }

  @Override
  public final Object getArgument(String key) {
    return call.argument(key);
  }

  @Override
  public final boolean hasTransactionId() {
    return call.hasArgument("transactionId");
  }

  @Override
  public final ResultSink getResultSink() {
    return resultAdapter;
  }
}
