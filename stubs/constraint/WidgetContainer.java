// Stand-in for ConstraintLayout's ConstraintWidgetContainer.
package constraint;

public class WidgetContainer extends Widget {
    public void layout() {
    }
}
