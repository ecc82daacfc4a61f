/*
 * Creates one shared LazyValue when the class loads, whose value comes from a kind-0
 * LazyValueFactory, which produces MonitorMessageCodec(0).
 */
package app.services;

import app.lazy.LazyValue;

public final class InstanceHolder {
    public static final LazyValue lazyValue;
    public static final InstanceHolder instance = new InstanceHolder();

    static {
        LazyValueFactory factory = new LazyValueFactory(0);
        lazyValue = new LazyValue(factory);
    }
}
