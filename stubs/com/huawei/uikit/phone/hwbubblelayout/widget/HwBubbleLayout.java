// Stand-in for the UI kit's bubble layout (com.huawei.uikit), which is not published: a frame
// drawn as a rounded bubble with an arrow under it. Only the members the app calls.
package com.huawei.uikit.phone.hwbubblelayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HwBubbleLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF bubble = new RectF();
    private final float arrowSize;
    private final float radius;
    private boolean arrowPositionCenter = true;
    private int arrowPosition;

    public HwBubbleLayout(Context context) {
        this(context, null);
    }

    public HwBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        arrowSize = 8 * density;
        radius = 8 * density;
        paint.setColor(Color.WHITE);
        setWillNotDraw(false);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowSize);
    }

    /**
     * The width of the bubble, which is the width of this view.
     */
    public int getBubbleWidth() {
        return getWidth();
    }

    /**
     * True puts the arrow in the middle; false puts it at the position set last.
     */
    public void setArrowPositionCenter(boolean center) {
        arrowPositionCenter = center;
        invalidate();
    }

    /**
     * The arrow's distance, in pixels, from the bubble's left edge.
     */
    public void setArrowPosition(int position) {
        arrowPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float bottom = getHeight() - arrowSize;
        bubble.set(0, 0, width, bottom);
        float x = arrowPositionCenter ? width / 2 : Math.max(radius + arrowSize, Math.min(arrowPosition, width - radius - arrowSize));
        path.reset();
        path.addRoundRect(bubble, radius, radius, Path.Direction.CW);
        path.moveTo(x - arrowSize, bottom);
        path.lineTo(x, bottom + arrowSize);
        path.lineTo(x + arrowSize, bottom);
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
