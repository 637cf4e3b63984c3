package com.huawei.hwmfoundation.foregroundservice.service;

import android.telephony.PhoneStateListener;

import com.huawei.hwmlogger.HCLog;

import org.greenrobot.eventbus.EventBus;

import unnamed.IntValueHolder;

/**
 * System phone-call listener of HWForegroundService: each call state (idle, ringing, off-hook) is
 * posted as an IntValueHolder, which EventbusHandle.subscribePhoneState handles.
 */
public class CallStateListener extends PhoneStateListener {
    public static final String TAG = "CallStateListener";

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        HCLog.info(TAG, "onCallStateChanged state: " + state);
        EventBus.getDefault().post(new IntValueHolder(state));
    }
}
