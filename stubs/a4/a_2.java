// Stand-in for an obfuscated helper class: the main-thread executor (B), the direct executor (k),
// and the reader of the channel block that the packer writes into the APK Signing Block (t).
package a4;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;

public final class a_2 {
    /** ID of the channel entry in the APK Signing Block; its value is a UTF-8 JSON object. */
    public static final int CHANNEL_BLOCK_ID = 0x71777777;

    private static final long EOCD_MAGIC = 0x06054b50L;
    private static final int EOCD_MIN_SIZE = 22;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    private a_2() {
    }

    /** Runs each task on the main thread. */
    public static Executor B() {
        return executors.ErrorWrapper.mainThreadExecutor();
    }

    /** Runs each task in the caller's thread. */
    public static I.b_2 k() {
        return new I.b_2();
    }

    /**
     * The channel JSON stored in the APK Signing Block of the given file, or null when the file
     * cannot be read, has no signing block, or the block holds no channel entry.
     */
    public static String t(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            if (length < EOCD_MIN_SIZE) {
                return null;
            }
            // The end of central directory record sits at the end, behind a comment of at most 65535 bytes.
            long eocd = -1;
            long lowest = Math.max(0, length - EOCD_MIN_SIZE - 0xffff);
            for (long at = length - EOCD_MIN_SIZE; at >= lowest; at--) {
                file.seek(at);
                if (Integer.toUnsignedLong(Integer.reverseBytes(file.readInt())) == EOCD_MAGIC) {
                    eocd = at;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            file.seek(eocd + 16);
            long centralDir = Integer.toUnsignedLong(Integer.reverseBytes(file.readInt()));
            // The signing block ends right before the central directory: size (8 bytes) then the magic (16).
            if (centralDir < 32 || centralDir > eocd) {
                return null;
            }
            byte[] footer = new byte[24];
            file.seek(centralDir - 24);
            file.readFully(footer);
            ByteBuffer footerBuffer = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            if (!SIG_BLOCK_MAGIC.equals(new String(footer, 8, 16, StandardCharsets.US_ASCII))) {
                return null;
            }
            long blockSize = footerBuffer.getLong(0);
            long blockStart = centralDir - blockSize - 8;
            if (blockSize < 24 || blockSize > Integer.MAX_VALUE - 8 || blockStart < 0) {
                return null;
            }
            byte[] block = new byte[(int) (blockSize + 8)];
            file.seek(blockStart);
            file.readFully(block);
            ByteBuffer buffer = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN);
            if (buffer.getLong(0) != blockSize) {
                return null;
            }
            // ID-value pairs: length (8 bytes, counting the 4-byte ID), ID, value.
            int end = block.length - 24;
            int position = 8;
            while (position + 12 <= end) {
                long pairLength = buffer.getLong(position);
                if (pairLength < 4 || pairLength > end - position - 8) {
                    return null;
                }
                int id = buffer.getInt(position + 8);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(block, position + 12, (int) pairLength - 4, StandardCharsets.UTF_8);
                }
                position += 8 + (int) pairLength;
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
