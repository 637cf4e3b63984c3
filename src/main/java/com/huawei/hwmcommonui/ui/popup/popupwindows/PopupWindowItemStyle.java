/*
 * Pairs each popup row style, light or dark and top or middle, with a numeric type and a
 * background drawable resource.
 */
package com.huawei.hwmcommonui.ui.popup.popupwindows;

import com.huawei.hwmsdk.R;

public enum PopupWindowItemStyle {
    lightItem(0, R.drawable.hwmconf_popwindow_bg_light_item_mid),
    lightTopItem(1, R.drawable.hwmconf_popwindow_bg_light_item_top),
    darkItem(2, R.drawable.hwmconf_popwindow_bg_dark_item_mid),
    darkTopItem(3, R.drawable.hwmconf_popwindow_bg_dark_item_top);

    /**
     * Set from the constructor argument, 0 to 3 in declaration order.
     */
    public int mType;

    public int itemBgRes;

    PopupWindowItemStyle(int type, int imgRes) {
        mType = type;
        itemBgRes = imgRes;
    }

    public int getItemBgRes() {
        return itemBgRes;
    }

    public int getmType() {
        return mType;
    }
}
