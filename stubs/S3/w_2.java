// Stand-in for the channel reader's ChannelInfo (obfuscated name): b is the channel.
package S3;

public class w_2 {
    public final String b;
    public final int kind;

    public w_2(String channel, int kind) {
        this.b = channel;
        this.kind = kind;
    }
}
