/*
 * Draws a horizontal line two pixels above the bottom of a text field. It uses one color while the
 * field is empty and another once it has text; a text watcher swaps the paint color and the next
 * draw picks it up.
 */
package com.huawei.hwmcommonui.ui.view.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.huawei.hwmsdk.R;

public class SubLineEditText extends AppCompatEditText {
    public Paint linePaint;

    public SubLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(R.color.hwmconf_w3_widget_separator_line));
        linePaint.setAntiAlias(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    // Only the paint color changes here; the line shows the new color the next
                    // time the field is drawn.
                    linePaint.setColor(getResources().getColor(R.color.hwmconf_dialog_edit_text_underline));
                } else {
                    linePaint.setColor(getResources().getColor(R.color.hwmconf_w3_widget_separator_line));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line runs to Integer.MAX_VALUE and is clipped by the canvas, so it covers the full
        // width however far the text has scrolled. With no stroke width set, the paint draws a
        // hairline.
        canvas.drawLine(0, getHeight() - 2, Integer.MAX_VALUE, getHeight() - 2, linePaint);
    }
}
