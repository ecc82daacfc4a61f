// Stand-in for CameraX's SequentialExecutor (tasks run one after another).
package executors;

import java.util.concurrent.Executor;

public class SequentialExecutor implements Executor {
    @Override
    public synchronized void execute(Runnable command) {
        command.run();
    }
}
