/*
 * Builds a pop-up panel showing meeting security entries as a vertical list, with a layout that
 * switches between portrait and landscape. The constructors inflate the layout once and keep
 * references to the container, the top bar and the list. setLandscape later reapplies the
 * orientation-dependent gravity and top-bar visibility to those saved views.
 */
package com.huawei.hwmconf.presentation.view.component.meetingsecurity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;
import unnamed.LandscapeLayout;
import unnamed.SecurityInfoAdapter;

/**
 * Meeting security info layout
 */
public class MeetingSecurityInfoView extends FrameLayout implements LandscapeLayout {

    public SecurityInfoAdapter infoAdapter;
    public RecyclerView infoList;

    public ViewGroup rootView;
    /**
     * Stays false until setLandscape is called, so the views built during construction always
     * start in the portrait arrangement.
     */
    public boolean landscape;
    public LinearLayout containerLayout;
    public View topLayout;

    public MeetingSecurityInfoView(@NonNull Context context) {
        this(context, null);
    }

    public MeetingSecurityInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeetingSecurityInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public final void initView(Context context) {
        // Inflated with no parent, so any layout params on the layout's root tag are dropped;
        // addView at the end gives it this FrameLayout's default params instead.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.hwmconf_layout_popup_meeting_security, null);
        containerLayout = rootView.findViewById(R.id.ll_container);
        // Portrait keeps entries at the top-left; landscape centres them vertically, with the top
        // bar removed to free height.
        containerLayout.setGravity(landscape ? Gravity.CENTER_VERTICAL : Gravity.TOP | Gravity.START);

        topLayout = rootView.findViewById(R.id.layout_top);
        topLayout.setVisibility(landscape ? View.GONE : View.VISIBLE);

        infoList = rootView.findViewById(R.id.conf_security_info_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        infoList.setLayoutManager(layoutManager);
        // The list gets an adapter here but no data, so it shows nothing until the adapter is
        // filled elsewhere.
        infoAdapter = new SecurityInfoAdapter(context);
        infoList.setAdapter(infoAdapter);

        addView(rootView);
    }

    @Override
    public int getContentHeight() {
        // A fixed 260dp height in pixels from the application resources, whatever the number of
        // list rows.
        return AppContextHolder.getContext().getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_260);
    }

    @Override
    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
        // The null checks skip views not yet found; once the constructor has run, both are set.
        if (containerLayout != null) {
            containerLayout.setGravity(landscape ? Gravity.CENTER_VERTICAL : Gravity.TOP | Gravity.START);
        }
        if (topLayout != null) {
            topLayout.setVisibility(landscape ? View.GONE : View.VISIBLE);
        }
    }
}
