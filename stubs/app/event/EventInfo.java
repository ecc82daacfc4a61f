// Stand-in for an offline-package event record passed to an EventListener (no fields used).
package app.event;

public class EventInfo {
}
