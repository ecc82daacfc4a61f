// Stand-in for CameraX's EncoderImpl (obfuscated name): b(code, message, error) reports an error;
// p the callback, h the encoder executor.
package a0;

import java.util.concurrent.Executor;

public class z_2 {
    public Object p;
    public Executor h = Runnable::run;

    public void b(int code, String message, Throwable error) {
    }
}
