/*
 * Computes a grid's cell width and its measured width and height from the total width, padding,
 * spacing and column count inherited from GridLayoutBase. measure must run before getMeasuredWidth
 * returns a current value.
 */
package unnamed;

import android.util.Log;

public class GridColumnLayout extends GridLayoutBase {

    public static final String TAG = "b";

    public int contentWidth;
    public int measuredHeight;
    public int measuredWidth;

    @Override
    public void measure() {
        if (columnCount == 0) {
            Log.e(TAG, "total column is 0");
            return;
        }
        // For example, total width 1000, padding 20, spacing 16 and 4 columns give (1000 - 40 -
        // 48) / 4 = 228 per cell and a span of 4 of 960; a span of -2 then gives 1000.
        cellWidth = (float) (totalWidth - padding * 2 - spacing * (columnCount - 1)) / columnCount;
        contentWidth = (int) (getSpanWidth(columnCount) + 0.5f);
        measuredWidth = widthSpan == -2 ? contentWidth + padding * 2
                : (int) (getSpanWidth(widthSpan) + getExtraSpacing(true) + 0.5f);
        measuredHeight = heightSpan == -2 ? contentWidth + padding * 2
                : (int) (getSpanWidth(heightSpan) + getExtraSpacing(false) + 0.5f);
    }

    /**
     * Adds two spacings only for layout mode 1 or 17 with 4 columns (width only), and for mode 19
     * with 8 or 12 columns.
     */
    public final int getExtraSpacing(boolean isHorizontal) {
        switch (layoutMode) {
            case 1:
            case 17:
                if (columnCount == 4 && isHorizontal) {
                    return spacing * 2;
                }
                break;
            case 19:
                if (columnCount == 8 || columnCount == 12) {
                    return spacing * 2;
                }
                break;
            default:
        }
        return 0;
    }

    @Override
    public final int getMeasuredWidth() {
        return measuredWidth;
    }

    public final float getSpanWidth(int span) {
        return cellWidth * span + spacing * (span - 1);
    }

}
