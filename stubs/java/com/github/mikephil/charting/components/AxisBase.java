// Stand-in for MPAndroidChart's AxisBase (the library is not served): the grid-line flag shared by both axes.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    private boolean drawGridLines = true;

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }
}
