package imaging;

import app.bridge2.ImageFrame;

/**
 * Where analyzed frames come from (the camera's image reader). A null frame means none is ready.
 */
public interface ImageSource {
    ImageFrame acquireLatestImage();

    ImageFrame acquireNextImage();

    void close();
}
