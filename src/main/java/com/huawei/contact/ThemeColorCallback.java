/*
 * Callback for ThemeColorPicker. Once a theme color is picked, it sets the loaded portrait on the
 * detail screen's avatar and uses the color as the header gradient's start; a failure is ignored
 * and leaves the default drawable.
 */
package com.huawei.contact;

import android.graphics.Bitmap;

import unnamed.DeptSelectCallback;

public class ThemeColorCallback implements DeptSelectCallback<java.lang.Integer> {
    private final ContactDetailActivity activity;

    private final Bitmap bitmap;

    @Override
    public void onSuccess(Integer value) {
        // Each header view is null-checked before use.
        if (ContactDetailActivity.getHeadAvatar(this.activity) != null)
            ContactDetailActivity.getHeadAvatar(this.activity).setImageBitmap(this.bitmap);
        if (ContactDetailActivity.getHeadLayout(this.activity) != null) {
            ContactDetailActivity.getHeadLayout(this.activity).setColorStart(value);
            ContactDetailActivity.getHeadLayout(this.activity).postInvalidate();
        }
    }

    @Override
    public void onFailed(int resultCode, String msg) {}

    public ThemeColorCallback(ContactDetailActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
