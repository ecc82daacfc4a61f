// Stand-in for CameraX's direct executor (obfuscated name): runs each task in the caller's thread.
package I;

import java.util.concurrent.Executor;

public final class b_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
