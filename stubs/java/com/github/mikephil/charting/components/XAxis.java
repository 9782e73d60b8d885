// Stand-in for MPAndroidChart's XAxis (the library is not served): keeps the value formatter, which
// names the x values; the rest only shapes the drawing, and nothing is drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public class XAxis extends AxisBase {
    private ValueFormatter valueFormatter;

    public void setPosition(XAxisPosition position) {
    }

    public void setLabelRotationAngle(float angle) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count) {
    }

    public void setSpaceMin(float spaceMin) {
    }

    public void setSpaceMax(float spaceMax) {
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public enum XAxisPosition {
        TOP
    }
}
