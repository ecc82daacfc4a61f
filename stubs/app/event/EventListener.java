// Stand-in for the offline-package event listener (no implementation in the tree).
package app.event;

public interface EventListener {
    void onEvent(EventInfo event);

    void onRequest(RequestInfo request);
}
