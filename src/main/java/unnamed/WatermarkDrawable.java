/*
 * Drawable that tiles a text watermark across its bounds in rotated, staggered rows. Each copy is
 * drawn twice: first with strokePaint, which keeps the default fill style, in the highlight color,
 * then with fillPaint, set to stroke style, as a thin outline in the shadow color. The color pair
 * comes from a palette column chosen at construction. setText must supply the text before draw
 * runs.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.huawei.hwmfoundation.utils.LayoutUtil;

/**
 * 水印
 */
public class WatermarkDrawable extends Drawable {

    public Context context;

    public Paint fillPaint = new Paint();

    public Paint strokePaint = new Paint();

    public String text;

    /**
     * Row 0 holds shadow colors and row 1 holds highlight colors; column i of both rows forms one
     * theme.
     */
    public int[][] colorPalette = {
        {Color.parseColor("#0D000000"), Color.parseColor("#1A000000"), Color.parseColor("#1F000000")},
        {Color.parseColor("#0Dffffff"), Color.parseColor("#1Affffff"), Color.parseColor("#1Fffffff")}
    };

    public int angle = -8;

    public int textSize = 14;

    public int highlightColor = Color.parseColor("#0Dffffff");

    public int shadowColor = Color.parseColor("#0D000000");

    public int spacing = 100;

    public WatermarkDrawable(Context context) {
        this.context = context;
        applyTheme(0);
    }

    public WatermarkDrawable(Context context, int paletteIndex) {
        this.context = context;
        applyTheme(paletteIndex);
    }

    public final void applyTheme(int index) {
        // An index outside 0..2 is ignored and the field defaults are kept; those defaults equal
        // column 0.
        if (index < 0 || index >= colorPalette[0].length) {
            return;
        }
        shadowColor = colorPalette[0][index];
        highlightColor = colorPalette[1][index];
    }

    public WatermarkDrawable setText(String text) {
        this.text = text;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (context == null) {
            return;
        }
        // right and bottom are used as width and height, which assumes the bounds start at 0,0.
        int width = getBounds().right;
        int height = getBounds().bottom;
        // 透明画布
        canvas.drawColor(Color.TRANSPARENT);
        // 文字绘制属性
        fillPaint.setAntiAlias(true);
        int realTextSize = DensityUtil.spToPx(context, textSize);
        fillPaint.setTextSize(realTextSize);
        fillPaint.setColor(shadowColor);
        fillPaint.setStrokeWidth(LayoutUtil.dpToPxFloat(AppContextHolder.getContext(), 0.5f));
        fillPaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setTextSize(realTextSize);
        strokePaint.setColor(highlightColor);

        // 旋转画布
        canvas.save();
        canvas.rotate(angle);
        int i = 0;
        float textWidth = fillPaint.measureText(text);
        // Rows start at a tenth of the height and step by the spacing in px plus the text size.
        // For example, if dpToPx(spacing) gives 200 and the text is 28 px, rows are 228 px apart.
        for (int y = height / 10; y <= height; y += DensityUtil.dpToPx(spacing) + realTextSize, i++) {
            // 偶数行和奇数行交错开（错开宽度为一个文字宽度）
            for (int x = (int) (-width + i % 2 * textWidth); x < width; x += textWidth + DensityUtil.dpToPx(spacing)) {
                canvas.drawText(text, x, y, strokePaint);
                canvas.drawText(text, x, y, fillPaint);
            }
        }
        canvas.restore();
    }

    /**
     * Alpha and color filters are ignored, and getOpacity reports UNKNOWN.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
