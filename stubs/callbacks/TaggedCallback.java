// Stand-in for a CameraX future callback (SurfaceProcessorNode: output surface ready).
package callbacks;

import futures.FutureCallback;

/**
 * Only stores the outcome, whereas CameraX hands the ready output surface on to the processor.
 */
public class TaggedCallback implements FutureCallback<Object> {
    public final int kind;
    public final Object owner;
    public Object value;
    public Throwable failure;

    public TaggedCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        value = result;
    }

    @Override
    public void onFailure(Throwable t) {
        failure = t;
    }
}
