/*
 * Shows the panel a webinar displays before it starts. initViews inflates the layout, wires the
 * enable button to a one-method callback interface, and fills in the audience count from the SDK
 * when the local user is host and the audience may not join yet. setAudienceCount can refresh that
 * count later, and setBeforeMeetingClickListener supplies the callback that onEnableClick calls.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;

import unnamed.AppContextHolder;

public class BeforeMeetingView extends FrameLayout {
    public TextView audienceText;
    public Button enableButton;
    public BeforeMeetingClickListener clickListener;

    public BeforeMeetingView(Context context) {
        super(context);
        initViews(context);
    }

    public BeforeMeetingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BeforeMeetingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public BeforeMeetingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public final void initViews(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.hwmconf_webinar_before_meeting_view, this, false);
        this.addView(root);
        this.audienceText = findViewById(R.id.hwmconf_webinar_enable_and_text);
        this.enableButton = findViewById(R.id.hwmconf_webinar_enable_view);
        // setBeforeMeetingClickListener has to run before the first tap, because onEnableClick
        // calls clickListener directly.
        this.enableButton.setOnClickListener(this::onEnableClick);
        ConfRole role = NativeSDK.getConfStateApi().getSelfRole();
        // In every other case the text keeps its layout value until setAudienceCount is called.
        if (!NativeSDK.getConfStateApi().getConfIsAllowAudienceJoin()) {
            if (role == ConfRole.ROLE_HOST) {
                setAudienceCount(NativeSDK.getConfStateApi().getAudienceSizeInfo().getActualAudienceSize());
            }
        }
    }

    private void onEnableClick(View view) {
        this.clickListener.onClick();
    }

    public void setBeforeMeetingClickListener(BeforeMeetingClickListener listener) {
        this.clickListener = listener;
    }

    public void setAudienceCount(int count) {
        if (this.audienceText != null) {
            // count fills the integer placeholder of the localized format string; with no text
            // view this does nothing.
            this.audienceText.setText(String.format(AppContextHolder.getAppContext().getString(R.string.hwmconf_weninar_enable_attendee_view_and_view), count));
        }
    }

    public interface BeforeMeetingClickListener {
        void onClick();
    }
}
