/*
 * Extends the SDK meeting screen: onCreate records the activity in a static instance field, resets
 * the static flags, binds the network monitor's RPC service and stops Wi-Fi signal notices by
 * reflection. The static flags link the callbacks. audioMutePending and permissionsChanged make
 * the next audio status change mute the microphone, firstConnect lets only the first connection
 * turn audio on, and moreMenuOpened is set from the more menu and cleared in onResume. Taps on the
 * more button, the audio source button and the meeting title are intercepted to rebind the action
 * sheet, ask for Bluetooth permission or show a reworked meeting info sheet. Permission requests
 * and results show and dismiss a permission description float.
 */
package com.huawei.works.wemeeting.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.manager.BleHeadsetUtilExt;
import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.meeting.actionsheet.MoreActionSheet;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.vb.VideoBackgroundImageExt;
import com.belrozo.videobox.view.aa;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import unnamed.LogFileManager;
import unnamed.MeetingNetworkMonitor;
import unnamed.PermissionFloatManager;
import unnamed.WeMeetingTrackingManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.pinnedsectionrecyclerview.BaseRecyclerViewAdapter;
import us.zoom.sdk.MeetingActivity;

public class MyMeetingActivity extends MeetingActivity {

    public static final String TAG = MyMeetingActivity.class.getName();

    // Mute the audio on the next audio status change.
    public static boolean audioMutePending = true;

    //Permission change flag
    public static boolean permissionsChanged = false;

    /**
     * Set by the first audio source tap that asks for Bluetooth permission. Nothing in this class
     * clears it, so onClick asks at most once while this static value lives.
     */
    public static boolean blePermissionRequested = false;

    public static boolean pendingFlag = false;
    // Set when the info item of the more menu is clicked, cleared on resume.
    public static boolean moreMenuOpened = false;
    /**
     * Cleared by the first onMeetingConnected so the delayed audio connect is scheduled once;
     * initStaticState and resetStaticState set it back to true.
     */
    public static boolean firstConnect = true;

    /**
     * Static handle to the current meeting screen. onDestroy clears it only while it still points
     * at the screen being destroyed, so an older screen destroyed after a newer one was created
     * leaves the newer reference in place.
     */
    public static MyMeetingActivity instance = null;

    /**
     * Assigned by bindMoreActionSheet; the item listener reads this field at click time, so it
     * acts on the sheet bound most recently.
     */
    public MoreActionSheet moreActionSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogFileManager.logDebug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so each new screen starts with muting pending and the
        // first-connect audio step armed, whatever an earlier screen left behind.
        initStaticState();

        MeetingNetworkMonitor.getInstance().bindRpcService();

