// Stand-in for CameraX's ProcessingRequest (obfuscated name): b crop rect, c rotation degrees,
// e sensor-to-buffer transform.
package D;

import android.graphics.Matrix;
import android.graphics.Rect;

public class n_2 {
    public Rect b = new Rect();
    public int c;
    public Matrix e = new Matrix();
}
