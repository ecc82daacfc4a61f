package app.lazy;

import app.common.function.ZeroArgFunction;

/**
 * A value built once, on first use, by its initializer; threads that ask meanwhile wait for it.
 */
public final class LazyValue {
    private ZeroArgFunction initializer;
    private volatile Object value;
    private volatile boolean initialized;

    public LazyValue(ZeroArgFunction initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = initializer.invoke();
                    initialized = true;
                    initializer = null;
                }
            }
        }
        return value;
    }
}
