// Stand-in for ConstraintLayout's ConstraintWidget (the fields BasicMeasure reads and writes).
package constraint;

public class Widget {
    /**
     * Holds behaviour ordinals as ints, whereas ConstraintWidget uses DimensionBehaviour enum
     * values.
     */
    public int[] dimensionBehaviors = new int[2];
    public int[] matchConstraintDefaults = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int baselineDistance;
    public int minWidth;
    public int minHeight;
    private int width;
    private int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = Math.max(width, minWidth);
    }

    public void setHeight(int height) {
        this.height = Math.max(height, minHeight);
    }
}
