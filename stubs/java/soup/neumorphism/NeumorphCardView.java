// Stand-in for the Neumorphism library's NeumorphCardView (the library is not served): a FrameLayout drawn
// as a plain rounded rectangle in its fill colour (white by default), outlined in its dark shadow
// colour; the outline is thicker while the shape type is pressed.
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
        outline();
    }

    private void outline() {
        float density = getResources().getDisplayMetrics().density;
        fill.setStroke(Math.round((shapeType == 1 ? 3 : 1) * density), shadowColorDark);
    }

    /** 0 = flat, 1 = pressed. */
    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        outline();
        invalidate();
    }

    /** The light shadow is not drawn. */
    public void setShadowColorLight(int color) {
    }

    public void setShadowColorDark(int color) {
        this.shadowColorDark = color;
        outline();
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
