// Stands in for the wire format of the native library issocket_android, whose real protocol is not
// known: the framing that NativeSocket and the analytics server stand-in speak.
package issocket_android;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One frame: int length of the rest, byte type, int seq, int tag, byte flags, then the payload.
 */
public final class Frame {
    /** client to server: the connect arguments as JSON */
    public static final byte HELLO = 1;
    /** server to client: the connection is accepted */
    public static final byte WELCOME = 2;
    /** server to client: refused, tag = error code */
    public static final byte REFUSE = 3;
    /** client to server: a message, seq odd, tag = social tag, flag NEED_ACK */
    public static final byte DATA = 4;
    /** server to client: the reply to message seq, flag LAST */
    public static final byte ACK = 5;
    /** server to client: a message of the server's own, seq even */
    public static final byte PUSH = 6;
    /** either side: closing */
    public static final byte BYE = 7;

    public static final int NEED_ACK = 1;
    public static final int LAST = 1;

    private static final int HEADER = 1 + 4 + 4 + 1;

    public final byte type;
    public final int seq;
    public final int tag;
    public final int flags;
    public final byte[] payload;

    public Frame(byte type, int seq, int tag, int flags, byte[] payload) {
        this.type = type;
        this.seq = seq;
        this.tag = tag;
        this.flags = flags;
        this.payload = payload == null ? new byte[0] : payload;
    }

    /** Bytes on the wire. */
    public int size() {
        return 4 + HEADER + payload.length;
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeInt(HEADER + payload.length);
        out.writeByte(type);
        out.writeInt(seq);
        out.writeInt(tag);
        out.writeByte(flags);
        out.write(payload);
        out.flush();
    }

    public static Frame readFrom(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < HEADER || length > (16 << 20)) {
            throw new IOException("bad frame length " + length);
        }
        byte type = in.readByte();
        int seq = in.readInt();
        int tag = in.readInt();
        int flags = in.readByte();
        byte[] payload = new byte[length - HEADER];
        in.readFully(payload);
        return new Frame(type, seq, tag, flags, payload);
    }
}
