/*
 * Builds a 24-character id from a random UUID: its 32 hex characters are read four at a time, each
 * group is packed into one 16-bit value, and that value is written as three base-42 symbols from
 * Base42Table.alphabet. The static sessionId keeps one such id, while gen makes a new one on each
 * call.
 */
package app.devtool.json;

import encoding.Base42Table;

import java.util.UUID;

public abstract class SessionIdEncoder {
    /**
     * Computed once when the class is initialised, so every reader in the process sees the same
     * id.
     */
    public static final String sessionId = gen();

    /** A new 24-character id from a new random UUID. */
    public static String gen() {
        String assembled = UUID.randomUUID().toString().replace("-", "");
        byte[] hex = assembled.getBytes();
        int byteCount = hex.length / 2;
        // A dashless UUID string has 32 characters, so byteCount is 16 and pairCount is 8; eight
        // groups of three symbols fill all 24 slots.
        int pairCount = byteCount / 2;
        int i = 0;
        byte[] packed = new byte[24];
        int read = 0;
        byte[] alphabet = Base42Table.alphabet;
        while (i < pairCount) {
            byte digit0 = Base42Table.digitValue(hex[read]);
            byte digit1 = Base42Table.digitValue(hex[read + 1]);
            byte digit2 = Base42Table.digitValue(hex[read + 2]);
            byte digit3 = Base42Table.digitValue(hex[read + 3]);
            read += 4;
            // Digits 1, 2, 3, 4 give 2 | 16 | 12288 | 1024 = 13330, which splits as 7*1764 + 23*42
            // + 16, so slots write+2, write+1 and write get alphabet[7], alphabet[23] and
            // alphabet[16].
            int packedVal = digit1 | digit0 << 4 | digit2 << 12 | digit3 << 8;
            int write = i * 3;
            packed[write + 2] = alphabet[packedVal / 1764];
            int band1 = packedVal % 1764;
            packed[write + 1] = alphabet[band1 / 42];
            packed[write] = alphabet[band1 % 42];
            i = i + 1;
        }

        if (pairCount * 2 < byteCount) {
            byte digit0 = Base42Table.digitValue(hex[read]);
            byte digit1 = Base42Table.digitValue(hex[read + 1]);
            byte digit2 = Base42Table.digitValue(hex[read + 2]);
            byte digit3 = Base42Table.digitValue(hex[read + 3]);
            int pack2 = digit3 | (digit1 << 8 | digit0 << 12 | digit2 << 4);
            packed[i] = alphabet[pack2 % 42];
            if (pack2 >= 42) {
                packed[i + 1] = alphabet[pack2 / 42];
            }
        }

        StringBuilder sb = new StringBuilder(24);
        int idx = 0;
        while (idx < 24) {
            int value = packed[idx];
            sb.append((char) value);
            idx += 1;
        }
        return sb.toString();
    }
}
