/*
 * Tracks the device's call state and passes each change on to registered callbacks. The
 * constructor registers with the TelephonyManager from the context held by MediaDataWrapper. On
 * Android 12 (S) and later it registers a CallStateCallback on the main executor; on earlier
 * releases this object itself is registered with LISTEN_CALL_STATE. Both paths end in
 * onCallStateChanged, which caches the state and number in public fields and then notifies a copy
 * of the callback list. The shared instance is built by InstanceHolder on the first getInstance
 * call, so the context must be set before that call or the shared instance never registers with
 * the system.
 */
package com.huawei.cloudservice.mediasdk.common.internal;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;

import java.util.ArrayList;

@Deprecated
public class PhoneStateChangeListener extends PhoneStateListener {
    private static final String TAG = "PhoneStateChangeListener";

    /**
     * Last call state from a system event or from setState; 0 until the first event or set.
     */
    public int callState;

    /**
     * Number from the last event: null before any event, and always "" when events arrive through
     * CallStateCallback.
     */
    public String phoneNumber;

    // Create a collection to store callbacks
    public ArrayList<CallBack> callBacks;

    /**
     * Create a collection to store callbacks
     */
    public PhoneStateChangeListener() {
        // callBacks is assigned before anything that can fail, so register and unregister work
        // even when system registration is skipped or throws; every exception here is logged, not
        // rethrown.
        try {
            callBacks = new ArrayList<>();
            if (MediaDataWrapper.getInstance().getContext() == null) {
                Logger.e(TAG, "PhoneStateChangeListener context is null");
                return;
            }
            TelephonyManager telephonyManager = (TelephonyManager) MediaDataWrapper.getInstance()
                .getContext().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // Listen for changes of the call state
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The main executor means call-state events are delivered on the main thread
                    // on this path.
                    telephonyManager.registerTelephonyCallback(
                        MediaDataWrapper.getInstance().getContext().getMainExecutor(),
                        new CallStateCallback());
                } else {
                    telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
                }
            } else {
                Logger.e(TAG, "telephonyManager should not be null.");
            }
        } catch (Exception e) {
            Logger.e(TAG, "PhoneStateChangeListener：" + e.getMessage());
        }
    }

    /**
     * single instance
     *
     * @return instance
     */
    public static PhoneStateChangeListener getInstance() {
        // The holder class is initialised on the first call, so INSTANCE is created once, and
        // class initialisation makes that thread-safe.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Set the status of the phone call
     * callState 0: NO_CALL 1: CALL_STATE_RINGING 2: CALL_STATE_OFFHOOK
     *
     * @param callState callState
     */
    public void setState(int callState) {
        // Only overwrites the cached value: no callback is notified, and the next system event
        // replaces it.
        this.callState = callState;
    }

    /**
     * get CallState
     *
     * @return CallState
     */
    public int getState() {
        return callState;
    }

    /**
     * Set the number of the phone call
     *
     * @param phoneNumber phoneNumber
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * get phoneNumber
     *
     * @return phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * add callback
     *
     * @param callBack callBack
     */
    public void register(CallBack callBack) {
        // Null is ignored, but duplicates are not: a callback added twice is notified twice per
        // event, and each unregister removes only one entry.
        if (callBack != null) {
            // Same monitor as the snapshot in onCallStateChanged, so adds and removes never
            // overlap a copy of the list.
            synchronized (callBacks) {
                this.callBacks.add(callBack);
            }
        }
        
    }

    /**
     * remove callback
     *
     * @param callBack callBack
     */
    public void unregister(CallBack callBack) {
        if (callBack != null) {
            synchronized (callBacks) {
                this.callBacks.remove(callBack);
            }
        }
    }

    /**
     * callReceiverCallBack
     */
    public interface CallBack {

        /**
         * onCallStateChanged
         *
         * @param state state
         * @param incomingNumber incomingNumber
         */
        void onCallStateChanged(int state, String incomingNumber);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        Logger.d(TAG, "onCallStateChanged state: " + state);
        // Cached before dispatch, so a callback that calls getState or getPhoneNumber sees this
        // event's values.
        this.callState = state;
        this.phoneNumber = incomingNumber;
        ArrayList<CallBack> snapshot;
        // The copy is made under the lock and iterated outside it, so callbacks may register or
        // unregister during dispatch without a ConcurrentModificationException, and no callback
        // code runs while the lock is held.
        synchronized (callBacks) {
            snapshot = new ArrayList<>(callBacks);
        }
        for (CallBack tempCallBack : snapshot) {
            if (tempCallBack != null) {
                tempCallBack.onCallStateChanged(state, incomingNumber);
            }
        }
    }

    /**
     * Adapter for the API 31+ callback interface; its private constructor means only the outer
     * class creates it.
     */
    public class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        private CallStateCallback() {}

        @Override
        public void onCallStateChanged(int state) {
            // getState() still holds the previous state here, because the forward below is what
            // updates it.
            Logger.d(TAG, "onCallStateChanged state: " + getState());
            // This API supplies no number, so "" is passed and phoneNumber becomes "".
            PhoneStateChangeListener.this.onCallStateChanged(state, "");
        }
    }
    public static class InstanceHolder {
        public static final PhoneStateChangeListener INSTANCE = new PhoneStateChangeListener();
    }
    
}
