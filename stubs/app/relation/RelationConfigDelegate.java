// Stand-in for the offline-package relation config delegate: an event listener (no implementation
// in the tree).
package app.relation;

public interface RelationConfigDelegate extends app.event.EventListener {
}
