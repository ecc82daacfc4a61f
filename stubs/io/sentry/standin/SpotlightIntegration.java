// Stand-in for Sentry's SpotlightIntegration with its obfuscated members (g options, w logger,
// d = open the connection, b = close it).
package io.sentry.standin;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import io.sentry.ILogger;
import io.sentry.NoOpLogger;
import io.sentry.SentryOptions;

public class SpotlightIntegration {
    public SentryOptions g;
    public ILogger w = NoOpLogger.getInstance();

    public static HttpURLConnection d(String url) throws IOException {
        // Sets no connect or read timeout, unlike Sentry's SpotlightIntegration, which gives each
        // one second.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/x-sentry-envelope");
        connection.connect();
        return connection;
    }

    public static void b(HttpURLConnection connection) {
        try {
            connection.getInputStream().close();
        } catch (IOException e) {
            e.toString();
        } finally {
            connection.disconnect();
        }
    }
}
