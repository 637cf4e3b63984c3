/*
 * An auto-complete field that paints its own icons near the end edge: clear, password show/hide,
 * and drop-down or arrow-up for the suggestion list. Focus changes, text changes, touches and list
 * dismissal set the flags that decide which icons onDraw paints. updatePadding, also called from
 * onDraw, resizes the end padding to match. Touches are tested against the same pixel zones where
 * the icons are drawn; a touch in an active zone is consumed, and on ACTION_UP it clears the text,
 * toggles masking, or opens or closes the list.
 */
package com.huawei.hwmcommonui.ui.view.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;
import androidx.core.content.ContextCompat;

public class MultifunctionEditText extends AppCompatAutoCompleteTextView implements AutoCompleteTextView.OnDismissListener {
    public static final int CLEAR_DRAWABLE = R.drawable.hwmconf_comui_edittext_clear;
    public static final int VISIBLE_DRAWABLE = R.drawable.hwmconf_commonui_pwd_view;
    public static final int INVISIBLE_DRAWABLE = R.drawable.hwmconf_commonui_pwd_hide;
    public static final int DROP_DOWN_DRAWABLE = R.drawable.hwmconf_commonui_account_arrow_down;
    public static final int ARROW_UP_DRAWABLE = R.drawable.hwmconf_commonui_account_arrow_up;