        ConfDataHelper.getInstance().setIsFirstTimeUseNonVerbalFeedback(false);
        // Intercepting Wi-Fi Signal Prompts
        stopWifiSignalNotify();
        // The headset helper's Wi-Fi quality is refreshed before its call view is built against
        // this activity; setBleHeadsetState later updates that view.
        BleHeadsetUtilExt.getInstance().updateWifiSignalQuality();
        BleHeadsetUtilExt.getInstance().initCallView(this);
    }

    /**
     * Unlike resetStaticState it records this activity as instance; blePermissionRequested and
     * moreMenuOpened keep their values from earlier screens.
     */
    public final void initStaticState() {
        instance = this;
        audioMutePending = true;
        firstConnect = true;
        permissionsChanged = false;
    }


    @Override
    public void onResume() {
        LogFileManager.logInfo(TAG, "onResume");
        super.onResume();
        moreMenuOpened = false;
        setBleHeadsetState(false);
    }

    @Override
    public void onDestroy() {
        LogFileManager.logDebug(TAG, "onDestroy");
        super.onDestroy();
        if (instance == this) {
            resetStaticState();
            // Both this line and resetStaticState clear instance, so getInstance returns null after
            // the current screen is destroyed and callers must handle that.
            instance = null;
        }
    }

    public final void resetStaticState() {
        instance = null;
        audioMutePending = true;
        firstConnect = true;
        permissionsChanged = false;
    }

    @Override
    public void onStartShare() {
        LogFileManager.logDebug(TAG, " onStartShare ... !");
        WeMeetingTrackingManager.getInstance().sendShareScreen(this, true);
        super.onStartShare();
    }

    @Override
    public void onStopShare() {
        LogFileManager.logDebug(TAG, " onStopShare ... !");
        WeMeetingTrackingManager.getInstance().sendShareScreen(this, false);
        super.onStopShare();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogFileManager.logInfo(TAG, "onActivityResult  requestCode:" +
                requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1231 is forwarded to the headset helper, with null in place of grant
        // results; every result reaches the superclass first.
        if (1231 == requestCode) {
            BleHeadsetUtilExt.getInstance().onRequestPermissionsResult(this, requestCode, null);
        }

    }

    @Override
    public void onClickMore() {
        // bindMoreActionSheet must follow super.onClickMore because it looks up the sheet fragment
        // by tag and does nothing when none is found.
        initVideoBackground();
        super.onClickMore();
        bindMoreActionSheet();
    }

    public final void initVideoBackground() {
        new VideoBackgroundImageExt().initVideoBackground(this,
                new VideoBackgroundImageExt.ICheckVideoBackgroundCallback() {
                    @Override
                    public void checkVBEnd(boolean exists) {
                        LogFileManager.logDebug(TAG, " checkVBEnd isExists:" + exists);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Audio source tap: when no request was made yet, Bluetooth is on and permission is
        // missing, the click asks for permission and is consumed. In every other case (a second
        // tap, Bluetooth off, permission granted, or another view) the click goes to the
        // superclass.
        if (vId == R.id.imgAudioSource) {
            LogFileManager.logInfo(TAG, "onClick Audio:" + v.getContentDescription());
            if (!blePermissionRequested) {
                if (BleHeadsetUtilExt.getInstance().isBluetoothEnabled()) {
                    boolean blePermissionGrant = BleHeadsetUtilExt.getInstance().hasBluetoothPermission();
                    if (!blePermissionGrant) {
                        LogFileManager.logInfo(TAG, "onClick Audio requestPermissions ble");
                        //After clicking the earpiece module button for the first time, a ble permission request is generated and a flag is added.
                        blePermissionRequested = true;
                        BleHeadsetUtilExt.getInstance().checkBluetoothPermission();
                        return;
                    }
                }
            }
        }
        super.onClick(v);
    }

    /**
     * Forwards needDelay to the headset helper; callers in this class pass false, apart from the
     * static wrapper, which forwards its own argument.
     */
    public final void setBleHeadsetState(boolean needDelay) {
        BleHeadsetUtilExt.getInstance().updateCallView(needDelay);
    }

    /**
     * Replace zoom menu.
     */
    public final void bindMoreActionSheet() {
        try {
            // Replaces the listener on the sheet's menu adapter, so a tap passes through this code
            // before the sheet's own onItemClick runs.
            MoreActionSheet msheet = (MoreActionSheet) getSupportFragmentManager().findFragmentByTag("MoreActionSheet");
            if (msheet != null) {
                moreActionSheet = msheet;
                msheet.mMenuAdapter.setOnRecyclerViewListener(new BaseRecyclerViewAdapter.OnRecyclerViewListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        if (moreActionSheet != null && moreActionSheet.mMenuAdapter.getItem(i)!= null) {
                            int idx = moreActionSheet.mMenuAdapter.getItem(i).getAction();
                            LogFileManager.logDebug(TAG, " onItemClick i:" + i + " idx:" + idx);
                            moreActionSheet.onItemClick(view, i);
                            // Action 57 also marks the more menu as opened and refreshes the
                            // headset view, after the sheet has handled the click.
                            if (idx == 57) {
                                setMoreMenuOpened(true);
                                setBleHeadsetState(false);
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, int i) {
                        return moreActionSheet.onItemLongClick(view, i);
                    }
                });
            }
        } catch (Exception ex) {
            LogFileManager.logError(TAG, "addMoveItemMeetingViewing err:" + ex.getMessage());
        }
    }


    @Override
    public void onMyVideoStatusChanged() {
        super.onMyVideoStatusChanged();
    }

    /**
     * Calls the static stopNotifyWifiSignal method of ConfActivity by reflection, so that the Zoom SDK does not report the Wi-Fi signal status.
     */
    public final void stopWifiSignalNotify() {
        try {
            // getDeclaredMethod finds the method whatever its visibility, setAccessible allows the
            // call, and invoke takes a null receiver because the method is static. A failure is
            // only logged and the screen still opens.
            Method method = ConfActivity.class.getDeclaredMethod("stopNotifyWifiSignal");
            method.setAccessible(true);
            method.invoke(null);
            LogFileManager.logDebug(TAG, "hookStopNotifyWifiSignal invoke ok !");
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            LogFileManager.logError(TAG, "hookStopNotifyWifiSignal:" + e.getMessage());
        }

    }

    public RelativeLayout getToolsPanel() {
        View confView = findViewById(R.id.confView);
        if (confView == null) {
            LogFileManager.logError(TAG, "not find confView");
            return null;
        }
        return (RelativeLayout) confView.findViewById(R.id.panelTools);
    }

    public void showToolbar() {
        if (!isToolbarShowing()) {
            LogFileManager.logDebug(TAG, "showToolbar key up");
            // Sends a menu key release with a null event so the superclass's key handling shows
            // the toolbar; the isToolbarShowing check keeps it from being sent while the toolbar
            // is visible.
            onKeyUp(KeyEvent.KEYCODE_MENU, null);
        }
    }

    public static ViewGroup getBleContainer() {
        return BleHeadsetUtilExt.getInstance().getViewGroup();
    }

    public static MyMeetingActivity getInstance() {
        return instance;
    }

    @Override
    public void onAudioStatusChanged() {
        super.onAudioStatusChanged();
        // Either flag triggers one mute check and both are cleared together. Example: after
        // creation the first audio change mutes an unmuted microphone, and later changes do
        // nothing until onRequestPermissionsResult sets permissionsChanged again.
        if (audioMutePending || permissionsChanged) {
            audioMutePending = false;
            permissionsChanged = false;
            muteAudioIfNeeded();
        }
        // If the headset status changes, we need to update the menu.
        setBleHeadsetState(false);
    }

    @Override
    public void onMeetingConnected() {
        super.onMeetingConnected();
        // Only on the first connection: connect the audio and dismiss the temporary tips after one second.
        if (firstConnect) {
            firstConnect = false;
            // new Handler() binds to the looper of the thread running this callback, so
            // connectAudio and dismissTempTips run on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectAudio();
                    dismissTempTips();
                }
            }, 1000L);
        }
    }

    /**
     * Turns on the audio session if there is one.
     */
    public final void connectAudio() {
        ConfMgr confMgr = ConfMgr.getInstance();
        AudioSessionMgr audioSessionMgr = confMgr.getAudioObj();
        LogFileManager.logInfo(TAG, "connectAudio audioSessionMgr=" + audioSessionMgr);
        // When getAudioObj returns null the call only logs.
        if (audioSessionMgr != null) {
            audioSessionMgr.turnOnOffAudioSession(true);
        }
    }


    public final void muteAudioIfNeeded() {
        if (!this.isAudioMuted()) {
            muteAudio(true);
        }
    }

    public static boolean setMoreMenuOpened(boolean opened) {
        moreMenuOpened = opened;
        return opened;
    }

    public static boolean isMoreMenuOpened() {
        return moreMenuOpened;
    }


    @Override
    public void updateTitleBar() {
        super.updateTitleBar();
        // Runs after the superclass has updated the title bar and sets a new click listener on
        // meetingTitle each time, so a tap opens showMeetingInfoSheet rather than any listener
        // attached before.
        View mConfView = findViewById(R.id.confView);
        if (mConfView != null ) {
            View txtMeetingIdTile = mConfView.findViewById(R.id.meetingTitle);
            txtMeetingIdTile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMeetingInfoSheet();
                }
            });

        }
    }

    /**
     * Display the meeting information window.
     */
    public final void showMeetingInfoSheet() {
        FragmentManager fm = getSupportFragmentManager();
        String meetingNumber = null;
        // shouldShow keeps a second sheet with this tag from being shown. showNow commits at once,
        // so getView already returns the sheet's layout and the edits below reach the sheet on
        // screen.
        if (ZMDialogFragment.shouldShow(fm, "InMeetingInfoBottomSheet", null)) {
            aa infoSheet = new aa();
            infoSheet.showNow(getSupportFragmentManager(), "InMeetingInfoBottomSheet");
            View root = infoSheet.getView();
            if (root != null) {
                TextView txtMeetingTitle = root.findViewById(R.id.txtMeetingTtitle);
                if ((txtMeetingTitle != null) && (txtMeetingTitle.getText() != null)) {
                    String meetingTitle = txtMeetingTitle.getText().toString();
                    if (meetingTitle.contains("*")) {
                        txtMeetingTitle.setVisibility(View.GONE);
                    }
                }
                TextView txtMeetingIdContent = root.findViewById(R.id.txtMeetingIdContent);
                if (txtMeetingIdContent != null) {
                    // Spaces are stripped to get the plain number that prefixInviteLinkId searches
                    // for, while the shown ID gets a "0 " prefix. Example: "123 456 789" gives
                    // meetingNumber "123456789" and is shown as "0 123 456 789".
                    meetingNumber = txtMeetingIdContent.getText().toString().replaceAll(" ", "");
                    txtMeetingIdContent.setText("0 " + txtMeetingIdContent.getText());
                }
                TextView txtMeetingId = root.findViewById(R.id.txtMeetingIdTitle);
                if (txtMeetingId != null) {
                    txtMeetingId.setText(getResources().getString(R.string.welinkmeeting_zm_lbl_meeting_id2));
                }
                // meetingNumber stays null when the ID view is missing, and prefixInviteLinkId
                // then leaves the link untouched.
                prefixInviteLinkId(root, meetingNumber);
                // The host is hidden.
                hideHostTitle(root);
            }
        }
    }

    /**
     * Hide the row holding the host title.
     * @param root
     */
    public final void hideHostTitle(View root) {
        View txtHostTitle = (TextView)root.findViewById(R.id.txtHostTitle);
        if (txtHostTitle != null) {
            View parent = (View) txtHostTitle.getParent();
            if (parent != null) {
                parent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Prefix the meeting number in the invite link with "0" and show the link row.
     * @param root
     * @param meetingNumber
     */
    public final void prefixInviteLinkId(View root, String meetingNumber) {
        TextView txtInviteLinkContent = root.findViewById(R.id.txtInviteLinkContent);
        if ((txtInviteLinkContent == null) || TextUtils.isEmpty(meetingNumber)) {
            return;
        }
        String inviteContent = txtInviteLinkContent.getText().toString();
        // replace changes every occurrence, so a link ending in 123456789 ends in 0123456789
        // afterwards.
        txtInviteLinkContent.setText(
                inviteContent.replace(meetingNumber,
                        "0" + meetingNumber));
        View linkContainer = root.findViewById(R.id.inviteLinkContainer);
        // The link row is made visible only after a rewrite, since the method returns early when
        // the number is empty or the link view is missing.
        if (linkContainer != null) {
            View linkparent = (View) linkContainer.getParent();
            if (linkparent != null) {
                linkparent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogFileManager.logInfo(TAG, String.format("onRequestPermissionsResult:%d %s %s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Hand the first READ_MEDIA_IMAGES result to the SDK as READ_EXTERNAL_STORAGE.
            for (int i = 0; i < permissions.length; i++) {
                LogFileManager.logDebug(TAG , " onRequestPermissionsResult:" + requestCode
                + " i:" + i
                        + " permissions:" +   permissions[i] +
                        " grantResults:" + grantResults[i]);
                if (Manifest.permission.READ_MEDIA_IMAGES.equals(permissions[i])) {
                    // The array is changed in place before the superclass sees it, while
                    // grantResults stays as is, so the swapped name keeps the image permission's
                    // result at the same index.
                    permissions[i] = Manifest.permission.READ_EXTERNAL_STORAGE;
                    break;
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Set after the superclass has handled the result, so the next onAudioStatusChanged runs
        // the mute check again; the float shown by zm_requestPermissions is dismissed here.
        permissionsChanged = true;
        PermissionFloatManager.getInstance().dismissFloat(this);
    }

    @Override
    public void zm_requestPermissions(String[] permissions, int requestCode) {
        // The request goes to the platform and the permission description float is shown next to
        // it until onRequestPermissionsResult dismisses it.
        this.requestPermissions(permissions, requestCode);
        PermissionFloatManager.getInstance().showPermissionDescription(this, permissions);
    }

    /**
     * These static wrappers forward to the given activity's members; a null activity throws
     * NullPointerException.
     */
    public static void showMeetingInfoOf(MyMeetingActivity activity) {
        activity.showMeetingInfoSheet();
    }

    public static void setBleHeadsetState(MyMeetingActivity activity, boolean needDelay) {
        activity.setBleHeadsetState(needDelay);
    }

    public static void connectAudioOf(MyMeetingActivity activity) {
        activity.connectAudio();
    }

    public static MoreActionSheet getMoreActionSheet(MyMeetingActivity activity) {
        return activity.moreActionSheet;
    }

    public static String getTag() {
        return TAG;
    }
}
