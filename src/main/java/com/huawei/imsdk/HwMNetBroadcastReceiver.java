/*
 * Listens for connectivity-change broadcasts. On each one it reads the current network state
 * through CommonUtils.getNetworkState and passes it to the registered listener. Other actions are
 * ignored, and without a listener the change is only logged.
 */
package com.huawei.imsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import unnamed.CommonUtils;

/**
 * 网络变化广播
 */
public class HwMNetBroadcastReceiver extends BroadcastReceiver {

    public HwMNetBroadcastReceiver(){

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("NetBroadcastReceiver", "NetBroadcastReceiver changed");
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            int netWorkState = CommonUtils.getNetworkState(context);
            // 接口回调传过去状态的类型
            if(listener != null) {
                listener.onNetworkChanged(netWorkState);
            }
        }
    }

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Null until setListener is called.
     */
    public NetworkChangeListener listener;

    public interface NetworkChangeListener{
        void onNetworkChanged(int netWorkState);
    }
}
