// Stand-in for CameraX's TransformUtils (rect-to-rect matrix with rotation and mirroring).
package graphics;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Size;

/**
 * Rotates and mirrors about the origin, unlike CameraX, which uses the centre.
 */
public final class TransformMath {
    private TransformMath() {
    }

    public static Matrix getRectToRect(RectF source, RectF target, int rotationDegrees, boolean mirroring) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(source, target, Matrix.ScaleToFit.FILL);
        matrix.postRotate(rotationDegrees);
        if (mirroring) {
            matrix.postScale(-1.0f, 1.0f);
        }
        return matrix;
    }

    public static Size rotateSize(Size size, int rotationDegrees) {
        return rotationDegrees % 180 == 0 ? size : new Size(size.getHeight(), size.getWidth());
    }
}
