// Stand-in for CameraX's ProcessingNode packet (obfuscated name): image, exif, format, size, crop,
// rotation, transform, capture result.
package O;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.Size;

public class c_2 {
    public final Object image;
    public final H.i_2 exif;
    public final int format;
    public final Size size;
    public final Rect cropRect;
    public final int rotationDegrees;
    public final Matrix transform;
    public final E.s_2 captureResult;

    /**
     * Every argument is stored as given, with no check, unlike CameraX's packet, which requires
     * EXIF for a JPEG image.
     */
    public c_2(Object image, H.i_2 exif, int format, Size size, Rect cropRect, int rotationDegrees, Matrix transform, E.s_2 captureResult) {
        this.image = image;
        this.exif = exif;
        this.format = format;
        this.size = size;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.transform = transform;
        this.captureResult = captureResult;
    }
}
