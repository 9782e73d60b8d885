// Stand-in for MPAndroidChart's ComponentBase (the library is not served): what chart parts share; the enabled
// flag only shapes the drawing, and nothing is drawn.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

}
