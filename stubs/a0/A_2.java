// Stand-in for CameraX's InputBufferImpl (obfuscated name): f submitted/cancelled flag, g
// presentation time (us), h end-of-stream flag, b() submit, d the termination future.
package a0;

import java.util.concurrent.atomic.AtomicBoolean;

public class A_2 {
    public final AtomicBoolean f = new AtomicBoolean(false);
    public long g;
    public boolean h;
    public com.google.common.util.concurrent.ListenableFuture<Void> d;

    public void b() {
        f.set(true);
    }
}
