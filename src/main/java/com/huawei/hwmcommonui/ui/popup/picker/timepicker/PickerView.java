/*
 * Draws a vertical wheel of string entries with the selected entry centred, larger and in the
 * selected colour, and lets the user drag it to change the selection. Touch moves add the finger's
 * travel to scrollOffset and step selectedPos, or rotate dataList in loop mode, each time the
 * offset passes half an item spacing. On release a Timer fires a ScrollTask every millisecond,
 * which posts to ScrollHandler, which calls scrollInertia on the handler's thread to settle the
 * offset and redraw. A "today" entry, a minute limit on a 24-entry hour list, and a year label in
 * an attached dialog add special cases to drawing and dragging.
 */
package com.huawei.hwmcommonui.ui.popup.picker.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwmsdk.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppContextHolder;
import unnamed.StringUtil;
import androidx.core.content.ContextCompat;

public class PickerView extends View {
    /**
     * Shared by every drawItem call, which sets its size, colour and alpha before each entry is
     * drawn.
     */
    public TextPaint textPaint;

    /**
     * Vertical pixel displacement of the selected entry from the centre; positive after dragging
     * down.
     */
    public float scrollOffset;
    /**
     * Half of itemSpacing; once the offset passes it in either direction, the selection moves one
     * entry.
     */
    public float scrollThreshold;
    public float itemSpacing;

    /**
     * Distance from the centre over which entries shrink and fade; at this distance or beyond they
     * reach their minimum size.
     */
    public float radius;
    public float centerX;
    public float centerY;

    public int selectedColor;
    public int unselectedColor;
    /**
     * Smallest text size; baseSize is the largest, drawn at the centre, and textSizeDelta is the
     * difference between them.
     */
    public float textSize;
    public float textSizeDelta;
    public float baseSize;

    public float lastTouchY;
    public List<String> dataList = new ArrayList<>();
    /**
     * Index into dataList of the centred entry; onDraw draws nothing when it is not below the list
     * size.
     */
    public int selectedPos;
    public boolean canScroll = true;

    /**
     * When true, drags rotate dataList in place and selectedPos stays fixed.
     */
    public boolean isLoop = false;

    /**
     * Limit in minutes checked by isBeyondLimit; 0 disables it.
     */
    public int limitationDuration = 0;

