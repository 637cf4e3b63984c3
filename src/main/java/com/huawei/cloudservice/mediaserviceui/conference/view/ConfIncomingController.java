/*
 * Incoming-call screen for conference invitations and point-to-point calls. setConfInfo must run
 * first: it stores the NotifyData, derives the P2P and video flags (media type 0 is treated as
 * video), registers a P2P call in CallManager, and fills title, subtitle and accept icon. An
 * accept tap shows a spinner and joins through ConferenceJoiner, whose result goes to
 * onCallResult. That method closes the Activity and either marks the call started and pushes
 * "accept", or marks it ended and shows a toast. A reject tap pushes "reject" for P2P calls, logs
 * the call, cancels the notification and closes the Activity.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.CalleeInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.NotifyData;
import com.huawei.cloudservice.mediaserviceui.conference.bean.PushAccount;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.CallManager;
import unnamed.ConferenceJoiner;
import unnamed.ConfIncomingBinding;
import unnamed.DrawableResIds;
import unnamed.ImCallManager;
import unnamed.MediaServiceNotificationHelper;
import unnamed.PreconfRes;
import unnamed.ServiceRegistry;
import unnamed.StringResourceIds;
import unnamed.ToastUtil;
import unnamed.ViewIds;

/**
 * 主要包括来电主控制器. 承载了对来电主要业务数据的获取和操作.
 *
 */

public class ConfIncomingController extends FrameLayout {

    /**
     * Looked up only on the first accept tap and null until then, which is why hideLoading checks
     * it.
     */
    public ImageView loadingImage;

    /**
     * Null until setConfInfo succeeds. Accept returns early on null, while rejectCall and
     * setupP2pCall read it without a check.
     */
    public NotifyData notifyData;

    /**
     * Copied from notifyData in setConfInfo, and it decides whether reject pushes a message and
     * whether join uses P2P flags.
     */
    public boolean isP2pCall = false;

    public boolean isVideoCall = false;

    public ConfIncomingBinding binding;

    public ConfIncomingController(Context context) {
        this(context, null);
    }

