// Stand-in for MPAndroidChart's AxisBase (the library is not served): what both axes share; grid lines
// only shape the drawing, and nothing is drawn.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public void setDrawGridLines(boolean enabled) {
    }
}
