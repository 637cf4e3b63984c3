/*
 * Draws a text watermark across a view, optionally tiled in X, Y or both, on a canvas rotated
 * about the view centre. Settings come from public fields or the setters, and draw reads them on
 * every call. draw picks the drawing size, fills the background and rotates the canvas, then
 * drawTiled sets up the paint, works out the area to cover and draws the text copies. drawTiled
 * resets the shared paint when it finishes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * 水印
 *
 */
public class WatermarkDrawable2 extends Drawable {

    /**
     * 文本
     */
    public CharSequence text;

    /**
     * 文本大小尺寸
     */
    public int textSize;

    /**
     * 文本颜色值
     */
    public int textColor;

    /**
     * 背景色
     */
    public int backgroundColor;

    /**
     * x轴上的距离
     */
    public int spacingX;

    /**
     * y轴上的距离
     */
    public int spacingY;

    /**
     * 角度
     */
    public int rotation;

    /**
     * 透明度
     */
    public int alpha;

    /**
     * 视图宽度
     */
    public int viewWidth;

    /**
     * 视图高度
     */
    public int viewHeight;

    /**
     * 是否横向重复
     */
    public boolean repeatX;

    /**
     * 是否纵向重复
     */
    public boolean repeatY;

    /**
     * 画笔
     */
    public Paint paint = new Paint();

    /**
     * 设置文本
     *
     * @param text 文本
     */
    public void setText(CharSequence text) {
        this.text = text;
    }


    /**
     * 设置文本颜色值
     *
     * @param textColor textColor
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * 设置文本尺寸
     *
     * @param textSize textSize
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 设置间距
     *
     * @param spacingX x
     * @param spacingY y
     */
    public void setSpacing(int spacingX, int spacingY) {
        this.spacingX = spacingX;
        this.spacingY = spacingY;
    }

    /**
     * 设置控件大小
     *
     * @param width  宽度
     * @param height 长度
     */
    public void setSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /**
     * 设置角度
     *
     * @param rotation 角度
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * 设置是否重复绘制
     *
     * @param repeatX 是否横向重复
     * @param repeatY 是否纵向重复
     */
    public void setRepeat(boolean repeatX, boolean repeatY) {
        this.repeatX = repeatX;
        this.repeatY = repeatY;
    }

    @Override
    public void setAlpha(int alpha) {
        // Stores the alpha used by drawTiled for the text; it does not affect the background fill.
        this.alpha = alpha;
    }

    /**
     * 设置透明度
     *
     * @param alpha 透明度
     */
    public void setAlphaValue(int alpha) {
        // Same effect as setAlpha.
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // 不需要
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void draw(Canvas canvas) {
        LogFileManager.logDebug("WatermarkDrawable", "draw start:" + System.currentTimeMillis());

        // A positive size set through setSize takes priority over the drawable bounds.
        int width = viewWidth > 0 ? viewWidth : getBounds().width();
        int height = viewHeight > 0 ? viewHeight : getBounds().height();

        LogFileManager.logDebug("WatermarkDrawable", "view's width:" + width + ", view's height:" + height);

        // With no usable size nothing is drawn, not even the background.
        if (width <= 0 || height <= 0) {
            return;
        }

        // A background value of 0 leaves the canvas unfilled.
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }

        // save and restore keep the rotation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.rotate(rotation, width / 2, height / 2);
        // 绘制水印
        if (!TextUtils.isEmpty(text)) {
            drawTiled(canvas, width, height);
        }
        canvas.restore();
        LogFileManager.logDebug("WatermarkDrawable", "draw end:" + System.currentTimeMillis());
    }

    public final void drawTiled(Canvas canvas, int width, int height) {
        // With textColor 0 the paint keeps its color, which after the reset at the end of
        // drawTiled is the Paint default.
        if (textColor != 0) {
            paint.setColor(textColor);
        }
        // Alpha is applied after setColor because setColor also replaces the paint's alpha.
        paint.setAlpha(alpha);
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        Rect rect = new Rect();
        paint.getTextBounds(text.toString(), 0, text.length(), rect);
        int textWidth = rect.width();
        int textHeight = rect.height();

        // Works out the box that covers the rotated view; the sign of the rotation is dropped.
        // Example: a 100x50 view at 90 degrees gives a 50x100 box, so startX 25, startY -25, endX
        // 75, endY 75.
        double angle = Math.abs(rotation) * (Math.PI / 180);
        int tileBoundsWidth = (int) (width * Math.cos(angle) + height * Math.sin(angle));
        int tileBoundsHeight = (int) (width * Math.sin(angle) + height * Math.cos(angle));
        int startX = (int) (width / 2f - Math.abs(tileBoundsWidth) / 2f);
        int startY = (int) (height / 2f - Math.abs(tileBoundsHeight) / 2f);
        int endX = startX + Math.abs(tileBoundsWidth);
        int endY = startY + Math.abs(tileBoundsHeight);
        if (repeatX && repeatY) {
            // Each row moves y down by textHeight + spacingY and one more from ++y, and each copy
            // in a row is textWidth + spacingX after the previous one. Rows at odd y start shifted
            // right from startX.
            for (int y = startY; y <= endY; y += textHeight + spacingY, ++y) {
                int x;
                if (y % 2 == 1) {
                    x = startX + textWidth + (spacingX - textWidth) / 2;
                } else {
                    x = startX;
                }
                while (x <= endX) {
                    canvas.drawText(text, 0, text.length(), x, y, paint);
                    x += textWidth + spacingX;
                }
            }
        } else if (repeatX) {
            // A single row drawn with its baseline at spacingY, not at startY.
            for (int x = startX; x <= endX; x += textWidth + spacingX) {
                canvas.drawText(text, 0, text.length(), x, spacingY, paint);
            }
        } else if (repeatY) {
            // A single column at x = spacingX, from startY down to endY.
            for (int y = startY; y <= endY; y += textHeight + spacingY) {
                canvas.drawText(text, 0, text.length(), spacingX, y, paint);
            }
        } else {
            // One copy with its baseline at (spacingX, spacingY).
            canvas.drawText(text, 0, text.length(), spacingX, spacingY, paint);
        }
        // Resets the paint so each draw rebuilds its settings from the fields.
        paint.reset();
    }
}
