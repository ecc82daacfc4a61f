// Stand-in for CameraX's StateObservable observer notification.
package audio;

public class ObserverTask implements Runnable {
    public final int kind;
    public final camerastate.ValueObserver observer;
    public final Object value;

    public ObserverTask(int kind, camerastate.ValueObserver observer, Object value) {
        this.kind = kind;
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        observer.onNewData(value);
    }
}
