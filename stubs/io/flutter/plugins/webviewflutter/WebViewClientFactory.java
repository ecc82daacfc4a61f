// Stand-in for the (locally patched) webview_flutter_android plug-in: makes the WebViewClient
// that the plug-in gives each new WebView.
package io.flutter.plugins.webviewflutter;

import android.webkit.WebViewClient;

public interface WebViewClientFactory {
    WebViewClient createWebViewClient();
}
