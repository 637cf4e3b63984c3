/*
 * Inflates a fixed cloud-live layout and allows it to be shown only while the native SDK reports
 * cloud live as running.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.CloudLiveStatus;

public class CloudLiveComponent extends LinearLayout {
    public static final String TAG = "CloudLiveComponent";

    public CloudLiveComponent(Context context) {
        super(context);
        initView(context);
    }

    public CloudLiveComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CloudLiveComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.hwmconf_component_cloud_live_layout, this, true);
    }

    /**
     * Queries the native conference state on each call and logs the result. Any status other than
     * CLOUD_LIVE_RUNNING, including null, gives false.
     */
    public final boolean isCloudLiveRunning() {
        CloudLiveStatus cloudLiveStatus = NativeSDK.getConfStateApi().getConfCloudLive();
        HCLog.i(TAG, "cloud live status:" + cloudLiveStatus);
        return cloudLiveStatus == CloudLiveStatus.CLOUD_LIVE_RUNNING;
    }

    /**
     * Each visibility change checks the status again. A VISIBLE or INVISIBLE request is honoured
     * only while live is running; otherwise the view is forced to GONE.
     */
    @Override
    public void setVisibility(int visibility) {
        if (isCloudLiveRunning()) {
            super.setVisibility(visibility);
            return;
        }

        super.setVisibility(GONE);
    }
}
