package callback;

/**
 * The common parent of the project's listeners.
 */
public interface BaseListener {
}
