/*
 * Marker for an MPAndroidChart chart: refreshContent writes the touched entry's y value into
 * tvContent, and getOffset places the view centred above the point.
 */
package app.core.common.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.sm.fevertracker.R;

import java.text.DecimalFormat;

/**
 * The chart's marker: shows the touched value (°F, °C or pulse) centred above the point.
 */
public class CustomMarkerView extends MarkerView {
    private final TextView tvContent;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The "0.#" pattern keeps at most one decimal, e.g. 98.64 shows as 98.6 and 37.0 as 37.
        tvContent.setText(new DecimalFormat("0.#").format(e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifting by minus half the width and minus the full height puts the view's bottom centre
        // on the touched point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