    public ConfIncomingController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfIncomingController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ConfIncomingBinding.inflate(inflater, this, true);
        binding.bindController(this);
    }

    public void onAcceptClick(View view) {
        // The button is disabled before the null check, so it stays disabled even when there is no
        // data. This also blocks repeat taps while the join is pending.
        binding.iconImage.setEnabled(false);
        if (notifyData == null) {
            return;
        }
        final String conferenceId = notifyData.getConfId();
        final String pwd = notifyData.getPwd();
        binding.container.setVisibility(VISIBLE);
        loadingImage = findViewById(ViewIds.loading_img);
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), PreconfRes.wise_loading_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        loadingImage.setAnimation(operatingAnim);
        loadingImage.startAnimation(operatingAnim);
        // Non-P2P invitations join with all three flags false, whatever isVideoCall holds.
        boolean videoCall = false;
        boolean isP2PCall = false;
        boolean audioOnlyMode = false;
        if (isP2pCall) {
            // Audio-only mode applies only to P2P audio calls on a limited device. For example,
            // P2P with media type 1 on a limited device gives videoCall false and audioOnlyMode
            // true, while media type 0 gives videoCall true and audioOnlyMode false.
            audioOnlyMode = !isVideoCall && ServiceRegistry.getInstance().getPlatformService().isLimitedDevice();
            videoCall = isVideoCall;
            isP2PCall = true;
        }

        ConferenceJoiner.getInstance().joinConference(getContext(), conferenceId, pwd,
                videoCall, isP2PCall, audioOnlyMode, true, null,
                (resultCode, conferenceInfo) -> onCallResult(pwd, resultCode, conferenceInfo));
    }

    /**
     * Both branches close the hosting Activity before updating CallManager, so the incoming screen
     * is gone whatever the outcome.
     */
    private void onCallResult(String pwd, int resultCode, ConferenceInfo conferenceInfo) {
        if (resultCode == 0) {
            if (getContext() instanceof Activity) {
                ((Activity)getContext()).finish();
            }
            CallManager.getInstance().setStartTime(System.currentTimeMillis());
            CallManager.getInstance().setCallState(2);
            // The notification id is the password parsed with safeParseInt, the same key
            // onRejectClick cancels.
            MediaServiceNotificationHelper.cancelNotification(StringUtils.safeParseInt(pwd));
            acceptCall(notifyData);
        } else {
            if (getContext() instanceof Activity) {
                ((Activity)getContext()).finish();
            }
            CallManager.getInstance().setElapsedTime(System.currentTimeMillis());
            CallManager.getInstance().setCallState(5);
            // Result code 2005 shows the p2p_call_end text. Every other non-zero code shows the
            // generic call-initiation failure text.
            if(resultCode == 2005){
                ToastUtil.showToastWithGravity(getContext(),getContext().getString(StringResourceIds.p2p_call_end), Gravity.CENTER);
            } else {
                ToastUtil.showToastWithGravity(getContext(),getContext().getString(StringResourceIds.call_initiation_fail), Gravity.CENTER);
            }
        }
    }

    public final void acceptCall(NotifyData notifyData) {
        // The single receiver is built from getItemInfo().getIconUrl(), unlike rejectCall, which
        // also includes the caller.
        PushAccount self = new PushAccount(ServiceRegistry.getInstance().getItemInfo().getIconUrl());
        List<PushAccount> receiverList = Collections.singletonList(self);
        ImCallManager.getInstance().pushP2pNotify(notifyData.getConfId(), receiverList, "accept");
    }

    /**
     * Works even if accept never ran: the null check skips the animation and only the container is
     * hidden.
     */
    public void hideLoading() {
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
        binding.container.setVisibility(GONE);
    }

    /**
     * Ignore taps have no effect in this class.
     */
    public void onIgnoreClick(View view) {

    }

    public void onRejectClick(View view) {
        binding.rejectImage.setEnabled(false);
        if (isP2pCall) {
            rejectCall();
            // If CallManager already reports the call ended, the elapsed time, call log and state
            // change are skipped.
            if (!CallManager.getInstance().isEnded()) {
                CallManager.getInstance().setElapsedTime(System.currentTimeMillis());
                ImCallManager.getInstance().insertCallLog(2, "1", 1);
                CallManager.getInstance().setCallState(5);
            }
        }
        // The notification is cancelled for both call kinds, keyed by the parsed password as in
        // onCallResult.
        if (notifyData != null) {
            MediaServiceNotificationHelper.cancelNotification(StringUtils.safeParseInt(notifyData.getPwd()));
        }
        if (getContext() instanceof Activity) {
            ((Activity)getContext()).finish();
        }
    }

    public final void rejectCall() {
        // Two receivers are notified: the caller and the value from getItemInfo().getIconUrl().
        // notifyData must be set, which holds here because isP2pCall is only true after
        // setConfInfo.
        List<PushAccount> receiverList = Arrays.asList(new PushAccount(notifyData.getCaller()), new PushAccount(ServiceRegistry.getInstance().getItemInfo().getIconUrl()));
        ImCallManager.getInstance().pushP2pNotify(notifyData.getConfId(), receiverList, "reject");
    }

    /**
     * Non-P2P data leaves CallManager untouched. The callee fields are read from this.notifyData,
     * not the parameter, so the field must already hold the same data, as setConfInfo ensures.
     */
    public final void setupP2pCall(NotifyData notifyData) {
        if (!notifyData.getIsP2pCall()) {
            return;
        }
        boolean video = notifyData.getMediaType() == 0;
        CallManager.getInstance().setVideoCall(video);
        CalleeInfo calleeInfo = new CalleeInfo();
        calleeInfo.setContactsId(this.notifyData.getCaller());
        calleeInfo.setCalleeNumber(this.notifyData.getCallerNum());
        CallManager.getInstance().setCallee(calleeInfo);
        CallManager.getInstance().setCallState(1);
        String caller;
        // The caller name comes from the Chinese or English push field by locale. setConfInfo
        // makes the same choice and sets it again.
        if (ServiceRegistry.getInstance().getLocaleInfo().isChineseLocale()) {
            caller = notifyData.getPushFromZH();
        } else {
            caller = notifyData.getPushFromEN();
        }
        CallManager.getInstance().setCallerId(caller);
    }

    //设置会议呼叫或者p2p来电的信息
    public void setConfInfo(NotifyData data) {
        // Null data or a missing binding returns before any field or CallManager state changes.
        if (data == null || binding == null) {
            return;
        }
        this.notifyData = data;
        this.isP2pCall = notifyData.getIsP2pCall();
        this.isVideoCall = notifyData.getMediaType() == 0;
        setupP2pCall(data);
        binding.subtitleText.setText(data.getSubject());
        int layoutID;
        // Four title strings cover P2P or conference crossed with video or audio. For example, a
        // P2P call with media type 0 uses hwmconf_incoming_video_call_desc, and a conference with
        // media type 1 uses hwmconf_incoming_audio_conf_desc.
        if (isP2pCall) {
            if (notifyData.getMediaType() == 0) {
                layoutID = StringResourceIds.hwmconf_incoming_video_call_desc;
            } else {
                layoutID = StringResourceIds.hwmconf_incoming_audio_call_desc;
            }
        } else {
            if (notifyData.getMediaType() == 0) {
                layoutID = StringResourceIds.hwmconf_incoming_video_conf_desc;
            } else {
                layoutID = StringResourceIds.hwmconf_incoming_audio_conf_desc;
            }
        }

        String pushFrom;
        if (ServiceRegistry.getInstance().getLocaleInfo().isChineseLocale()) {
            pushFrom = notifyData.getPushFromZH();
        } else {
            pushFrom = notifyData.getPushFromEN();
        }
        CallManager.getInstance().setCallerId(pushFrom);
        // The chosen sender name is passed as the format argument of the title string.
        binding.titleText.setText(getContext().getString(layoutID, pushFrom));
        // The accept icon follows the same media-type test, with 0 giving the video accept
        // drawable.
        binding.iconImage.setImageDrawable(notifyData.getMediaType() == 0 ?
                getResources().getDrawable(DrawableResIds.btn_video_call_accept) :
                getResources().getDrawable(DrawableResIds.btn_audio_call_accept));
    }
}
