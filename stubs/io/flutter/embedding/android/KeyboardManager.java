// Stand-in for the Flutter embedding's KeyboardManager: only the responder callback type.
package io.flutter.embedding.android;

public class KeyboardManager {
    public interface Responder {
        interface OnKeyEventHandledCallback {
            void onKeyEventHandled(boolean isEventHandled);
        }
    }
}
