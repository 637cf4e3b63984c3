/*
 * Provides an editable text field that shows a clear icon in its right-hand compound-drawable slot
 * while it has focus and holds text, and empties the text when that icon is tapped. Every
 * constructor calls initAttrs, which resolves the icon from XML attributes or falls back to a
 * default. Focus and text changes then toggle the icon through setClearIconVisible, and
 * onTouchEvent reads the same slot to detect a tap. When the field gains focus, it also registers
 * a one-shot layout listener on the content root.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatEditText;

import lib.conf.resources.ConfDrawableRes;
import common.base.res.RStyleable;

public class ClearableEditText extends AppCompatEditText {
    public Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        this.initAttrs(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttrs(context, attrs);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initAttrs(context, attrs);
    }

    private void setClearIconVisible(boolean visible) {
        // Slots 0, 1 and 3 (left, top, bottom) are passed back unchanged, so only slot 2 changes.
        // Intrinsic bounds size the icon from its own dimensions, and onTouchEvent later uses that
        // size as the tap width.
        this.setCompoundDrawablesWithIntrinsicBounds(this.getCompoundDrawables()[0], this.getCompoundDrawables()[1], visible ? this.clearIcon : null, this.getCompoundDrawables()[3]);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if(attrs != null) {
            // Attributes are read only when the view is inflated from XML, and the TypedArray is
            // recycled straight after the single read.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, RStyleable.hwmconf_ClearableEditText);
            this.clearIcon = typedArray.getDrawable(RStyleable.hwmconf_ClearableEditText_hwmconf_clearButtonBackground);
            typedArray.recycle();
        }

        // This fallback covers both a view built in code and XML that omits the attribute.
        if(this.clearIcon == null) {
            this.clearIcon = this.getResources().getDrawable(ConfDrawableRes.hwmconf_edittext_clear);
        }

    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus always hides the icon. Gaining focus shows it only if the text is not
        // empty.
        this.setClearIconVisible(focused && this.length() > 0);
        if(focused) {
            View contentView;
            // Without a content root, no listener is registered and focus is never cleared
            // automatically.
            if((contentView = this.getRootView().findViewById(android.R.id.content)) == null) {
                return;
            }

            // Drops the focus once the soft keyboard has been hidden again
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // The first callback never clears focus. A later pass whose visible frame bottom
                // equals the content bottom clears focus and removes the listener, so it acts at
                // most once.
                public boolean laidOut = false;

                @Override
                public void onGlobalLayout() {
                    Rect visibleFrame = new Rect();
                    contentView.getWindowVisibleDisplayFrame(visibleFrame);
                    if(this.laidOut && visibleFrame.bottom == contentView.getBottom()) {
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        ClearableEditText.this.clearFocus();
                    }

                    this.laidOut = true;
                }
            });
        }

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Checking hasFocus keeps text set while the field is unfocused from showing the icon.
        this.setClearIconVisible(this.hasFocus() && text.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap released on the right-hand drawable clears the text
        if(event.getAction() == 1 && this.getCompoundDrawables()[2] != null && (float)(this.getWidth() - this.getPaddingRight()) >= event.getX() && event.getX() >= (float)(this.getWidth() - this.getPaddingRight() - this.getCompoundDrawables()[2].getBounds().width())) {
            // Action 1 is ACTION_UP. The hit zone runs leftwards from the inner edge of the right
            // padding by the icon's width. For example, width 400, padding 20 and an icon 48 wide
            // accept x from 332 to 380.
            this.setText("");
        }

        // The event still reaches the superclass, so normal cursor and focus handling run. The
        // setText call above also triggers onTextChanged, which hides the icon.
        return super.onTouchEvent(event);
    }

    /**
     * Replacing the icon does not redraw an icon already shown; the new one appears on the next
     * focus or text change.
     */
    public void setDrawable(Drawable clearIcon) {
        this.clearIcon = clearIcon;
    }
}
