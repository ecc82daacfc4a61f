// Stand-in for an offline-package request record passed to an EventListener (no fields used).
package app.event;

public class RequestInfo {
}
