// Stand-in for the webview plug-in's WebViewClient of the app (obfuscated name).
package J2;

import android.webkit.WebViewClient;

public class a_2 extends WebViewClient {
}
