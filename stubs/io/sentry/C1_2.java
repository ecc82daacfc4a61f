// Stand-in for Sentry's SentryOptions (obfuscated name): logger, parsed DSN (b = public key),
// release, environment.
package io.sentry;

public class C1_2 {
    public static class Dsn {
        public String b;
    }

    public ILogger logger = NoOpLogger.getInstance();
    public final Dsn dsn = new Dsn();
    public String release;
    public String environment = "production";

    public ILogger getLogger() {
        return logger;
    }

    public Dsn retrieveParsedDsn() {
        return dsn;
    }

    public String getRelease() {
        return release;
    }

    public String getEnvironment() {
        return environment;
    }
}
