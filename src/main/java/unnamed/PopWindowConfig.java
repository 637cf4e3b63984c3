/*
 * Mutable set of options for a popup window or dialog, read elsewhere through getters or the
 * public fields. Several fields go by two or three names: item through setItem, setHeader, getItem
 * and getProfileItem; content through setContent and setMessage; enableTouchEvent through three
 * getters and setEnableSlide; backgroundRes through two setters; showCancel and cancelText also
 * through the foot getters. Setters only store their argument, with no checks.
 */
package unnamed;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

public class PopWindowConfig {
    /**
     * visible and enableTouchEvent are the only options that start true; every other boolean
     * starts false.
     */
    public boolean visible = true;
    public PopWindowItem item;
    public boolean cancelable = false;
    public boolean outsideTouchable = false;
    public boolean focusable = false;
    public boolean showArrow = false;
    public boolean checked = false;
    /**
     * width and height start at -2 and are stored exactly as given, negative values included.
     */
    public int width = -2;
    public int height = -2;
    public int gravity = 0;
    /**
     * paddingX, paddingY, offsetX and offsetY start at 0 and have setters but no getters, so
     * readers use the public fields.
     */
    public int paddingX;
    public int paddingY;
    public int offsetX;
    public int offsetY;
    /**
     * title and content start empty rather than null, so isTitleVisible stays false until a
     * non-empty title is set; the setters also accept null.
     */
    public String title = "";
    public String content = "";
    public int style = 0;
    public void setStyle(int style) {
        this.style = style;
    }

    public void setPaddingY(int paddingY) {
        this.paddingY = paddingY;
    }

    public void setPaddingX(int paddingX) {
        this.paddingX = paddingX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setItem(PopWindowItem item) {
        this.item = item;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStyle() {
        return style;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public int getHeight() {
        return height;
    }

    public int getGravity() {
        return gravity;
    }

    public PopWindowItem getItem() {
        return item;
    }

    public String getContent() {
        return content;
    }

    public int getWidth() {
        return width;
    }

    public boolean isOutsideTouchable() {
        return outsideTouchable;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    /**
     * Dialog options. Touch handling starts enabled and the dialog height starts at -3, which
     * leaves the height to the dialog's gravity default.
     */
    public boolean enableTouchEvent = true;
    /**
     * showDialogLayouts, dialogHeight, showMask, topView and bottomView have getters but no
     * setters here, so only direct writes to the public fields change them.
     */
    public boolean showDialogLayouts = false;
    public int dialogHeight = -3;
    public int backgroundRes = 0;
    public boolean showCancel = false;
    public String cancelText = "";
    public boolean showMask = false;
    public boolean topView = false;
    public boolean bottomView = false;
    /**
     * The four side paddings, animationStyle and the three flags after it have setters only, so
     * they are read back from the public fields.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;
    public int animationStyle;
    public boolean clippingEnabled;
    public boolean dimBackground;
    public boolean keepOpen;

    public boolean isEnableTouchEvent() {
        return enableTouchEvent;
    }

    /**
     * isTouchable and isEnableSlide return the same field as isEnableTouchEvent, so
     * setEnableSlide(false) makes all three false.
     */
    public boolean isTouchable() {
        return enableTouchEvent;
    }

    public boolean isEnableSlide() {
        return enableTouchEvent;
    }

    public void setEnableSlide(boolean enableSlide) {
        this.enableTouchEvent = enableSlide;
    }

    public boolean isShowDialogLayouts() {
        return showDialogLayouts;
    }

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    /**
     * Writes the same field as setBackgroundRes, so whichever call runs last wins, and
     * getBackgroundRes cannot tell the two apart.
     */
    public void setBackgroundColorRes(int backgroundColorRes) {
        this.backgroundRes = backgroundColorRes;
    }

    /**
     * The header (profile) item shown above the list is the config's item.
     */
    public PopWindowItem getProfileItem() {
        return item;
    }

    /**
     * Same field as setItem, so the header and the item are one value.
     */
    public void setHeader(PopWindowItem header) {
        this.item = header;
    }

    /**
     * No setter decides the title bar on its own: it shows when there is a title.
     */
    public boolean isTitleVisible() {
        // Only null and the empty string are excluded, so a title of a single space still counts
        // as visible.
        return title != null && !title.isEmpty();
    }

    /**
     * Same field as setContent, so getContent returns the message.
     */
    public void setMessage(String message) {
        this.content = message;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    /**
     * Same field as isShowCancel: the footer shows exactly when the cancel option is on.
     */
    public boolean isFootVisible() {
        return showCancel;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * Same text as getCancelText, which starts as an empty string.
     */
    public String getFootText() {
        return cancelText;
    }

    public boolean isShowMask() {
        return showMask;
    }

    public boolean hasTopView() {
        return topView;
    }

    public boolean hasBottomView() {
        return bottomView;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setClippingEnabled(boolean clippingEnabled) {
        this.clippingEnabled = clippingEnabled;
    }

    public void setDimBackground(boolean dimBackground) {
        this.dimBackground = dimBackground;
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }
}
