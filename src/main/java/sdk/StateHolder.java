package sdk;

import java.util.concurrent.ConcurrentHashMap;

/** The login calls still waiting for their result, by trace id. */
public final class StateHolder {
    public static final ConcurrentHashMap<String, Object> cachedSession = new ConcurrentHashMap<>();

    private StateHolder() {
    }
}
