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

    /** The compat WebViewClient; its static methods are the posted synthetic lambdas. */
    public static class WebViewClientCompatImpl {
        public static void l(WebViewClientCompatImpl impl, android.webkit.WebView view, android.webkit.WebResourceRequest request, web.ResourceErrorInfo error) {
        }

        public static void k(WebViewClientCompatImpl impl, android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse response) {
        }

        public static void o(WebViewClientCompatImpl impl, android.webkit.WebView view, android.webkit.WebResourceRequest request) {
        }
    }

    /** The platform WebViewClient; its static methods are the posted synthetic lambdas. */
    public static class WebViewClientImpl {
        public static void h(WebViewClientImpl impl, android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
        }

        public static void e(WebViewClientImpl impl, android.webkit.WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceResponse response) {
        }

        public static void i(WebViewClientImpl impl, android.webkit.WebView view, android.webkit.WebResourceRequest request) {
        }
    }
}
