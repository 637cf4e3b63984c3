/*
 * Builds a small view that shows a permission title and explanation on a rounded grey card, taking
 * both texts as already resolved strings.
 */
package com.huawei.works.wemeeting.permission;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.works.wemeeting.R;
import androidx.core.content.ContextCompat;


/**
 * 权限说明悬浮窗
 */
public class PermissionPurposeFloatWindow extends FrameLayout {

    public PermissionPurposeFloatWindow(Context context,
                                        String title, String content) {
        super(context);
        // Inflating with this as root attaches the layout's children to the frame, so the
        // findViewById calls below find tv_title, tv_content and rl_float_bg inside it.
        View.inflate(context, R.layout.wemeeting_float_layout,this);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.grey_cc));
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(24f);
        findViewById(R.id.rl_float_bg).setBackground(gradientDrawable);
    }
}
