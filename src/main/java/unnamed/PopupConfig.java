/*
 * Holds the appearance options for a popup window as plain mutable fields, each with a getter and
 * a setter. The options cover size, translucency, bottom padding, the header and cancel rows, item
 * layout and style, check marks, text gravity, backgrounds and a visible-item limit. Setters store
 * values as given, with no checks and no derived state, so a reader always sees the last value
 * set. Fields that name resources hold ids, not resolved values: every background starts as the
 * white color resource id and the item layout starts as a layout id.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopupWindowItemStyle;
import com.huawei.hwmsdk.R;

/**
 * How a BasePopupWindow looks: size, header, cancel row, item layout and style, backgrounds.
 */
public class PopupConfig {
    /**
     * Uses the LayoutParams convention: WRAP_CONTENT (-2) by default, MATCH_PARENT (-1), or a size
     * in pixels. Height follows the same rule.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Starts true. Of the other booleans here, only lightTheme also starts true; the rest start
     * false.
     */
    private boolean translucent = true;
    /**
     * Starts at 0, so there is no padding unless a caller sets one.
     */
    private int bottomPadding;
    /**
     * Holds a color resource id, not a color value, which whoever reads it must resolve.
     * background, aboveBackground and belowBackground work the same way.
     */
    private int headerBackground = R.color.hwmconf_white;
    private boolean lightTheme = true;
    /**
     * Holds a layout resource id for each item row. itemStyle starts as lightItem and lightTheme
     * starts as true, but each is set on its own, so changing one leaves the other as it was.
     */
    private int itemLayout = R.layout.hwmconf_popupwindow_item;
    private PopupWindowItemStyle itemStyle = PopupWindowItemStyle.lightItem;
    private boolean showCheckMark;
    /**
     * Holds a Gravity value, CENTER by default.
     */
    private int textGravity = Gravity.CENTER;
    /**
     * False by default. The three background ids below keep their values whatever this flag holds,
     * and changing it neither clears nor copies any of them.
     */
    private boolean directionalBackground;
    private int background = R.color.hwmconf_white;
    private int aboveBackground = R.color.hwmconf_white;
    private int belowBackground = R.color.hwmconf_white;
    /**
     * Starts at 0. This class gives 0 no special meaning and enforces no range, so a negative
     * count is stored too.
     */
    private int maxVisibleCount;
    private boolean showHeader;
    private boolean fillSpace;
    private boolean showCancel;
    private boolean contentPadding;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isTranslucent() {
        return translucent;
    }

    public void setTranslucent(boolean translucent) {
        this.translucent = translucent;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public int getHeaderBackground() {
        return headerBackground;
    }

    public void setHeaderBackground(int headerBackground) {
        this.headerBackground = headerBackground;
    }

    public boolean isLightTheme() {
        return lightTheme;
    }

    public void setLightTheme(boolean lightTheme) {
        this.lightTheme = lightTheme;
    }

    public int getItemLayout() {
        return itemLayout;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public PopupWindowItemStyle getItemStyle() {
        return itemStyle;
    }

    public void setItemStyle(PopupWindowItemStyle itemStyle) {
        this.itemStyle = itemStyle;
    }

    public boolean isShowCheckMark() {
        return showCheckMark;
    }

    public void setShowCheckMark(boolean showCheckMark) {
        this.showCheckMark = showCheckMark;
    }

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public boolean isDirectionalBackground() {
        return directionalBackground;
    }

    public void setDirectionalBackground(boolean directionalBackground) {
        this.directionalBackground = directionalBackground;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getAboveBackground() {
        return aboveBackground;
    }

    public void setAboveBackground(int aboveBackground) {
        this.aboveBackground = aboveBackground;
    }

    public int getBelowBackground() {
        return belowBackground;
    }

    public void setBelowBackground(int belowBackground) {
        this.belowBackground = belowBackground;
    }

    public int getMaxVisibleCount() {
        return maxVisibleCount;
    }

    public void setMaxVisibleCount(int maxVisibleCount) {
        this.maxVisibleCount = maxVisibleCount;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean isFillSpace() {
        return fillSpace;
    }

    public void setFillSpace(boolean fillSpace) {
        this.fillSpace = fillSpace;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public boolean isContentPadding() {
        return contentPadding;
    }

    public void setContentPadding(boolean contentPadding) {
        this.contentPadding = contentPadding;
    }
}
