/*
 * Popup with three options that clear annotations through the data-conference SDK: the user's own,
 * other participants', or all. All three option clicks go to onClick, which maps the clicked
 * view's id to a clear type, calls the SDK and logs the result, then notifies the OnClearListener.
 * updateLabels reloads the three option texts from string resources.
 */
package com.huawei.hwmconf.presentation.view.floatwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwmconf.sdk.model.dataconf.entity.ClearAnnoType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;

public class ClearAnnoView extends FrameLayout implements View.OnClickListener {
    /**
     * Notified after every click, including a click whose id matches no clear type.
     */
    public OnClearListener listener;

    public TextView clearMyAnnoText;
    public TextView clearOtherAnnoText;
    public TextView clearAllAnnoText;

    public interface OnClearListener {
        void onClick();
    }
    public ClearAnnoView(Context context) {
        super(context);
        initView(context);
    }

    public ClearAnnoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClearAnnoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * This view is the click handler for all three options, and onClick tells them apart by id.
     */
    public final void initView(Context context) {
        View rootLayout = LayoutInflater.from(context).inflate(R.layout.hwmconf_float_clear_anno_view, this);

        clearMyAnnoText = rootLayout.findViewById(R.id.clear_my_anno_text);
        clearMyAnnoText.setOnClickListener(this);

        clearOtherAnnoText = rootLayout.findViewById(R.id.clear_other_anno_text);
        clearOtherAnnoText.setOnClickListener(this);

        clearAllAnnoText = rootLayout.findViewById(R.id.clear_all_anno_text);
        clearAllAnnoText.setOnClickListener(this);

    }

    public void setListener(OnClearListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the strings through the application context holder rather than this view's context,
     * and skips any label that is not bound.
     */
    public void updateLabels() {
        if (clearAllAnnoText != null) {
            clearAllAnnoText.setText(AppContextHolder.getContext().getString(R.string.hwmconf_clear_all_annotations));
        }
        if (clearOtherAnnoText != null) {
            clearOtherAnnoText.setText(AppContextHolder.getContext().getString(R.string.hwmconf_clear_others_annotations));
        }
        if (clearMyAnnoText != null) {
            clearMyAnnoText.setText(AppContextHolder.getContext().getString(R.string.hwmconf_clear_mine_annotations));
        }
    }


    @Override
    public void onClick(View v) {
        // Stays null for an unknown id, in which case the SDK is not called.
        ClearAnnoType type = null;

        int id = v.getId();
        if (id == R.id.clear_my_anno_text) {
            type = ClearAnnoType.CLEAR_MYSELF;
        } else if (id == R.id.clear_all_anno_text) {
            type = ClearAnnoType.CLEAR_ALL;
        } else if (id == R.id.clear_other_anno_text) {
            type = ClearAnnoType.CLEAR_OTHER;
        }

        if (type != null) {
            HCLog.info("ClearAnnoView", "clearAnnotation sdkError: " + DataConfSDK.getPrivateDataConfApi().clearAnnotation(type));
        }

        // Runs after the SDK call has returned, whether or not a clear type matched.
        if (listener != null) {
            listener.onClick();
        }
    }
}
