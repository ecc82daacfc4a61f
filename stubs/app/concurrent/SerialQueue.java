// Stand-in for CameraX's (Guava's) SequentialExecutor state: queue (also the lock), state, run count.
package app.concurrent;

import java.util.ArrayDeque;

public class SerialQueue {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public int state = 1;
    public long runCount;
}
