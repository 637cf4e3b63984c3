/*
 * Bound service that runs the screen-share overlay for a client app over the IScreenShareService
 * binder. onBind reads the target activity and an optional floating view class from the intent,
 * then the client calls startService to hand over its ServiceCallback, addFloatView to show the
 * overlay, and clearFloatView or backToConference to finish. Overlay clicks come back through
 * floatingViewCallback, which reports to the client and, on stop, removes the overlay, reopens the
 * target activity and stops the service. startService must run before any overlay click, because
 * the click handlers use serviceCallback.
 */
package com.huawei.cloudservice.mediasdk.capability.screenshare;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.cloudservice.mediasdk.IScreenShareService;
import com.huawei.cloudservice.mediasdk.ServiceCallback;
import com.huawei.cloudservice.mediasdk.capability.api.AbstractFloatingView;
import com.huawei.cloudservice.mediasdk.common.Logger;

import java.util.Arrays;
import java.util.List;

public class ScreenShareService extends Service {
    private static final String TAG = "ScreenShareService";

    private static final String KEY_TARGET_PACKAGE = "targetPackage";

    private static final String KEY_TARGET_CLASS_NAME = "targetClassName";

    private static final String KEY_FLOATING_VIEW_CLASS = "floatingView";

    private static final String KEY_FROM_SERVICE = "FROM_SERVICE";

    private static final String KEY_FROM_SERVICE_END = "FROM_SERVICE_END";

    /**
     * Allow list for custom floating views: only these exact class names may be loaded by
     * reflection, and any other name falls back to the default view.
     */
    private static final List<String> floatingViewClassNames = Arrays.asList(
            "com.huawei.educenter.liveclassroom.impl.liveservice.view.widget.ShareMenuView",
            "com.huawei.educenter.liveclassroom.impl.services.screenshare.view.board.ShareMenuView",
            "com.huawei.educenter.liveclassroom.impl.services.screenshare.view.board.share.ShareMenuView");

    /**
     * Empty until an intent supplies a value; onBind keeps the previous value when the extra is
     * missing or empty.
     */
    private String targetPackage = "";

    // 应用程序完全限定名
    private String targetClassName = "";

    private ServiceCallback serviceCallback;

    private final IScreenShareService.Stub serviceStub = new ScreenShareServiceStub();

    private AbstractFloatingView floatingView;

    private class ScreenShareServiceStub extends IScreenShareService.Stub {
        /**
         * startService
         *
         * @param callback callback
         */
        @Override
        public void startService(ServiceCallback callback) throws RemoteException {
            // Stores the callback before reporting success, so later overlay clicks can reach the
            // client.
            serviceCallback = callback;
            serviceCallback.onShareSuccess();
        }

        /**
         * addFloatView
         */
        @Override
        public void addFloatView() {
            addFloatView2();
        }

        /**
         * backToConference
         *
         * @param endFlag endFlag
         */
        @Override
        public void backToConference(int endFlag) {
            backToConference2(endFlag);
        }

        /**
         * clearFloatView
         */
        @Override
        public void clearFloatView() {
            // Relies on onBind having already created floatingView.
            floatingView.release();
        }
    }

    /**
     * Returns defaultValue for both null and empty input; for example null or "" gives the
     * default, while "abc" is kept.
     */
    private String valueOrDefault(String preValue, String defaultValue) {
        return TextUtils.isEmpty(preValue) ? defaultValue : preValue;
    }

    /**
     * An exact, case-sensitive match against the allow list; a null or unknown name returns null.
     */
    private String findFloatingViewClassName(String clsName) {
        for (String targetCls : floatingViewClassNames) {
            if (targetCls.equals(clsName)) {
                return targetCls;
            }
        }
        return null;
    }