    /**
     * These are read during field initialization, before init runs, and serve as fallbacks for the
     * size attributes.
     */
    public final int defaultSpacing = getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_16);
    public final int zeroSpacing = getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_0);
    public final int defaultBtnWidth = getResources()
            .getDimensionPixelSize(R.dimen.hwmconf_dp_20);

    public Paint iconPaint;

    public Bitmap clearBitmap;
    public Bitmap visibleBitmap;
    public Bitmap invisibleBitmap;
    public Bitmap dropDownBitmap;
    public Bitmap arrowUpBitmap;

    /**
     * When no attributes are given these stay 0; init then replaces a zero spacing and a zero
     * width with the defaults, while btnSpacingRight stays 0.
     */
    public int btnSpacing = 0;
    public int btnSpacingRight = 0;
    public int btnWidth = 0;
    /**
     * The last end padding total. updatePadding compares its new total with this value and calls
     * setPadding only when they differ; the value computed in init is only this starting baseline,
     * not applied padding.
     */
    public int totalPaddingRight;

    public int clearDrawableId = 0;
    public int visibleDrawableId = 0;
    public int invisibleDrawableId = 0;
    public int dropDownDrawableId = 0;
    public int arrowUpDrawableId = 0;

    public boolean showAndHideMode = false;
    public boolean passwordVisible = false;
    public boolean showClearIcon = false;
    public boolean showDropDownIcon = false;
    public boolean dropDownShowing = false;

    public boolean isRtl = false;

    public MultifunctionEditText(Context context) {
        super(context);
        init(context, null);
    }

    public MultifunctionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MultifunctionEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        iconPaint.setStyle(Paint.Style.STROKE);

        // Without attributes every drawable id stays 0, and loadBitmap substitutes the matching
        // default drawable.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.hwmconf_MultifunctionEditText);
            clearDrawableId = typedArray.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_clearDrawable, CLEAR_DRAWABLE);
            visibleDrawableId = typedArray.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_visibleDrawable, VISIBLE_DRAWABLE);
            invisibleDrawableId = typedArray.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_invisibleDrawable, INVISIBLE_DRAWABLE);
            dropDownDrawableId = typedArray.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_drop_downDrawable, DROP_DOWN_DRAWABLE);
            arrowUpDrawableId = typedArray.getResourceId(R.styleable.hwmconf_MultifunctionEditText_hwmconf_arrow_upDrawable, ARROW_UP_DRAWABLE);
            btnWidth = typedArray.getDimensionPixelSize(R.styleable.hwmconf_MultifunctionEditText_hwmconf_btnWidth, defaultBtnWidth);
            btnSpacing = typedArray.getDimensionPixelSize(R.styleable.hwmconf_MultifunctionEditText_hwmconf_btnSpacing, defaultSpacing);
            btnSpacingRight = typedArray.getDimensionPixelSize(R.styleable.hwmconf_MultifunctionEditText_hwmconf_btnSpacing_right, zeroSpacing);
            showAndHideMode = typedArray.getBoolean(R.styleable.hwmconf_MultifunctionEditText_hwmconf_showAndHideMode, false);
            typedArray.recycle();
        }

        clearBitmap = loadBitmap(context, clearDrawableId, CLEAR_DRAWABLE);
        visibleBitmap = loadBitmap(context, visibleDrawableId, VISIBLE_DRAWABLE);
        invisibleBitmap = loadBitmap(context, invisibleDrawableId, INVISIBLE_DRAWABLE);
        dropDownBitmap = loadBitmap(context, dropDownDrawableId, DROP_DOWN_DRAWABLE);
        arrowUpBitmap = loadBitmap(context, arrowUpDrawableId, ARROW_UP_DRAWABLE);

        if (btnSpacing == 0) {
            btnSpacing = defaultSpacing;
        }

        if (btnWidth == 0) {
            btnWidth = defaultBtnWidth;
        }

        // With the defaults of 16dp spacing, 0 right spacing and 20dp width, this is 16*2 + 0 +
        // 20*2 = 72dp, in pixels.
        totalPaddingRight = btnSpacing * 2 + btnSpacingRight + btnWidth * 2;

        passwordVisible = isPasswordInputType(getInputType());
        setOnDismissListener(this);
        setFocusableInTouchMode(true);
        // The direction comes from the application context, not from this view's own layout
        // direction.
        isRtl = LayoutUtil.isRtlLayout(AppContextHolder.getAppContext());
    }

    /**
     * Renders the drawable once, at its intrinsic size, into a new ARGB_8888 bitmap, with id 0
     * falling back to the default. The drawable must report a positive intrinsic width and height,
     * because Bitmap.createBitmap rejects zero or negative sizes.
     */
    public final Bitmap loadBitmap(Context context, int drawableId, int defaultDrawableId) {
        Bitmap bitmap;
        if (drawableId == 0) {
            drawableId = defaultDrawableId;
        }
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns true only when each of the four masks shares at least one bit with the input type.
     */
    public final boolean isPasswordInputType(int inputType) {
        return (inputType & 0x80) != 0 && (inputType & 0x10) != 0 && (inputType & 0x90) != 0 && (inputType & 0xe0) != 0;
    }

    /**
     * Returns false both when there is no adapter and when the adapter is empty.
     */
    public final boolean hasAdapterItems() {
        Adapter adapter = getAdapter();
        if (adapter != null) {
            return (adapter.getCount() != 0);
        }
        return false;
    }

    /**
     * The slot beside the edge, used by the arrow-up, drop-down or show/hide icon, costs btnWidth
     * + btnSpacing/3. The clear icon adds btnWidth + btnSpacing when that slot is taken, or
     * btnWidth + btnSpacing/3 when it is not, plus btnSpacingRight. With a width of 60 and spacing
     * of 48 this gives 76 for the edge slot, or 76 + 108 = 184 with clear. In RTL the edge slot is
     * placed on the right and the rest on the left; otherwise the whole total goes on the right.
     */
    public final void updatePadding() {
        int tempTotalPaddingRight = 0;  // 紧挨着编辑框边框的图标占的空间
        if (dropDownShowing || showDropDownIcon || (showAndHideMode && !TextUtils.isEmpty(getText()))) {
            tempTotalPaddingRight = btnWidth + btnSpacing / 3;
        }
        int sidePadding = tempTotalPaddingRight;
        if (showClearIcon) {
            tempTotalPaddingRight += (tempTotalPaddingRight == 0 ? btnWidth + btnSpacing / 3 : btnWidth + btnSpacing) + btnSpacingRight; // 如果tempTotalPaddingRight为0，使用btnWidth+btnSpacing/3
        }
        // This method runs on every draw, so setPadding is called only when the total changes or,
        // in RTL, when the right padding no longer matches the edge slot.
        if (tempTotalPaddingRight != totalPaddingRight || (isRtl && getPaddingRight() != sidePadding)) {
            totalPaddingRight = tempTotalPaddingRight;
            if (isRtl) {
                setPadding(totalPaddingRight - sidePadding, getPaddingTop(), sidePadding, getPaddingBottom());

            } else {
                setPadding(getPaddingLeft(), getPaddingTop(), totalPaddingRight, getPaddingBottom());
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Icons are drawn after the text so they cover it, and the padding is then brought in line
        // with the flags this frame used.
        super.onDraw(canvas);
        drawIcons(canvas);
        updatePadding();
    }

    public final void drawIcons(Canvas canvas) {
        // Each call uses alpha 1, and the arrow-up, drop-down and show/hide icons all share the
        // edge slot; when more than one of these flags is set, the later bitmap is drawn over the
        // earlier.
        if (dropDownShowing) {
            drawIcon(1, canvas, arrowUpBitmap);
        }

        if (showDropDownIcon) {
            drawIcon(1, canvas, dropDownBitmap);
        }

        if (showAndHideMode) {
            if (!TextUtils.isEmpty(getText())) {
                drawIcon(1, canvas, passwordVisible ? visibleBitmap : invisibleBitmap);
            }
        }

        if (showClearIcon) {
            drawClearIcon(1, canvas);
        }
    }

    /**
     * alphaWidth is the icon's right edge in scrolled content coordinates: width plus scroll,
     * minus the show/hide slot when that mode is on, minus btnSpacingRight. At alpha 1 the shrink
     * term is zero and the icon is a vertically centred square of btnWidth. With width 600,
     * spacing 48, width 60 and show/hide on, the icon spans 432 to 492. In RTL the right edge is
     * btnSpacingRight + btnWidth from the start.
     */
    public final void drawClearIcon(float alpha, Canvas canvas) {
        // 图标右边缘的横坐标
        int alphaWidth = (int) (getWidth() + getScrollX() - (showAndHideMode ? btnSpacing + btnWidth : 0) - btnSpacingRight - btnWidth * (1 - alpha) / 2);
        if (isRtl) {
            alphaWidth = (int) (getScrollX() + btnSpacingRight + btnWidth * (1 + alpha) / 2);
        }
        // iv左上角的横坐标减去iv宽的最终值
        int left = (int) (alphaWidth - (btnWidth * alpha));
        //(控件高度 - iv高度) / 2
        int y = (int) ((getHeight() - (btnWidth * alpha)) / 2);
        Rect rect = new Rect(left, y, alphaWidth, (int) (y + btnWidth * alpha));
        canvas.drawBitmap(clearBitmap, null, rect, iconPaint);
    }

    /**
     * Uses the same geometry as drawClearIcon but subtracts only btnSpacingRight, so the icon sits
     * against the right edge. It does so in RTL as well, which matches the right padding that
     * updatePadding reserves there.
     */
    public final void drawIcon(float alpha, Canvas canvas, Bitmap bitmap) {
        if (bitmap == null || canvas == null) {
            return;
        }
        // 图标右边缘的横坐标
        int alphaWidth = (int) (getWidth() + getScrollX() - btnWidth * (1 - alpha) / 2) - btnSpacingRight;
        // iv左上角的横坐标减去iv宽的最终值
        int left = (int) (alphaWidth - (btnWidth * alpha));
        //(控件高度 - iv高度) / 2
        int y = (int) ((getHeight() - (btnWidth * alpha)) / 2);
        Rect rect = new Rect(left, y, alphaWidth, (int) (y + btnWidth * alpha));
        canvas.drawBitmap(bitmap, null, rect, iconPaint);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // With empty text the flags stay as onTextChanged left them, so focus alone never shows
        // the clear icon.
        if (getText() == null || getText().length() <= 0) {
            return;
        }
        dropDownShowing = false;
        if (focused) {
            showClearIcon = true;
            showDropDownIcon = false;
        } else {
            showClearIcon = false;
            showDropDownIcon = hasAdapterItems();
        }
        invalidate();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int length,
                                 int afterLength) {
        super.onTextChanged(text, start, length, afterLength);
        // The flags are rebuilt from scratch on every change. Text with focus shows clear;
        // otherwise the drop-down icon appears whenever the adapter has items. Any change ends the
        // arrow-up state.
        boolean hasItems = hasAdapterItems();
        dropDownShowing = false;
        if (text.length() > 0) {
            if (isFocused()) {
                showDropDownIcon = false;
                showClearIcon = true;
            } else {
                if (hasItems) {
                    showDropDownIcon = true;
                    showClearIcon = false;
                } else {
                    showDropDownIcon = false;
                    showClearIcon = false;
                }
            }
        } else {
            if (hasItems) {
                showDropDownIcon = true;
            } else {
                showDropDownIcon = false;
            }
            showClearIcon = false;
        }
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        boolean isInnerWidth;
        boolean isClearIconClick = false;
        boolean isVisibleIconClick = false;
        boolean isDropDownClicked = false;
        boolean isArrowUpClicked = false;
        // Each hit zone is btnWidth + btnSpacing wide and ends where its icon ends, so it reaches
        // btnSpacing before the icon. With width 600, spacing 48, width 60 and show/hide on, the
        // clear zone runs from 384 to 492, exclusive. A clear hit also requires focus.
        if (showClearIcon) {
            int distanceR = getWidth() - (showAndHideMode ? btnSpacing + btnWidth : 0) - btnSpacingRight;
            if (isRtl) {
                distanceR = btnSpacingRight + btnWidth + btnSpacing;
            }
            int distanceL = distanceR - btnWidth - btnSpacing;
            isInnerWidth = (eventX > distanceL && eventX < distanceR);
            isClearIconClick = isInnerWidth && isFocused();
        }
        // The edge zone is measured from the right edge even in RTL, and it counts for whichever
        // of show/hide, drop-down or arrow-up is active.
        int distanceR = getWidth() - btnSpacingRight;
        int distanceL = distanceR - btnWidth - btnSpacing;
        isInnerWidth = (eventX > distanceL && eventX < distanceR);
        isVisibleIconClick = isInnerWidth && showAndHideMode;
        isDropDownClicked = isInnerWidth && showDropDownIcon;
        isArrowUpClicked = isInnerWidth && dropDownShowing;
        // Any action inside an active zone, not only ACTION_UP, is consumed, so the field's own
        // touch handling never sees it.
        boolean isIconClicked = isClearIconClick || isArrowUpClicked || isDropDownClicked || isVisibleIconClick;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            handleIconClick(isClearIconClick, isVisibleIconClick, isDropDownClicked, isArrowUpClicked);
        }
        if (isIconClicked) {
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Only the first true flag is acted on, in the order clear, show/hide, drop-down, arrow-up.
     * Clearing through setText goes through onTextChanged, which resets the icon flags.
     */
    public final void handleIconClick(boolean isClearIconClick, boolean isVisibleClick, boolean isDropDownSelect, boolean closeShow) {
        if (isClearIconClick) {
            setError(null);
            setText("");
        } else if (isVisibleClick) {
            // The old value picks the new transformation. The cursor is moved to the end
            // afterwards, and invalidate redraws the swapped icon.
            if (passwordVisible) {
                passwordVisible = false;
                setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                passwordVisible = true;
                setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            setSelection(getText() != null ? getText().length() : 0);
            invalidate();
        } else if (isDropDownSelect) {
            // The keyboard is hidden in a posted task, after the current touch handling. The list
            // opens only when the adapter has items, but a redraw is requested either way.
            hideKeyboardPost();
            if (hasAdapterItems()) {
                showDropDown();
                showDropDownIcon = false;
                dropDownShowing = true;
            }
            invalidate();
        } else if (closeShow) {
            showDropDownIcon = true;
            dropDownShowing = false;
            dismissDropDown();
            invalidate();
        }
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);
        // This resets the typeface to the default and recomputes passwordVisible from the new
        // type, replacing any state set by the toggle.
        setTypeface(Typeface.DEFAULT);
        passwordVisible = isPasswordInputType(type);
    }

    public void setShowAndHideMode(boolean show) {
        showAndHideMode = show;
    }

    /**
     * When focused, text shows clear, an empty field with items shows the drop-down icon, and
     * otherwise both are off. When unfocused, clear is hidden and the drop-down icon is turned on
     * if there are items, but otherwise left as it was.
     */
    private void updateStateOnDismiss() {
        dropDownShowing = false;
        if (isFocused()) {
            if (!TextUtils.isEmpty(getText())) {
                showClearIcon = true;
            } else if (hasAdapterItems()) {
                showDropDownIcon = true;
            } else {
                showClearIcon = false;
                showDropDownIcon = false;
            }
        } else {
            showClearIcon = false;
            if (hasAdapterItems()) {
                showDropDownIcon = true;
            }
        }
        invalidate();
    }

    @Override
    public void onDismiss() {
        // 先处理状态，再执行里面的点击事件，避免出现两次点击显示下拉框的问题
        postDelayed(this::updateStateOnDismiss, 100);
    }

    public final void hideKeyboardPost() {
        post(this::hideSoftInput);
    }

    private void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
