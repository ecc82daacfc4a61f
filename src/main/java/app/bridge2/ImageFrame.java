package app.bridge2;

/**
 * One camera frame handed to image analysis. Closing it gives its buffer back to the source.
 */
public interface ImageFrame {
    void close();

    Info getInfo();

    /** What is known of the frame besides its pixels. */
    interface Info {
        long getTimestamp();
    }
}