    /**
     * onBind
     *
     * @param intent intent
     * @return IBinder
     */
    @Override
    public IBinder onBind(Intent intent) {
        targetPackage = valueOrDefault(intent.getStringExtra(KEY_TARGET_PACKAGE), targetPackage);
        targetClassName = valueOrDefault(intent.getStringExtra(KEY_TARGET_CLASS_NAME), targetClassName);
        // The default passed here is null, so a missing or empty extra makes initFloatingView use
        // DefaultFloatingView.
        initFloatingView(valueOrDefault(intent.getStringExtra(KEY_FLOATING_VIEW_CLASS), null));
        return serviceStub;
    }

    /**
     * Each bind replaces floatingView. A custom class is used only when it is on the allow list,
     * has an accessible no-argument constructor and is an AbstractFloatingView; in every other
     * case the default view is built.
     */
    public void initFloatingView(String floatingViewClass) {
        // 判断是需要使用自定义屏幕分享控件
        if (TextUtils.isEmpty(floatingViewClass)) {
            floatingView = new DefaultFloatingView(floatingViewCallback);
        } else {
            try {
                String targetCls = findFloatingViewClassName(floatingViewClass);
                if (targetCls != null) {
                    Object object = Class.forName(targetCls).newInstance();
                    if (object instanceof AbstractFloatingView) {
                        floatingView = (AbstractFloatingView)object;
                    } else {
                        floatingView = new DefaultFloatingView(floatingViewCallback);
                    }
                } else {
                    floatingView = new DefaultFloatingView(floatingViewCallback);
                }
            } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
                floatingView = new DefaultFloatingView(floatingViewCallback);
            }
        }
        // Set on both paths, because a view created by reflection receives no callback through its
        // constructor.
        floatingView.setCallBack(floatingViewCallback);
    }

    private void addFloatView2() {
        // Adding an overlay window without the draw-over-apps permission fails in WindowManager,
        // so the call is skipped and logged instead.
        if (ScreenUtils.canDrawOverlays(this)) {
            if (floatingView != null) {
                floatingView.addDisplayView(this);
            }
        } else {
            Logger.e(TAG, "addFloatView, can not draw overlays");
        }
    }

    private final FloatingViewCallback floatingViewCallback = new FloatingViewCallback() {
        /**
         * onClickStop
         */
        @Override
        public void onClickStop() {
            // The order matters: the client is told first, then the foreground notification and
            // overlay are removed, the target activity is reopened with end flag 0, and the
            // service stops itself. A RemoteException from the client call skips all the later
            // steps.
            try {
                Logger.i(TAG, "onClickStop");
                serviceCallback.onStopScreenShare();
                stopForeground(true);
                if (floatingView != null) {
                    floatingView.release();
                }
                backToConference2(0);
                stopSelf();
            } catch (RemoteException e) {
                Logger.printSafeStackTrace(Log.ERROR, e);
            }
        }

        /**
         * onClickStartAnnotation
         */
        @Override
        public void onClickStartAnnotation() {
            try {
                Logger.i(TAG, "onClick startAnnotation");
                serviceCallback.onStartAnnotation();
            } catch (RemoteException e) {
                Logger.printSafeStackTrace(Log.ERROR, e);
            }
        }
    };

    /**
     * 返回原始对接应用前台页面
     */
    private void backToConference2(int endFlag) {
        // Reopens the client's target activity with FROM_SERVICE set to true and the given end
        // flag; FLAG_ACTIVITY_NEW_TASK is required because a service has no task of its own to
        // start an activity in.
        Intent intent = new Intent();
        try {
            intent.setClassName(targetPackage, targetClassName);
        } catch (NullPointerException e) {
            Logger.e(TAG, "startForeground NullPointerException");
        }
        intent.putExtra(KEY_FROM_SERVICE, true);
        intent.putExtra(KEY_FROM_SERVICE_END, endFlag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // A missing activity is logged rather than thrown, so a wrong target name does not
            // crash the service.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "InMeetingActivity:" + e.getMessage());
        }
    }

    /**
     * FloatingViewCallback
     */
    public interface FloatingViewCallback {
        /**
         * onClickStop
         */
        void onClickStop();

        /**
         * onClickStartAnnotation
         */
        void onClickStartAnnotation();
    }
}
