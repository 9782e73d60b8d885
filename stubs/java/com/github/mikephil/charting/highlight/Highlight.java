// Stand-in for MPAndroidChart's Highlight (the library is not served): only the type MarkerView.refreshContent takes.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
