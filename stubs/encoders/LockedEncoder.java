// Stand-in for a renamed copy of Kotlin's SynchronizedLazyImpl.
package encoders;

import app.common.function.ZeroArgFunction;

public final class LockedEncoder implements Encoder {
    private ZeroArgFunction source;
    private Object value = EncoderState.UNSET;

    public LockedEncoder(ZeroArgFunction source) {
        this.source = source;
    }

    /**
     * Locks on every call, unlike Kotlin's double-checked fast path.
     */
    @Override
    public synchronized Object getValue() {
        if (value == EncoderState.UNSET) {
            value = source.invoke();
            source = null;
        }
        return value;
    }
}
