/*
 * Adds invite and leave handling shared by point-to-point call controllers. An invite tap passes a
 * 1000 ms fast-click check, then inviteUsers turns every user held by ConferenceDataManager into a
 * ConferenceParticipant and hands the list to the launcher callback's selectParticipants, with
 * this object as the SuccessCallback, so the chosen participants come back through onSuccess to
 * updateParticipants. A leave tap stops ringing, the timer and the hide counter, records a cancel
 * if the call is still being created, then dispatches action 48.
 */
package com.huawei.cloudservice.mediaserviceui.conference.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallManager;
import unnamed.ConfActionDispatcher;
import unnamed.ConferenceDataManager;
import unnamed.ConferenceLauncher;
import unnamed.ConferenceParticipant;
import unnamed.ImCallManager;
import unnamed.RingtonePlayer;
import unnamed.SuccessCallback;

public abstract class BaseP2pControllerUi extends BaseControllerUI implements SuccessCallback<List<ConferenceParticipant>> {
    public static final String TAG = "BaseP2pControllerUi";

    public BaseP2pControllerUi(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onInviteClick(View view) {
        if (isFastClick(1000L)) {
            return;
        }
        inviteUsers();
    }

    /**
     * The third participant argument is always an empty string. With no launcher callback
     * registered, the list is built and dropped and onSuccess is not reached from here. The view's
     * context must be an Activity or the cast throws.
     */
    public final void inviteUsers() {
        List<ConferenceParticipant> invitedList = new ArrayList<>();
        List<ConfUserInfo> userList = ConferenceDataManager.getInstance().getAllUsers();
        for (ConfUserInfo confUserInfo : userList) {
            invitedList.add(new ConferenceParticipant(confUserInfo.getUserId(), confUserInfo.getDisplayName(), ""));
        }
        if (ConferenceLauncher.getInstance().getCallback() != null) {
            ConferenceLauncher.getInstance().getCallback().selectParticipants((Activity) getContext(), invitedList, this);
        }
    }

    @Override
    public void onSuccess(List<ConferenceParticipant> accounts) {
        // A null or empty selection only logs an error, and the participant list stays as it was.
        if (accounts == null || accounts.isEmpty()) {
            Logger.e(TAG, "invite user onSuccess result null or empty");
        } else {
            updateParticipants(accounts);
        }
    }

    @Override
    public void onLeaveClick(View view) {
        RingtonePlayer.getInstance().stopRinging();
        stopTimer();
        resetHideCounter();
        // Both conditions must hold. The elapsed time is stored before the call log is written and
        // before the state is set to 5.
        if (CallManager.getInstance().isCreating() && CallManager.getInstance().isInCall()) {
            // 挂断或取消
            ImCallManager.getInstance().pushP2pMessage("cancel");
            CallManager.getInstance().setElapsedTime(System.currentTimeMillis());
            ImCallManager.getInstance().insertCallLog(1, "1", 0);
            CallManager.getInstance().setCallState(5);
        }
        // Only the third dispatch flag differs: true for the local user, false otherwise.
        if (ConferenceDataManager.getInstance().isLocalUser()) {
            ConfActionDispatcher.dispatch(48, true, true);
        } else {
            ConfActionDispatcher.dispatch(48, true, false);
        }
    }
}
