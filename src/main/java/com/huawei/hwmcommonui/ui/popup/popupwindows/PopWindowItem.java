/*
 * Holds the settings for one popup menu entry: names, icon and layout resources, colours, flags
 * and attached data. Most setters return this so calls can be chained, and getId/setId and
 * getTag/setTag read and write this class's own fields. The class has no drawing code of its own;
 * it is used as a data holder.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.hwmsdk.R;

public class PopWindowItem extends View {

    /**
     * Read and written by the getId and setId overrides in place of the View's own id.
     */
    public int id;
    public String itemName;
    public int itemLayoutRes;
    public int itemImageRes;
    public String itemCheckedName;
    public String itemUnCheckedName;
    /**
     * Starts as an empty string rather than null.
     */
    public String popWindowItemType = "";
    public String customLanguageAbbreviation;
    /**
     * 0 means no check image has been set.
     */
    public int checkItemImageRes = 0;
    public boolean selectable = true;
    public boolean checked = false;
    /**
     * 0 means unset; getTextColor then returns a default colour resource id.
     */
    public int textColor = 0;
    public int lineColor;
    public Object tag;
    public boolean showTitle = false;
    public boolean hasSubtitle = false;
    public boolean showRedDot = false;
    public boolean newGroup = false;
    public boolean hasNewTag = false;
    public boolean hasItemIcon = true;
    public boolean hasRightMark = false;
    public boolean hasWhiteRightMark = false;
    /**
     * Starts true; setDismissDialog changes it.
     */
    public boolean dismissDialog = true;
    public String strData;
    public boolean hasNewFeatureRemind = false;
    public boolean userProfile = false;
    public Drawable userProfileDrawable;
    public String itemContextName;

    /**
     * Used to build entries in code; the AttributeSet constructors leave itemName null.
     */
    public PopWindowItem(Context context, String itemName) {
        super(context);
        this.itemName = itemName;
    }

    public PopWindowItem(Context context, String itemName, int id) {
        super(context);
        this.itemName = itemName;
        this.id = id;
    }


    /**
     * Inflated instances leave itemName null, so getShownName returns null unless both checked and
     * unchecked names are set.
     */
    public PopWindowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopWindowItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PopWindowItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public String getItemName() {
        return itemName;
    }

    /**
     * The name shown for the item: the checked or unchecked name when both are non-empty, otherwise
     * the plain item name.
     */
    public String getShownName() {
        if (!TextUtils.isEmpty(itemCheckedName) && !TextUtils.isEmpty(itemUnCheckedName)) {
            return isChecked() ? itemCheckedName : itemUnCheckedName;
        }
        return itemName;
    }

    public String getItemCheckedName() {
        return itemCheckedName;
    }

    /**
     * Takes effect in getShownName only when the unchecked name is also non-empty.
     */
    public PopWindowItem setItemCheckedName(String itemCheckedName) {
        this.itemCheckedName = itemCheckedName;
        return this;
    }

    public String getItemUnCheckedName() {
        return itemUnCheckedName;
    }

    public PopWindowItem setItemUnCheckedName(String itemUnCheckedName) {
        this.itemUnCheckedName = itemUnCheckedName;
        return this;
    }

    public int getItemImageRes() {
        return itemImageRes;
    }

    public PopWindowItem setItemImageRes(int itemImageRes) {
        this.itemImageRes = itemImageRes;
        return this;
    }

    public int getItemLayoutRes() {
        return itemLayoutRes;
    }

    public PopWindowItem setItemLayoutRes(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
        return this;
    }

    public String getPopWindowItemType() {
        return popWindowItemType;
    }

    public PopWindowItem setPopWindowItemType(String popWindowItemType) {
        this.popWindowItemType = popWindowItemType;
        return this;
    }

    public String getCustomLanguageAbbreviation() {
        return customLanguageAbbreviation;
    }

    /**
     * Returns nothing, unlike most setters here, so it cannot be chained.
     */
    public void setCustomLanguageAbbreviation(String customLanguageAbbreviation) {
        this.customLanguageAbbreviation = customLanguageAbbreviation;
    }

    public int getCheckItemImageRes() {
        return checkItemImageRes;
    }

    public PopWindowItem setCheckItemImageRes(int checkItemImageRes) {
        this.checkItemImageRes = checkItemImageRes;
        return this;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public PopWindowItem setSelectable(boolean selectable) {
        this.selectable = selectable;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes which name getShownName returns when both checked and unchecked names are set.
     */
    public PopWindowItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public int getTextColor() {
        // Example: with textColor left at 0, the default colour resource id is returned; any other
        // value is returned as stored.
        return textColor == 0 ? R.color.hwmconf_popupwindow_item_text_bg : textColor;
    }

    public PopWindowItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /**
     * Together with setTag, keeps the single tag in this class's tag field; keyed tags set through
     * setTag(int, Object) are not affected by this override.
     */
    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public PopWindowItem setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public boolean isHasSubtitle() {
        return hasSubtitle;
    }

    public PopWindowItem setHasSubtitle(boolean hasSubtitle) {
        this.hasSubtitle = hasSubtitle;
        return this;
    }

    /**
     * Returns the id field; setId below does not call super, so the View's own id storage is left
     * untouched.
     */
    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setLineColor(int color) {
        this.lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    /**
     * Returns nothing and cannot be chained; the same holds for the other void setters below.
     */
    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    /**
     * Starts true unless set otherwise here.
     */
    public void setDismissDialog(boolean dismissDialog) {
        this.dismissDialog = dismissDialog;
    }

    public boolean isDismissDialog() {
        return dismissDialog;
    }

    public void setNewGroup(boolean newGroup) {
        this.newGroup = newGroup;
    }

    public boolean isNewGroup() {
        return newGroup;
    }

    public void setHasNewTag(boolean hasNewTag) {
        this.hasNewTag = hasNewTag;
    }

    public boolean isHasNewTag() {
        return hasNewTag;
    }

    public void setHasItemIcon(boolean hasItemIcon) {
        this.hasItemIcon = hasItemIcon;
    }

    public boolean isHasItemIcon() {
        return hasItemIcon;
    }

    public void setHasRightMark(boolean hasRightMark) {
        this.hasRightMark = hasRightMark;
    }

    public boolean isHasRightMark() {
        return hasRightMark;
    }

    public void setHasWhiteRightMark(boolean hasWhiteRightMark) {
        this.hasWhiteRightMark = hasWhiteRightMark;
    }

    public boolean isHasWhiteRightMark() {
        return hasWhiteRightMark;
    }

    public String getStrData() {
        return strData;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public void setHasNewFeatureRemind(boolean hasNewFeatureRemind) {
        this.hasNewFeatureRemind = hasNewFeatureRemind;
    }

    public boolean isHasNewFeatureRemind() {
        return hasNewFeatureRemind;
    }

    public boolean isUserProfile() {
        return userProfile;
    }

    public void setUserProfile(boolean userProfile) {
        this.userProfile = userProfile;
    }

    public Drawable getUserProfileDrawable() {
        return userProfileDrawable;
    }

    public void setUserProfileDrawable(Drawable userProfileDrawable) {
        this.userProfileDrawable = userProfileDrawable;
    }

    public String getItemContextName() {
        return itemContextName;
    }

    /**
     * Chained setter for the context name; it returns this like the name setters above.
     */
    public PopWindowItem setItemContextName(String itemContextName) {
        this.itemContextName = itemContextName;
        return this;
    }

}
