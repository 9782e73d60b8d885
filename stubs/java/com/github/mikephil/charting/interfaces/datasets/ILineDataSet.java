// Stand-in for MPAndroidChart's ILineDataSet (the library is not served): read-back view of a line's data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.formatter.ValueFormatter;

public interface ILineDataSet {
    String getLabel();

    ValueFormatter getValueFormatter();
}
