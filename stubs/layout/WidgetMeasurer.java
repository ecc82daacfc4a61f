// Stand-in for ConstraintLayout BasicMeasure.Measurer.
package layout;

import constraint.Widget;

import measure.MeasureResult;

/**
 * Declares only measure, without the didMeasures callback that ConstraintLayout's Measurer also
 * has.
 */
public interface WidgetMeasurer {
    void measure(Widget widget, MeasureResult measure);
}
