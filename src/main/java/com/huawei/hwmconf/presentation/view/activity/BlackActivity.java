/*
 * Shows a full-screen layout at low window brightness. It finishes when it is paused, when a local
 * broadcast with the matching action arrives, or on resume while the static flag is false. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hwmsdk.R;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * 低亮度全屏黑色页面，暂停或收到关闭广播时结束
 */
public class BlackActivity extends Activity {
    /**
     * Shared by all instances; when it is false, onResume finishes the activity at once.
     */
    public static boolean finishEnabled = true;

    public FinishUiReceiver finishReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hwmconf_blackview);
        window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 调低屏幕亮度
        attributes.screenBrightness = 0.1F;
        // screenBrightness ranges from 0 to 1, so 0.1 is a tenth of full brightness, applied to
        // this window only.
        getWindow().setAttributes(attributes);
        registerFinishReceiver();
    }

    @Override
    public void onPause() {
        finish();
        // Passing zero for both animations makes the close instant.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!finishEnabled) {
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        unregisterFinishReceiver();
        super.onDestroy();
    }

    public static void setFinishEnabled(boolean enable) {
        finishEnabled = enable;
    }

    public final void registerFinishReceiver() {
        // The null check keeps a second call from registering a second receiver.
        if (finishReceiver == null) {
            finishReceiver = new FinishUiReceiver();
            IntentFilter ft = new IntentFilter();
            // This string must match the action checked in FinishUiReceiver.onReceive.
            ft.addAction("com.huawei.blackActivityFinish");
            LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, ft);
        }
    }

    public final void unregisterFinishReceiver() {
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
    }

    public class FinishUiReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "com.huawei.blackActivityFinish".equals(intent.getAction())) {
                finish();
            }
        }
    }
}
