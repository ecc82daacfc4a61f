// Stand-in for webview_flutter's JavaScriptChannel (a = post a message from JavaScript to Dart).
package io.flutter.plugins.webviewflutter;

public class JavaScriptChannel {
    public final String channelName;

    public JavaScriptChannel(String channelName) {
        this.channelName = channelName;
    }

    public static void a(JavaScriptChannel channel, String message) {
    }
}
