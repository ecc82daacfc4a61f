// Stand-in for Sentry's tape file ObjectQueue (obfuscated name): a QueueFile plus a converter.
package io.sentry.cache.tape;

public class d_2 implements e_2 {
    public final h_2 queueFile;
    public final Object converter;

    public d_2(h_2 queueFile, Object converter) {
        this.queueFile = queueFile;
        this.converter = converter;
    }

    @Override
    public int size() {
        return 0;
    }
}
