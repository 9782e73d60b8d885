// Stand-in for MPAndroidChart's YAxis (the library is not served): its settings only shape the drawing, and
// nothing is drawn.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public void setSpaceTop(float percent) {
    }

    public void setAxisMinimum(float min) {
    }
}
