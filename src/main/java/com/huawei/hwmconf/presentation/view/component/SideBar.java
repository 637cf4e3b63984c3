/*
 * Draws a vertical letter index and reports which letter a touch lands on. Letters are drawn at a
 * fixed letterHeight spacing, and the entry at chosenIndex is painted in the selected color. A
 * touch's y position is mapped proportionally over the view height to a list index. When that
 * index changes, the listener receives the letter and the view redraws. Callers can also move the
 * highlight with setChoose or setChooseLetter, or replace the list with setAlphabetArray, without
 * notifying the listener.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.DensityUtil;

public class SideBar extends View {
    public LetterChangeListener letterChangeListener;
    /**
     * The default list has 27 entries: "#" followed by A to Z.
     */
    public List<String> letters = new ArrayList<String>() {
        {
            add("#");
            add("A");
            add("B");
            add("C");
            add("D");
            add("E");
            add("F");
            add("G");
            add("H");
            add("I");
            add("J");
            add("K");
            add("L");
            add("M");
            add("N");
            add("O");
            add("P");
            add("Q");
            add("R");
            add("S");
            add("T");
            add("U");
            add("V");
            add("W");
            add("X");
            add("Y");
            add("Z");
        }
    };
    /**
     * Starts at 0, so "#" is highlighted first, and a first touch on "#" does not notify the
     * listener because the index is unchanged.
     */
    public int chosenIndex = 0;

    /**
     * Both values are converted to pixels once, when the field is initialized.
     */
    public int letterTextSize = DensityUtil.sp2px(AppContextHolder.getAppContext(), 14f);

    public int letterHeight = DensityUtil.dipToPx(AppContextHolder.getAppContext(), 20);

    /**
     * These are color resource ids, resolved through getResources in onDraw.
     */
    public int normalColor = R.color.hwmconf_color_normal_three;

    public int selectedColor = R.color.hwmconf_color_normal_six;

    public Paint letterPaint = new Paint();
    public int measuredWidth;
    public int measuredHeight;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 回调接口，提供给用户
     */
    public interface LetterChangeListener {
        void onLetterChanged(String currentLetter);
    }

    public void setOnTouchingLetterChangedListener(LetterChangeListener listener) {
        this.letterChangeListener = listener;
    }

    /**
     * 重写触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        final int preChoose = chosenIndex;
        final LetterChangeListener listener = letterChangeListener;
        // The index is proportional to the touch height. For example, with a height of 540 px and
        // 27 letters, y = 110 gives 110 / 540 × 27 = 5.5, which truncates to 5, "E".
        final int currentChoose = (int) (y / getHeight() * letters.size());
        switch (action) {
            // Lifting the finger keeps the current highlight; down, move and other actions can
            // change it.
            case MotionEvent.ACTION_UP:
                break;
            default:
                if (preChoose != currentChoose) {
                    // Touches past the bottom edge produce an index at or beyond the list size and
                    // are ignored.
                    if (currentChoose >= 0 && currentChoose < letters.size()) {
                        if (listener != null) {
                            listener.onLetterChanged(letters.get(currentChoose));
                        }
                        chosenIndex = currentChoose;
                        invalidate();
                    }
                }
                break;
        }

        // Every event is consumed, so the whole gesture stays with this view.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Letter i gets its baseline at letterHeight × (i + 1). With 20 dp spacing the baselines
        // fall at 20, 40, 60 dp and so on.
        float centerY = letterHeight;
        for (int i = 0; i < letters.size(); i++) {
            letterPaint.setColor(getResources().getColor(normalColor));
            letterPaint.setAntiAlias(true);
            letterPaint.setTextSize(letterTextSize);
            // 选中的状态
            if (i == chosenIndex) {
                letterPaint.setColor(getResources().getColor(selectedColor));
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - letterPaint.measureText(letters.get(i)) / 2;
            float yPos = centerY + i * centerY;
            canvas.drawText(letters.get(i), xPos, yPos, letterPaint);

            // The paint is reset after each letter, which is why color, anti-alias and size are
            // set again at the top of the loop.
            letterPaint.reset();// 重置画笔
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int paddingWidth = getPaddingLeft() + getPaddingRight() + getWidth();
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(paddingWidth, widthSize);
        } else {
            measuredWidth = paddingWidth;
        }
        // The height ignores the height spec and is always letterHeight × letter count; the
        // default 27 letters at 20 dp give 540 dp.
        measuredHeight = letterHeight * letters.size();
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setAlphabetArray(List<String> array) {
        // Stores the given list itself. A layout pass is requested because the measured height
        // depends on the count. chosenIndex is kept as it was.
        letters = array;
        requestLayout();
        invalidate();
    }

    public void setChoose(int choose) {
        if (chosenIndex != choose) {
            chosenIndex = choose;
            invalidate();
        }
    }

    /**
     * 根据字母选择位置，外部控制调用
     * @param letter 字母
     */
    public void setChooseLetter(String letter) {
        // Letters not in the list are ignored, and the listener is not called.
        if (letters.contains(letter)) {
            int index = letters.indexOf(letter);
            if (index != chosenIndex) {
                chosenIndex = index;
                invalidate();
            }
        }
    }
}
