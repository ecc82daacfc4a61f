/*
 * Forwards each accepted value to a CaptureProcessor: kind 0 passes it as a ProcessingRequest to
 * process, and any other kind passes it as a CaptureResult to handleResult.
 */
package app.pipeline;

import app.bridge2.CaptureResult;
import app.callback.ValueConsumer;

public final class ConsumerAdapter implements ValueConsumer
{
    public final int kind;
    public final CaptureProcessor owner;

    public ConsumerAdapter(CaptureProcessor owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object object)
    {
        // A value of the wrong type for the kind fails the cast with ClassCastException.
        switch (kind)
        {
            case 0:
                owner.process((ProcessingRequest) object);
                break;

            default:
                owner.handleResult((CaptureResult) object);
        }
    }
}
