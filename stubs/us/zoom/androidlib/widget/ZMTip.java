/* Stand-in for the outside meeting SDK's UI library (us.zoom.androidlib), which is not served: own code, called members only. */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.FrameLayout;

/**
 * The frame of a tip: a rounded box in a background colour with a border and a shadow. The
 * overlying type says how the tip sits against its anchor (0: over the screen, no anchor).
 */
public class ZMTip extends FrameLayout {
    private static final int BORDER_WIDTH_DP = 1;
    private static final int CORNER_DP = 8;

    private final GradientDrawable box = new GradientDrawable();
    private int overlyingType;

    public ZMTip(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        box.setCornerRadius(CORNER_DP * density);
        setBackground(box);
    }

    @Override
    public void setBackgroundColor(int color) {
        box.setColor(color);
        invalidate();
    }

    public void setBorderColor(int color) {
        box.setStroke(Math.round(BORDER_WIDTH_DP * getResources().getDisplayMetrics().density), color);
        invalidate();
    }

    public void setOverlyingType(int type) {
        overlyingType = type;
    }

    /** A shadow of the given blur radius (px); the offset is not drawn, the colour from Android 9 on. */
    public void setShadow(float radius, int dx, int dy, int color) {
        setElevation(radius);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineSpotShadowColor(color);
            setOutlineAmbientShadowColor(color);
        }
    }
}
