// Stand-in for IndicatorSeekBar (the library is not served): a View keeping a float range [min, max]
// (default 0..100) and a progress clamped into it; it draws nothing.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorSeekBar extends View {
    private float min = 0f;
    private float max = 100f;
    private float progress = 0f;

    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stores max(min, max); the progress is pulled back into range. */
    public void setMax(float max) {
        this.max = Math.max(min, max);
        progress = clamp(progress);
        invalidate();
    }

    /** Stores min(max, min); the progress is pulled back into range. */
    public void setMin(float min) {
        this.min = Math.min(max, min);
        progress = clamp(progress);
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = clamp(progress);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }
}
