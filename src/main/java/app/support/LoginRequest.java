package app.support;

import app.channel.ReplyHolder;
import app.lazy.ExceptionExtractor;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import trackbridge.ErrorWrapper;

/**
 * A result callback; kind picks what it does with the result, state is what it needs. Kind 15
 * answers the WeChat login call held in a ReplyHolder: the result (a Kotlin result in unboxed
 * form, the auth code or a failure) goes back as [code] or as the error list.
 */
public final class LoginRequest implements Function1<Object, Unit> {
    public final int kind;
    public final Object state;

    public LoginRequest(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Unit invoke(Object result) {
        ReplyHolder holder = (ReplyHolder) state;
        Throwable error = ExceptionExtractor.extract(result);
        holder.reply.reply(error != null ? ErrorWrapper.wrapError(error) : Collections.singletonList(result));
        return Unit.INSTANCE;
    }
}
