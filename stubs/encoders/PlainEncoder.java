// Stand-in for a renamed copy of Kotlin's UnsafeLazyImpl.
package encoders;

import app.common.function.ZeroArgFunction;

public final class PlainEncoder implements Encoder {
    public ZeroArgFunction source;
    public Object value;

    @Override
    public Object getValue() {
        if (value == EncoderState.UNSET) {
            value = source.invoke();
            source = null;
        }
        return value;
    }
}
