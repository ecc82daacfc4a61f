// Stand-in for a CameraX observable's observer.
package app.session;

import app.events.StateUpdate;

public interface StateObserver {
    void onUpdate(StateUpdate update);
}
