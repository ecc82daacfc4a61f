// Stand-in for AndroidX ExifInterface (obfuscated name): reads the orientation tag of a JPEG.
package S0;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

public class g_2 {
    public final int orientation;

    public g_2(InputStream stream) throws IOException {
        this.orientation = new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }
}
