// Stand-in for CameraX's Exif wrapper (obfuscated name): b() = rotation degrees from the EXIF
// orientation.
package H;

import android.media.ExifInterface;

public class i_2 {
    public static final h_2 b = new h_2();

    public final S0.g_2 exif;

    public i_2(S0.g_2 exif) {
        this.exif = exif;
    }

    public int b() {
        switch (exif.orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }
}