    /**
     * Cancelled and set to null on detach; onTouchEvent creates a new one on the next release.
     */
    public Timer timer = new Timer();
    public TimerTask scrollTask;
    public Handler handler = new ScrollHandler(this);
    public Context context;
    public Dialog dialog;
    /**
     * Entry that was centred at the previous draw, recorded only while dialog is non-null, so
     * adjustYearPicker can detect a wrap between two draws.
     */
    public String lastSelected;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context, attrs);
    }

    public void setLimitationDuration(int limitationDuration) {
        this.limitationDuration = limitationDuration;
    }

    public final void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_PickerView);
        // The gravity attribute defaults to centre; only LEFT and RIGHT change the paint
        // alignment, and any other value keeps it centred.
        int textAlign = typedArray.getInt(R.styleable.hwmconf_PickerView_hwmconf_cl_gravity, Gravity.CENTER);
        typedArray.recycle();

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);

        if (textAlign == Gravity.LEFT) {
            textPaint.setTextAlign(Paint.Align.LEFT);
        } else if (textAlign == Gravity.RIGHT) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        selectedColor = ContextCompat.getColor(context, R.color.hwmconf_selected_time_color);
        unselectedColor = ContextCompat.getColor(context, R.color.hwmconf_selected_time_black_color);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2F;
        centerY = getMeasuredHeight() / 2F;

        // Example with a measured height of 500: radius 125, baseSize 40, textSize 28,
        // textSizeDelta 12, itemSpacing 95.2 and scrollThreshold 47.6.
        radius = getMeasuredHeight() / 4F;

        baseSize = getMeasuredHeight() * 0.08F;
        textSize = baseSize * 0.7F;
        textSizeDelta = baseSize - textSize;

        itemSpacing = textSize * 3.4F;
        scrollThreshold = itemSpacing / 2;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending task is cancelled before the timer itself, and the timer is set to null so a
        // later release builds a new one.
        cancelScheduledTask();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (selectedPos >= dataList.size()) {
            return;
        }
        // When the next entry is the "today" string, the selection advances onto it and nothing is
        // drawn on this pass; another pass is requested instead.
        if (selectedPos + 1 < dataList.size() && dataList.get(selectedPos + 1).equals(
                AppContextHolder.getAppContext().getString(R.string.hwmconf_time_picker_today))) {
            selectedPos++;
            invalidate();
            return;
        }

        // Runs before lastSelected is overwritten, so it compares the current entry with the one
        // from the previous draw.
        adjustYearPicker();

        if (dialog != null) {
            lastSelected = dataList.get(selectedPos);
        }

        // Every entry is drawn, stacked itemSpacing apart above and below the selected one;
        // entries at or beyond radius use the minimum size and an alpha of 120.
        drawItem(canvas, selectedColor, scrollOffset, dataList.get(selectedPos));
        for (int i = 1; i <= selectedPos; i++) {
            drawItem(canvas, unselectedColor, scrollOffset - i * itemSpacing, dataList.get(selectedPos - i));
        }
        for (int i = 1; i < dataList.size() - selectedPos; i++) {
            drawItem(canvas, unselectedColor, scrollOffset + i * itemSpacing, dataList.get(selectedPos + i));
        }
    }

    // Moves the year shown in the dialog when the date wraps between the first and the last day of the year.
    public final void adjustYearPicker() {
        // The first and last day strings are built from the same date format, with month and day
        // filled in, so they can be compared with the list entries. Moving from the last day, or
        // from "today", onto the first day raises the year by one.
        String minDate = String.format(Locale.getDefault(),
                AppContextHolder.getAppContext().getString(R.string.hwmconf_data_picker_date_format), "01", "01");
        String maxDate = String.format(Locale.getDefault(),
                AppContextHolder.getAppContext().getString(R.string.hwmconf_data_picker_date_format), "12", "31");
        if (dialog != null && dataList.get(selectedPos).equals(minDate) && (maxDate.equals(lastSelected)
                || AppContextHolder.getAppContext().getString(R.string.hwmconf_time_picker_today).equals(lastSelected))) {
            TextView yearTv = dialog.findViewById(R.id.dpv_year);
            if (yearTv != null && !TextUtils.isEmpty(yearTv.getText())) {
                String yearVal = yearTv.getText().toString();
                // Text longer than five characters gives the four characters after the first;
                // shorter text is replaced by "0", so the new year becomes 1.
                if (yearVal.length() > 5) {
                    yearVal = yearVal.substring(1, 5);
                } else {
                    yearVal = "0";
                }
                int updatedYear = StringUtil.parseIntDefaultZero(yearVal) + 1;
                yearTv.setText(String.format(Locale.getDefault(),
                        AppContextHolder.getAppContext().getString(R.string.hwmconf_data_picker_year_format), updatedYear));
            }
        }
        // The reverse move, from the first day onto the last day or "today", lowers the year by
        // one.
        if (dialog != null && (dataList.get(selectedPos).equals(maxDate) || dataList.get(selectedPos).equals(
                AppContextHolder.getAppContext().getString(R.string.hwmconf_time_picker_today)))
                && minDate.equals(lastSelected)) {
            TextView yearTv = dialog.findViewById(R.id.dpv_year);
            if (yearTv != null && !TextUtils.isEmpty(yearTv.getText())) {
                String yearVal = yearTv.getText().toString();
                if (yearVal.length() > 5) {
                    yearVal = yearVal.substring(1, 5);
                } else {
                    yearVal = "0";
                }
                int updatedYear = StringUtil.parseIntDefaultZero(yearVal) - 1;
                yearTv.setText(String.format(Locale.getDefault(),
                        AppContextHolder.getAppContext().getString(R.string.hwmconf_data_picker_year_format), updatedYear));
            }
        }
    }

    public final void drawItem(Canvas canvas, int color, float offsetY, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // percent is 1 at the centre and falls off with the square of the distance, clamped at 0.
        // Example with radius 125 and offset 62.5: ratio 0.5 gives percent 0.75, so the size is 28
        // + 12 × 0.75 = 37 and the alpha is (int) 101.25 + 120 = 221.
        float ratioPosition = Math.abs(offsetY) / radius;
        float percent = (float) (1 - Math.pow(ratioPosition, 2));
        if (percent < 0) {
            percent = 0;
        }
        textPaint.setTextSize(textSize + textSizeDelta * percent);
        textPaint.setColor(color);
        textPaint.setAlpha((int) (135F * percent) + 120);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Subtracting the mean of the top and bottom font metrics places the text's vertical
        // middle at centerY + offsetY.
        float baseline = centerY + offsetY - (fontMetrics.top + fontMetrics.bottom) / 2;

        // The x position follows the paint alignment: the left edge, the centre, or the full width
        // for right alignment.
        float posX = centerX;
        if (textPaint.getTextAlign() == Paint.Align.LEFT) {
            posX = 0;
        } else if (textPaint.getTextAlign() == Paint.Align.RIGHT) {
            posX = centerX * 2;
        }
        // The text is cut with an ellipsis at the end so it fits the full measured width (centerX
        // × 2).
        CharSequence ellipsize = TextUtils.ellipsize(
                text, textPaint, centerX * 2, TextUtils.TruncateAt.END);
        canvas.drawText(ellipsize, 0, ellipsize.length(), posX, baseline, textPaint);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When canScroll is false, the event is not dispatched, so onTouchEvent never runs and
        // false is returned.
        return canScroll && super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any settling task so the finger takes over from the current offset.
                cancelScheduledTask();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // Judge the degree of drag. If the degree is low, make the offset 0 directly.
                if (Math.abs(scrollOffset) < 0.01) {
                    scrollOffset = 0;
                } else {
                    cancelScheduledTask();
                    // The task starts at once and repeats every millisecond until scrollInertia
                    // cancels it.
                    scrollTask = new ScrollTask(handler);
                    if (timer == null) {
                        timer = new Timer();
                    }
                    timer.schedule(scrollTask, 0, 1);
                }
                break;
            default:
                break;
        }

        return true;
    }

    public final void scrollInertia() {
        // Each tick moves the offset 1000 pixels toward zero; any magnitude below 1000 snaps to 0
        // and cancels the task.
        if (Math.abs(scrollOffset) < 1000) {
            scrollOffset = 0;
            if (scrollTask != null) {
                cancelScheduledTask();
            }
        } else if (scrollOffset > 0) {
            scrollOffset -= 1000;
            // On a downward offset with "today" centred, or an upward one past the hour limit, the
            // tick changes the offset but returns without requesting a redraw.
            if (selectedPos < dataList.size() && dataList.get(selectedPos).equals(
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_time_picker_today))) {
                return;
            }
        } else {
            scrollOffset += 1000;
            if (isBeyondLimit(selectedPos)) {
                return;
            }
        }
        invalidate();
    }

    public final void handleMove(MotionEvent event) {
        float touchY = event.getY();
        // The finger's travel since the last event accumulates in scrollOffset. Example with
        // spacing 95.2: an offset of 50 passes 47.6, so the previous entry is selected and the
        // offset becomes 50 − 95.2 = −45.2, keeping the text under the finger.
        float difVal = touchY - lastTouchY;
        scrollOffset += difVal;
        if (scrollOffset > scrollThreshold) {
            // Dragging toward earlier entries stops at "today". lastTouchY is still updated on this
            // return, so the next move measures from this point.
            if (dataList.get(selectedPos).equals(AppContextHolder.getAppContext().getString(R.string.hwmconf_time_picker_today))) {
                lastTouchY = touchY;
                return;
            }
            if (isLoop) {
                moveLastToFront();
            } else {
                // At either end of a non-looping list, the offset is kept beyond the threshold, so
                // the end entry is drawn displaced until release.
                if (selectedPos == 0) {
                    lastTouchY = touchY;
                    invalidate();
                    return;
                }
                selectedPos--;
            }
            scrollOffset -= itemSpacing;
        } else if (scrollOffset < -scrollThreshold) {
            // Upward drags stop at the first hour position past the limit; lastTouchY is still
            // updated.
            if (isBeyondLimit(selectedPos)) {
                lastTouchY = touchY;
                return;
            }
            if (isLoop) {
                moveFirstToEnd();
            } else {
                if (selectedPos == dataList.size() - 1) {
                    lastTouchY = touchY;
                    invalidate();
                    return;
                }
                selectedPos++;
            }
            scrollOffset += itemSpacing;
        }
        lastTouchY = touchY;
        invalidate();
    }

    // Only applies to a 24-entry hour list: an hour is blocked when it exceeds the limit given in minutes.
    public final boolean isBeyondLimit(int selectedPosition) {
        if (dataList != null && dataList.size() != 24) {
            return false;
        }
        if (limitationDuration == 0) {
            return false;
        }

        // Example with a limit of 150: position 1 gives 120, which is allowed, while position 2
        // gives 180, which exceeds it, so dragging stops there. A list whose size is not 24, or a
        // limit of 0, never blocks.
        return ((selectedPosition + 1) * 60 > limitationDuration);
    }

    public final void moveFirstToEnd() {
        if (isLoop && !dataList.isEmpty()) {
            // Takes the entry at index 0 and appends it, so each entry moves up one index and the
            // centred entry becomes the one that followed it.
            String first = dataList.get(dataList.size() - dataList.size());
            dataList.remove(dataList.size() - dataList.size());
            dataList.add(first);
        }
    }

    public final void moveLastToFront() {
        if (isLoop && !dataList.isEmpty()) {
            // The reverse rotation: the last entry moves to index 0, so the centred entry becomes
            // the one before it.
            String last = dataList.get(dataList.size() - 1);
            dataList.remove(dataList.size() - 1);
            dataList.add(0, last);
        }
    }

    public final void cancelScheduledTask() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            // purge removes cancelled tasks from the timer's queue.
            timer.purge();
        }
    }

    public void setDataList(List<String> list) {
        // A null or empty list is ignored and the current list stays. A new list is stored by
        // reference, so loop rotations reorder the caller's list, and the selection resets to the
        // first entry.
        if (list == null || list.isEmpty()) {
            return;
        }
        dataList = list;
        selectedPos = 0;
        invalidate();
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setOnSelectListener(OnSelectListener listener) {
    }

    public String getDataContext() {
        // Returns the centred entry; with the initial empty list this get throws
        // IndexOutOfBoundsException.
        return dataList.get(selectedPos);
    }

    public interface OnSelectListener {
    }

    /**
     * Holds the view weakly, so queued messages do not keep a detached view alive. It is bound to
     * the looper of the thread that constructs the view, so scrollInertia runs there and not on
     * the Timer thread.
     */
    public static class ScrollHandler extends Handler {
        public WeakReference<PickerView> viewRef;

        public ScrollHandler(PickerView pickerView) {
            this.viewRef = new WeakReference<>(pickerView);
        }

        @Override
        public void handleMessage(Message msg) {
            PickerView pickerView = viewRef.get();
            if (pickerView == null) {
                return;
            }
            pickerView.scrollInertia();
        }
    }

    /**
     * Runs on the Timer's background thread and only posts an empty message; all state changes
     * happen in the handler.
     */
    public static class ScrollTask extends TimerTask {
        public WeakReference<Handler> handlerRef;

        public ScrollTask(Handler handler) {
            this.handlerRef = new WeakReference<>(handler);
        }

        @Override
        public void run() {
            Handler handler = handlerRef.get();
            if (handler == null) {
                return;
            }
            handler.sendEmptyMessage(0);
        }
    }

}
