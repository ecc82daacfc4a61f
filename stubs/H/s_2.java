// Stand-in for CameraX's TransformUtils (obfuscated name): c = is 90/270, a = rect-to-rect matrix.
package H;

import android.graphics.Matrix;
import android.graphics.RectF;

public final class s_2 {
    private s_2() {
    }

    public static boolean c(int rotationDegrees) {
        return rotationDegrees == 90 || rotationDegrees == 270;
    }

    public static Matrix a(RectF source, RectF target, int rotationDegrees, boolean mirror) {
        Matrix matrix = new Matrix();
        matrix.setRectToRect(source, target, Matrix.ScaleToFit.FILL);
        return matrix;
    }
}
