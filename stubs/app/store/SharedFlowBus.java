// Stands in for a library shared-flow holder that a lazy value builds.
package app.store;

public class SharedFlowBus {
}
