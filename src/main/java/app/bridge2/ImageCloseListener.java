package app.bridge2;

/**
 * Told when a wrapped frame has been closed.
 */
public interface ImageCloseListener {
    void onResult(ImageWrapper image) throws Exception;
}
