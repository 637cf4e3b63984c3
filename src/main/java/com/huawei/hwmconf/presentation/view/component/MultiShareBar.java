/*
 * Shows which auxiliary share, screen or whiteboard, is being watched and lets the user pick
 * another from a popup when several exist. refreshContent recomputes text, arrow and visibility
 * from the SDK sharer list; it runs on attach, on SDK sharer callbacks, on local screen share
 * events and on video page selection. The bar is visible only when multi-sharing is supported and
 * enabled, a sharer exists, the local user is not sharing and the first page is shown. Each
 * visibility change is copied into the sticky ConfMediaState video flag. Listeners live from
 * attach to detach, and detaching also closes the popup.
 */
package com.huawei.hwmconf.presentation.view.component;

import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.eventbus.DataShareState;
import com.huawei.hwmconf.presentation.eventbus.LocalScreenShareState;
import com.huawei.hwmconf.presentation.view.activity.InMeetingActivity;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.PrivateDataConfNotifyCallback;
import com.huawei.hwmsdk.common.AuxSharer;
import com.huawei.hwmsdk.common.AuxManager;
import com.huawei.hwmsdk.enums.ShareType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BasePopupWindow;
import unnamed.ConfMediaState;
import unnamed.ConfUiConfig;
import unnamed.HideMultiSharePopEvent;
import unnamed.IndexHolder;
import unnamed.PopWindowBuilder;
import org.greenrobot.eventbus.EventBus;
import unnamed.ActivityTracker;

public class MultiShareBar extends FrameLayout {
    public ImageView arrowImage;

    public TextView contentText;

    public BasePopupWindow sharerPopWindow;

    /**
     * Index of the video page selected through IndexHolder events; the bar is shown only while it
     * is 0.
     */
    public int currentPageIndex = 0;

    /**
     * Any change of the current sharer or of the sharer list refreshes the bar.
     */
    public final PrivateDataConfNotifyCallback sharerCallback = new PrivateDataConfNotifyCallback() {
        @Override
        public void onCurrentSharerInfoChanged(AuxSharer auxSharer) {
            refreshContent();
        }

        @Override
        public void onSharerListInfoChanged(List<AuxSharer> auxSharerList) {
            refreshContent();
        }
    };

    public MultiShareBar(Context context) {
        this(context, null);
    }

    public MultiShareBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiShareBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void handleMultiShareBarClicked() {
        // Does nothing unless the current activity is a live InMeetingActivity, and opens no popup
        // with fewer than two sharers.
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        if (!(activity instanceof InMeetingActivity) ||
                !ActivityTracker.getInstance().isActivityAlive(activity)) {
            HCLog.error("MultiShareBar", " handleMultiShareBarClicked invalid resumeActivity ");
            return;
        }

        List<AuxSharer> sharerList = DataConfSDK.getPrivateDataConfApi().getAuxSharerList();
        HCLog.info("MultiShareBar", " handleMultiShareBarClicked size : " + sharerList.size());
        if (sharerList.size() <= 1) {
            return;
        }

        ((InMeetingActivity)activity).setToolbarVisibility(View.GONE, false);

        AuxSharer currentSharer = DataConfSDK.getPrivateDataConfApi().getAuxSharer();
        List<PopWindowItem> items = new ArrayList<>();
        // One checkable item per sharer, titled from the whiteboard or screen string with the
        // sharer's name and checked when it matches the current sharer.
        for (AuxSharer sharer : sharerList) {
            String sharerTitle = getResources().getString(sharer.getShareType() == ShareType.SHARE_TYPE_WHITEBOARD
                    ? R.string.hwmconf_sharing_whhiteboard_name : R.string.hwmconf_sharing_screen_name);
            sharerTitle = String.format(sharerTitle, sharer.getName());
            PopWindowItem item = new PopWindowItem(getContext(), sharerTitle);
            item.setChecked(sharer.isSameSharer(currentSharer));
            items.add(item);
        }

        // In landscape the popup takes the hwmconf_dp_300 width and sits at the bottom end; in
        // portrait it spans the full width at the bottom.
        boolean isLandScape = LayoutUtil.isLandscapeWithNotch();
        sharerPopWindow = new PopWindowBuilder(activity)
                .setPopWindowItems(items)
                .setCheckable(true)
                .setOnItemClickListener((popWindowItem, index) -> onSharerItemSelected(currentSharer, popWindowItem, index))
                .setWidth(isLandScape ? getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_300) : LayoutParams.MATCH_PARENT)
                .setHeight(LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                .setTitle(getResources().getString(R.string.hwmconf_select_watching_view))
                .setShowTitle(true)
                .setShowCancel(true)
                .setFocusable(false)
                .setLandscape(isLandScape)
                .setBackgroundColor(R.color.hwmconf_white)
                .showAtLocation(MultiShareBar.this, isLandScape ? Gravity.END | Gravity.BOTTOM : Gravity.BOTTOM, 0, 0);
    }

