// Stand-in for the Neumorphism library's NeumorphCardView (the library is not served): a FrameLayout drawn
// as a plain rounded rectangle in its fill colour (white by default); shape type and shadow colours are kept.
package soup.neumorphism;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {
    private static final float CORNER_RADIUS_DP = 12f;

    private GradientDrawable fill;
    private int shapeType;
    private int shadowColorLight = Color.WHITE;
    private int shadowColorDark = Color.GRAY;

    public NeumorphCardView(Context context) {
        super(context);
        initFill();
    }

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFill();
    }

    public NeumorphCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFill();
    }

    private void initFill() {
        fill = new GradientDrawable();
        fill.setShape(GradientDrawable.RECTANGLE);
        fill.setCornerRadius(CORNER_RADIUS_DP * getResources().getDisplayMetrics().density);
        fill.setColor(Color.WHITE);
        setBackground(fill);
    }

    /** 0 = flat, 1 = pressed. */
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShadowColorLight(int color) {
        this.shadowColorLight = color;
    }

    public void setShadowColorDark(int color) {
        this.shadowColorDark = color;
    }

    /** Sets the card's fill colour, keeping the rounded shape. */
    @Override
    public void setBackgroundColor(int color) {
        if (fill == null) {
            super.setBackgroundColor(color);
            return;
        }
        fill.setColor(color);
        if (getBackground() != fill) {
            setBackground(fill);
        }
        invalidate();
    }
}
