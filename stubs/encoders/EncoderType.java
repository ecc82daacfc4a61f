// Stand-in for a renamed copy of Kotlin's LazyThreadSafetyMode (SYNCHRONIZED, PUBLICATION, NONE).
package encoders;

public enum EncoderType {
    LOCKED, PUBLISHED, PLAIN
}