    private void onSharerItemSelected(AuxSharer currentSharer, PopWindowItem item, int index) {
        // The popup index is resolved against a freshly fetched SDK list, so it matches only while
        // that list is unchanged since the popup was built.
        AuxSharer sharer = getSharerAt(index);
        if (sharer == null || item == null) {
            return;
        }

        // The choice is stored even when it is unchanged; a share start event is posted only when
        // a different sharer is picked.
        ConfUiConfig.getInstance().setAuxSharer(sharer);
        if (sharer.isSameSharer(currentSharer)) {
            return;
        }

        EventBus.getDefault().post(new DataShareState(DataShareState.State.START));

        refreshContent();
    }

    public final void dismissPopWindow() {
        // Clearing the field makes repeated calls, such as the one on detach, do nothing.
        if (sharerPopWindow != null) {
            sharerPopWindow.dismiss();
            sharerPopWindow = null;
        }
    }

    public final String buildContentText(List<AuxSharer> sharerList) {
        if (sharerList == null || sharerList.isEmpty()) {
            return "";
        }

        // The name comes from the current sharer, not from the list. Example with 3 sharers: the
        // name, then the now-sharing screen or whiteboard string, then "(3)"; a single sharer gets
        // no count. A null or empty list, or no current sharer, yields an empty string.
        AuxSharer sharer = DataConfSDK.getPrivateDataConfApi().getAuxSharer();
        if (sharer == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        builder.append(sharer.getName());
        if (sharer.getShareType() == ShareType.SHARE_TYPE_WHITEBOARD) {
            builder.append(getResources().getString(R.string.hwmconf_now_sharing_whiteboard));
        } else {
            builder.append(getResources().getString(R.string.hwmconf_now_sharing_screen));
        }

        if (sharerList.size() > 1) {
            builder.append("(").append(sharerList.size()).append(")");
        }
        return builder.toString();
    }

    public final AuxSharer getSharerAt(int index) {
        List<AuxSharer> shareList = DataConfSDK.getPrivateDataConfApi().getAuxSharerList();
        // Out-of-range indexes give null instead of throwing.
        if (index >= 0 && index < shareList.size()) {
            return shareList.get(index);
        } else {
            return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeLocalScreenShareStateEvent(LocalScreenShareState shareState) {
        refreshContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeHideMultiSharePopEvent(HideMultiSharePopEvent event) {
        dismissPopWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeVideoPageSelectedEvent(IndexHolder holder) {
        if (holder == null) {
            return;
        }

        // Leaving page 0 hides the bar on the refresh below.
        currentPageIndex = holder.getValue();
        refreshContent();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.hwmconf_multi_share_bar, this, true);
        contentText = (TextView) findViewById(R.id.tv_content);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
        // Clicks go through MultiShareBarClickListener, which posts a click event and then calls
        // handleMultiShareBarClicked.
        setOnClickListener(new MultiShareBarClickListener(this));
    }

    public final void refreshContent() {
        boolean isStarted = AuxManager.getIns().isSupportMultiSharing();
        boolean isEnabled = AuxManager.getIns().isEnableMultiSharing();
        boolean isShowBar = false;
        if (isStarted && isEnabled) {
            isShowBar = true;
        }

        boolean isSelfSharing = false;
        if (NativeSDK.getConfShareApi().getSharingInfo() != null
                && NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
            isSelfSharing = true;
        }
        List<AuxSharer> listSize = DataConfSDK.getPrivateDataConfApi().getAuxSharerList();
        HCLog.info("MultiShareBar", " refreshContent supportMultiSharing : " + isStarted
                + " , enableMultiSharing : " + isEnabled
                + " , size : " + listSize.size()
                + " , selfSharing : " + isSelfSharing
                + " , currentVideoPageIndex : " + currentPageIndex);
        if (arrowImage != null) {
            // The arrow hints at the popup, so it is shown only with more than one sharer,
            // matching the check in the click handler.
            arrowImage.setVisibility(listSize.size() <= 1 ? View.GONE : View.VISIBLE);
        }

        if (contentText != null) {
            contentText.setText(buildContentText(listSize));
        }

        int visibility = View.GONE;
        if (!listSize.isEmpty() && isShowBar && !isSelfSharing && currentPageIndex == 0) {
            visibility = View.VISIBLE;
        }

        // Only an actual change updates the view and reposts the sticky media state, so repeated
        // refreshes post nothing.
        if (getVisibility() != visibility) {
            setVisibility(visibility);
            updateToolbarVisibility(visibility);
        }
    }

    public final void updateToolbarVisibility(int visibility) {
        // Copies the sticky state with its video flag set to whether the bar is visible and keeps
        // the audio and share flags. Nothing is posted when there is no sticky state or the flag
        // already matches.
        ConfMediaState mediaState = EventBus.getDefault().getStickyEvent(ConfMediaState.class);
        if (mediaState != null && mediaState.getVideoEnabled() != (visibility == View.VISIBLE)) {
            ConfMediaState newMediaState = new ConfMediaState(mediaState.getAudioEnabled(),
                    visibility == View.VISIBLE, mediaState.getShareEnabled());
            EventBus.getDefault().postSticky(newMediaState);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        DataConfSDK.getPrivateDataConfApi().registerPrivateListener(sharerCallback);
        // Refreshing after registration brings the bar up to date with state that changed while it
        // was detached.
        refreshContent();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        DataConfSDK.getPrivateDataConfApi().unregisterPrivateListener(sharerCallback);
        dismissPopWindow();
    }
}
