// Stand-in for MPAndroidChart's YAxis (the library is not served): keeps the settings it is given.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float spaceTop = 10f;
    private float axisMinimum;

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }
}
