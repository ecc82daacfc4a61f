// Stand-in for a renamed copy of Kotlin's Lazy (the encoder built on first use).
package encoders;

public interface Encoder {
    Object getValue();
}
