package app.channel;

import io.flutter.plugin.common.BasicMessageChannel;

/** The pending reply of one pigeon call, kept until its result arrives; kind tells which call. */
public final class ReplyHolder {
    public final BasicMessageChannel.Reply reply;
    public final int kind;

    public ReplyHolder(BasicMessageChannel.Reply reply, int kind) {
        this.reply = reply;
        this.kind = kind;
    }
}
