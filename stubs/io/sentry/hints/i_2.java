// Stand-in for an obfuscated app HTTP helper (not a Sentry hint): v builds a URL query string.
package io.sentry.hints;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class i_2 {
    /** "k=v&k2=v2" with keys and values URL-encoded; a null value is sent empty. */
    public static String v(i_2 helper, Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                String value = entry.getValue();
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }
}
