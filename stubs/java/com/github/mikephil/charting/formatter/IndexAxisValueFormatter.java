// Stand-in for MPAndroidChart's IndexAxisValueFormatter (the library is not served): value i shows label i,
// "" outside the list.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values == null ? new String[0] : values.toArray(new String[0]);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        if (value < 0 || index >= values.length) {
            return "";
        }
        return values[index];
    }

    public String[] getValues() {
        return values;
    }
}
