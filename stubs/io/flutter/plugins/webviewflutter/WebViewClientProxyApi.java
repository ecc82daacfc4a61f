// Stand-in for the (locally patched) webview_flutter_android plug-in's WebViewClientProxyApi:
// the app installs the factory of the WebViewClients it hands out.
package io.flutter.plugins.webviewflutter;

public class WebViewClientProxyApi {
    private static volatile WebViewClientFactory webViewClientFactory;

    public static void setWebViewClientFactory(WebViewClientFactory factory) {
        webViewClientFactory = factory;
    }

    public static WebViewClientFactory getWebViewClientFactory() {
        return webViewClientFactory;
    }
}
