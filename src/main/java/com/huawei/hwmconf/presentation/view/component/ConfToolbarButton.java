package com.huawei.hwmconf.presentation.view.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.view.BadgeView;
import com.huawei.hwmsdk.R;

import unnamed.ConfMenuItem;

/**
 * Toolbar button with an icon, title, red point and numeric badge. For ConfMenuItem, text, checked
 * text and unchecked text all return textResId.
 */
public class ConfToolbarButton extends LinearLayout implements ConfMenuItem {

    public ImageView icon;

    public TextView title;

    public ImageView redPoint;

    public TextView badge;

    public int imageResId;

    public int textResId;

    public ConfToolbarButton(Context context) {
        // With null attrs, styled attributes are skipped and only the child views are found.
        this(context, null);
    }

    public ConfToolbarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public ConfToolbarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflation must come before the lookups, since the children are found inside this view.
        inflate(getContext(), R.layout.hwmconf_toolbar_button, this);
        this.icon = (ImageView) this.findViewById(R.id.icon);
        this.title = (TextView) this.findViewById(R.id.title);
        this.redPoint = (ImageView) this.findViewById(R.id.red_point);
        this.badge = (TextView) this.findViewById(R.id.badge);
        if (context != null && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.hwmconf_ToolbarButton);
            int iconRes = a.getResourceId(R.styleable.hwmconf_ToolbarButton_hwmconf_icon, 0);
            float textSize = a.getDimension(R.styleable.hwmconf_ToolbarButton_hwmconf_textSize, 0);
            // A value of 0 means the attribute is absent, so the layout's own text size is kept.
            // The tolerance allows for float comparison.
            if (Math.abs(textSize - 0) > 0.000001) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            float verticalDivide = a.getDimension(R.styleable.hwmconf_ToolbarButton_hwmconf_vertical_divide_icon_text, 0);
            if (Math.abs(verticalDivide - 0) > 0.000001) {
                // The icon must sit in a RelativeLayout or this cast fails.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                layoutParams.bottomMargin = (int) verticalDivide;
                icon.setLayoutParams(layoutParams);
            }

            this.setImageResource(iconRes);
            // A missing text attribute yields null, which hides the title.
            this.setText(a.getString(R.styleable.hwmconf_ToolbarButton_hwmconf_text));
            int titleColor = R.styleable.hwmconf_ToolbarButton_hwmconf_textColor;
            if (a.hasValue(titleColor)) {
                // A color state list is preferred; a plain color is used only when none is
                // returned.
                ColorStateList csl = a.getColorStateList(titleColor);
                if (csl != null) {
                    title.setTextColor(csl);
                } else {
                    int textColor = a.getColor(titleColor, 0);
                    title.setTextColor(textColor);
                }
            }
            // This must come after the last read, because the TypedArray must not be used once
            // recycled.
            a.recycle();
        }
    }

    public void setImageResource(int resId) {
        imageResId = resId;
        if (icon != null) {
            icon.setImageResource(resId);
        }
    }

    @Override
    public int getImage() {
        return imageResId;
    }

    public void setRedPointVisible(boolean visible) {
        if (redPoint != null) {
            redPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setText(int resId) {
        textResId = resId;
        if (title != null) {
            // A resId of 0 or below hides the title. Setting text never makes the title visible
            // again.
            if (resId <= 0) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(resId);
            }
        }
    }

    public void setText(CharSequence text) {
        if (title != null) {
            if (text == null || text.length() == 0) {
                title.setVisibility(GONE);
            } else {
                title.setText(text);
            }
        }
    }

    @Override
    public int getId() {
        return super.getId();
    }

    @Override
    public int getTextRes() {
        return textResId;
    }

    @Override
    public int getCheckedText() {
        return textResId;
    }

    @Override
    public int getUnCheckedText() {
        return textResId;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (icon != null) {
            icon.setPadding(left, top, right, bottom);
        }
    }

    public void setImageDrawable(Drawable drawable) {
        if (icon != null) {
            icon.setImageDrawable(drawable);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.setTextColor(enabled ? R.drawable.hwmconf_toolbar_btn_text_color : R.color.hwmconf_color_gray_999999);
    }

    public void setTextColor(ColorStateList csl) {
        if (title != null) {
            title.setTextColor(csl);
        }
    }

    public void setTextColor(int colorRes) {
        if (title != null) {
            title.setTextColor(getResources().getColor(colorRes));
        }
    }

    public void setImageContentDescription(String contentDescription) {
        if (icon != null) {
            icon.setContentDescription(contentDescription);
        }
    }

    public BadgeView badgeView;

    /**
     * 聊天消息未读消息数业务接口
     * @param num num
     */
    public void setNumberView(int num) {
        // The BadgeView is created once and reused on later calls.
        if (badgeView == null) {
            badgeView = new BadgeView(getContext());
        }
        if (badge != null) {
            badgeView.attachTo(badge)
                .setBadgeGravity(Gravity.CENTER)
                .setBadgePadding(4, 0, 4, 0)
                .setBadgeNumber(num)
                .setId(R.id.hwmconf_chat_message_number);
            // A count of 0 or below hides the badge, though the number is still set.
            badge.setVisibility(num <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    public void setBadgeViewText(String text) {
        if (badge != null) {
            badge.setText(text);
        }
    }

    public void setBadgeViewVisibility(int visibility) {
        if (badge != null) {
            badge.setVisibility(visibility);
        }
    }
}
