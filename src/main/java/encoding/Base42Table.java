package encoding;

/**
 * The 42 characters that session ids are written in, and the value of a hex digit.
 */
public final class Base42Table {
    public static final byte[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdef".getBytes();

    private Base42Table() {
    }

    public static byte digitValue(byte hexChar) {
        return (byte) Character.digit(hexChar, 16);
    }
}
