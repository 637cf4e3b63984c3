/*
 * Text view that draws plain String text itself and stretches lines across the full width by
 * spreading extra space between characters. onDraw walks the lines of the TextView layout and
 * justifies every line except the last through drawJustifiedLine. The last line is drawn
 * left-aligned, unless justifyOnlyOneLine is set and there is only one line, which is then
 * justified too. Text that is not a String, such as styled text, uses normal drawing. setTextColor
 * also sets the paint color, because the lines are drawn with getPaint().
 */
package com.huawei.hwmcommonui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.huawei.hwmsdk.R;

public class JustifyTextView extends AppCompatTextView {

    public boolean          justifyOnlyOneLine;

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public JustifyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public final void drawJustifiedLine(Canvas canvas, String line, float posY, float textLineWidth) {
        // An empty line draws nothing.
        if (line.length() < 1) {
            return;
        }

        float posX = this.getPaddingLeft();
        boolean endFlag = line.charAt(line.length() - 1) == '\n';
        int letterNum = line.length() - 1;
        // A line ending in a newline closes a paragraph, and a one-character line has no gaps, so
        // both are drawn unchanged.
        if (endFlag || letterNum == 0) {
            canvas.drawText(line, posX, posY, this.getPaint());
            return;
        }

        // The leftover width is the content width minus the text's natural width, split across
        // letterNum gaps between characters: with a 300 px content width, 240 px of text and 7
        // characters, each of the 6 gaps is 10 px.
        final float justifyWidth = this.getMeasuredWidth() - textLineWidth
                - this.getPaddingLeft() - this.getPaddingRight();
        float spaceSize = justifyWidth / letterNum;
        // Each character is drawn on its own at posX, then posX moves on by that character's width
        // plus the gap.
        for (int i = 0; i < line.length(); i++) {
            String charText = String.valueOf(line.charAt(i));
            float cw = Layout.getDesiredWidth(charText, this.getPaint());
            canvas.drawText(charText, posX, posY, this.getPaint());
            posX += cw + spaceSize;
        }
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_JustifyTextView);
        justifyOnlyOneLine = typedArray.getBoolean(R.styleable.hwmconf_JustifyTextView_justifyOnlyOneLine, false);
        typedArray.recycle();
        // Passes the current color back through the override so the paint used in onDraw gets the
        // same color.
        setTextColor(getCurrentTextColor());
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence textValue = this.getText();
        if (textValue instanceof String == false) {
            super.onDraw(canvas);
            return;
        }
        String text = (String)textValue;
        Layout layout = this.getLayout();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Baselines from the layout are shifted by the top padding because drawing here uses
            // view coordinates.
            final int lineBaseLine = layout.getLineBaseline(i) + this.getPaddingTop();
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            if (justifyOnlyOneLine && layout.getLineCount() == 1) {
                String bfline = text.substring(lineStart, lineEnd);
                float bflineWidth = Layout.getDesiredWidth(text, lineStart, lineEnd, this.getPaint());
                drawJustifiedLine(canvas, bfline, lineBaseLine, bflineWidth);
            } else if (i == layout.getLineCount() - 1) {
                // The last line takes the rest of the text from lineStart onward and is drawn
                // left-aligned without justification.
                String lastLine = text.substring(lineStart);
                canvas.drawText(lastLine, this.getPaddingLeft(), lineBaseLine, this.getPaint());
                break;
            } else {
                String iLine = text.substring(lineStart, lineEnd);
                float iLineWidth = Layout.getDesiredWidth(text, lineStart, lineEnd, this.getPaint());
                drawJustifiedLine(canvas, iLine, lineBaseLine, iLineWidth);
            }
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        this.getPaint().setColor(color);
    }
}
