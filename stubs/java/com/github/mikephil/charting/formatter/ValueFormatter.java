// Stand-in for MPAndroidChart's ValueFormatter (the library is not served): formats a value as plain text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
