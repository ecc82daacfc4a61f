// Stand-in for the Flutter embedding's KeyChannelResponder: a(...) is its synthetic lambda that
// hands the framework's answer to the callback.
package io.flutter.embedding.android;

public class KeyChannelResponder {
    public static void a(KeyboardManager.Responder.OnKeyEventHandledCallback callback, boolean isEventHandled) {
        callback.onKeyEventHandled(isEventHandled);
    }
}
