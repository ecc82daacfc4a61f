// Stand-in for a renamed copy of Kotlin's UNINITIALIZED_VALUE lazy sentinel.
package encoders;

public enum EncoderState {
    UNSET
}
