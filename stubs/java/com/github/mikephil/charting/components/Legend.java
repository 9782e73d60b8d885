// Stand-in for MPAndroidChart's Legend (the library is not served): its layout settings only shape the
// drawing, and nothing is drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public void setVerticalAlignment(LegendVerticalAlignment value) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    }

    public void setOrientation(LegendOrientation value) {
    }

    public void setForm(LegendForm form) {
    }

    public void setDrawInside(boolean value) {
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }

    public enum LegendForm {
        CIRCLE
    }
}
