package app.bridge2;

import app.util.CryptoUtils;

import java.util.Locale;

/** The MD5 digest of a text, as 32 lowercase hex digits. */
public final class DigestUtils {
    private DigestUtils() {
    }

    public static String digest(String text) {
        return CryptoUtils.encode(text).toLowerCase(Locale.ROOT);
    }
}
