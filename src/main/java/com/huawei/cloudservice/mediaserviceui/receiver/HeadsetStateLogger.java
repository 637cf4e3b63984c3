/*
 * Implements the headset listener mostly by logging each callback. Only onBluetoothOpen acts,
 * asking for BLUETOOTH_CONNECT when it is missing and the mediator's UI context is an Activity.
 */
package com.huawei.cloudservice.mediaserviceui.receiver;

import android.app.Activity;

import com.huawei.cloudservice.mediasdk.common.Logger;

import java.util.List;

import unnamed.InMeetingMediator;
import unnamed.PermissionUtils;
import unnamed.PermissionRequestCallback;

public class HeadsetStateLogger implements HeadsetReceiver.HeadsetListener {
    public static final String TAG = "a";

    @Override
    public void onBluetoothOpen() {
        Logger.i(TAG, "onBluetoothOpen");
        if(!PermissionUtils.isBluetoothConnectGranted()){
            InMeetingMediator mediator = InMeetingMediator.getInstance();
            // A runtime permission request needs an Activity, so with any other UI context the
            // request is skipped silently.
            if (mediator.getUiContext() instanceof Activity){
               mediator.requestPermissions(new String[]{
                       "android.permission.BLUETOOTH_CONNECT"
               }, new PermissionRequestCallback() {
                   // Both outcomes are only logged. A grant matters on later
                   // isBluetoothHeadsetConnected calls, which check the permission each time.
                   @Override
                   public void onDenied(List<String> deniedPermissions) {
                       Logger.d(TAG,"onBluetoothConnected onDenied");
                   }

                   @Override
                   public void onGranted() {
                       Logger.d(TAG,"onBluetoothConnected onGranted");
                   }
               });
            }

        }

    }

    @Override
    public void onBluetoothConnected() {
        Logger.i(TAG, "onBluetoothConnected");

    }

    @Override
    public void onWireHeadsetConnected() {
        Logger.i(TAG, "onWireHeadsetConnected");

    }

    @Override
    public void onAllEarpieceDisconnected() {
        Logger.d(TAG, "onAllEarpieceDisconnected");

    }

}
