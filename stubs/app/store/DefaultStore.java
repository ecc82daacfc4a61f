// Stands in for a library store singleton that a lazy value yields.
package app.store;

public final class DefaultStore {
    public static final DefaultStore INSTANCE = new DefaultStore();

    private DefaultStore() {
    }
}
