// Stand-in for a CameraX observable's state update.
package app.events;

public class StateUpdate {
    public final Object value;

    public StateUpdate(Object value) {
        this.value = value;
    }
}
