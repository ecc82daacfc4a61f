// Stand-in for the Flutter embedding's KeyEmbedderResponder (a = its synthetic lambda).
package io.flutter.embedding.android;

import android.view.KeyEvent;

public class KeyEmbedderResponder {
    public static void a(KeyEmbedderResponder responder, KeyboardMap.KeyPair pair, KeyEvent event) {
    }
}
