// Stand-in for Sentry's breadcrumb converter of the scope cache (obfuscated name).
package i;

public class G_2 {
    public final io.sentry.cache.h_2 cache;

    public G_2(io.sentry.cache.h_2 cache) {
        this.cache = cache;
    }
}
