// Stand-in for a renamed copy of Kotlin's SafePublicationLazyImpl.
package encoders;

import app.common.function.ZeroArgFunction;

public final class PublishedEncoder implements Encoder {
    public volatile ZeroArgFunction source;
    public volatile Object value;

    @Override
    public Object getValue() {
        Object current = value;
        if (current == EncoderState.UNSET) {
            ZeroArgFunction s = source;
            current = s != null ? s.invoke() : value;
            // A lock replaces Kotlin's compareAndSet, and the first stored value still wins.
            synchronized (this) {
                if (value == EncoderState.UNSET) {
                    value = current;
                    source = null;
                }
                current = value;
            }
        }
        return current;
    }
}
