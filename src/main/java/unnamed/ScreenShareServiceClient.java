/*
 * Client side of a bound ScreenShareService: it binds, registers a callback with the service, and
 * forwards float-view and conference commands over the IScreenShareService binder. setShareConfig
 * and setFloatingViewClass must be called before bindService, because bindToService copies them
 * into the bind intent. Once connected, onServiceConnected stores the binder, registers a
 * ServiceCallback and adds the float view. From then on, service callbacks drive the conference
 * through shareController. The service field is set only by the connection callback and cleared on
 * disconnect or unbind; backToConference, backFromAnnotation and clearFloatView skip silently
 * while it is null.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.cloudservice.mediasdk.IScreenShareService;
import com.huawei.cloudservice.mediasdk.ServiceCallback;
import com.huawei.cloudservice.mediasdk.capability.api.AbstractFloatingView;
import com.huawei.cloudservice.mediasdk.capability.entry.HwShareConfig;
import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenShareService;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;

public class ScreenShareServiceClient {
    /**
     * Application context from MediaDataWrapper, used both for binding and for starting the home
     * screen, so it is not tied to any activity.
     */
    public final Context context;
    public IScreenShareService service;
    public ServiceConnection serviceConnection;
    public Class<? extends AbstractFloatingView> floatingViewClass;
    public HwShareConfig shareConfig;
    public final ConferenceImpl shareController;

    public ScreenShareServiceClient(ConferenceImpl conferenceImpl) {
        this.shareController = conferenceImpl;
        this.context = MediaDataWrapper.getInstance().getContext().getApplicationContext();
    }

    public void setShareConfig(HwShareConfig hwShareConfig) {
        this.shareConfig = hwShareConfig;
    }

    public void setFloatingViewClass(Class<? extends AbstractFloatingView> cls) {
        this.floatingViewClass = cls;
    }

    /**
     * A RemoteException is logged and swallowed; the argument is passed through unchanged.
     */
    public void backToConference(int i) {
        try {
            if (this.service != null) {
                this.service.backToConference(i);
            }
        } catch (RemoteException e) {
            Logger.e("ScreenShareManager", "backToConference:" + e.getMessage());
        }
    }

    public void backFromAnnotation() {
        Logger.i("ScreenShareManager", "backFromAnnotation");
        try {
            if (this.service != null) {
                this.service.addFloatView();
            }
        } catch (RemoteException e) {
            Logger.e("ScreenShareManager", "backFromAnnotation:" + e.getMessage());
        }
    }

    public void clearFloatView() {
        Logger.i("ScreenShareManager", "clearfloatview");
        if (this.service != null) {
            try {
                this.service.clearFloatView();
            } catch (RemoteException e) {
                Logger.e("ScreenShareManager", "onStartAnnotateSuccess: Failed");
            }
        }
    }

    /**
     * Takes the binder as a parameter instead of reading the field; onServiceConnected calls it
     * last, after the callback registration attempt.
     */
    public final void startServiceAndAddView(IScreenShareService iScreenShareService) {
        Logger.i("ScreenShareManager", "addFloatView");
        try {
            Logger.i("ScreenShareManager", "startServiceAndAddView, mService.start");
            iScreenShareService.addFloatView();
        } catch (RemoteException e) {
            Logger.e("ScreenShareManager", "mService.start RemoteException");
        }
    }

    /**
     * Returns 0 when the system accepted the bind and 4 otherwise, including when bindService has
     * not yet created a connection.
     */
    public final int bindToService() {
        if (this.serviceConnection == null) {
            Logger.e("ScreenShareManager", "bindService, serviceConnection is null");
            return 4;
        }
        Intent intent = new Intent();
        intent.setClass(this.context, ScreenShareService.class);
        intent.putExtra("targetPackage", this.context.getPackageName());
        HwShareConfig hwShareConfig = this.shareConfig;
        // targetClassName is null when there is no share config or it has no target class; the
        // floatingView extra is added only when a class was set.
        intent.putExtra("targetClassName", (hwShareConfig == null || hwShareConfig.getTargetClass() == null) ? null : this.shareConfig.getTargetClass().getName());
        Class<? extends AbstractFloatingView> cls = this.floatingViewClass;
        if (cls != null) {
            intent.putExtra("floatingView", cls.getName());
        }
        // Flag 1 is BIND_AUTO_CREATE, so the service is created if it is not running. True only
        // means the bind was accepted; the connection callback comes later.
        boolean bindService = this.context.bindService(intent, this.serviceConnection, 1);
        if (bindService) {
            Logger.i("ScreenShareManager", "service found");
        } else {
            Logger.e("ScreenShareManager", "service did not find");
        }
        return bindService ? 0 : 4;
    }

    /**
     * Creates a new ServiceConnection whose callbacks fill and clear the service field, then binds
     * with it.
     */
    public int bindService() {
        this.serviceConnection = new ServiceConnection() {
            @Override  // android.content.ServiceConnection
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Logger.i("ScreenShareManager", "ScreenShareService connected");
                if (ScreenShareServiceClient.this.context == null) {
                    Logger.e("ScreenShareManager", "onServiceConnected, packageName error");
                    return;
                }
                // Rejects the connection unless Binder.getCallingPid matches this process's own
                // pid.
                if (Binder.getCallingPid() != android.os.Process.myPid()) {
                    Logger.e("ScreenShareManager", "onServiceConnected, pid not correct");
                    return;
                }
                Logger.i("ScreenShareManager", "onServiceConnected");
                ScreenShareServiceClient.this.service = IScreenShareService.Stub.asInterface(iBinder);
                try {
                    // A registration failure is only logged, and startServiceAndAddView below
                    // still runs.
                    ScreenShareServiceClient.this.service.startService(new ServiceCallback.Stub() {
                        @Override  // com.huawei.cloudservice.mediasdk.ServiceCallback
                        public void onShareFail(int i) throws RemoteException {
                        }

                        @Override  // com.huawei.cloudservice.mediasdk.ServiceCallback
                        public void onStartAnnotation() throws RemoteException {
                            // Annotation starts the conference whiteboard with argument 0.
                            ScreenShareServiceClient.this.shareController.getWhiteBoardApi().startWhiteboard(0);
                        }

                        @Override  // com.huawei.cloudservice.mediasdk.ServiceCallback
                        public void onStopScreenShare() throws RemoteException {
                            // Unbinds first, which clears service and serviceConnection, then asks
                            // the share operator to stop sharing.
                            ScreenShareServiceClient.this.unbindService();
                            ScreenShareServiceClient.this.shareController.getShareOperator().stopShare();
                        }

                        @Override  // com.huawei.cloudservice.mediasdk.ServiceCallback
                        public void onShareSuccess() throws RemoteException {
                            // goToHome is submitted through UiExec instead of being run on the
                            // callback's thread.
                            UiExec.submit(() -> {ScreenShareServiceClient.this.goToHome();});
                        }
                    });
                } catch (RemoteException e) {
                    Logger.printSafeStackTrace(6, e);
                }
                ScreenShareServiceClient.this.startServiceAndAddView(ScreenShareServiceClient.this.service);
            }

            @Override  // android.content.ServiceConnection
            public void onServiceDisconnected(ComponentName componentName) {
                Logger.i("ScreenShareManager", "ScreenShareService disconnected");
                ScreenShareServiceClient.this.service = null;
            }
        };
        // Returns the bind code on failure; otherwise returns 0 only if service is already
        // non-null at this point, and 4 if it is not.
        int bindToService = bindToService();
        if (bindToService != 0) {
            Logger.e("ScreenShareManager", "bindService failed, code = " + bindToService);
            return bindToService;
        } else if (this.service == null) {
            Logger.e("ScreenShareManager", "bindService failed");
            return 4;
        } else {
            return 0;
        }
    }

    public final void goToHome() {
        // Launcher intent that sends the user to the home screen once the share has started.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // FLAG_ACTIVITY_NEW_TASK is needed because an application context, not an activity,
        // starts the home screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.context.startActivity(intent);
            Logger.i("ScreenShareManager", "toHome");
        } catch (ActivityNotFoundException e) {
            Logger.e("ScreenShareManager", "ActivityNotFoundException");
        }
    }

    public void unbindService() {
        // Does nothing when never bound or already unbound.
        if (this.serviceConnection != null) {
            try {
                this.context.unbindService(this.serviceConnection);
                this.serviceConnection = null;
                this.service = null;
                Logger.e("ScreenShareManager", "unbindVideoService()");
            } catch (IllegalArgumentException e) {
                Logger.e("ScreenShareManager", "unbindService fail:" + e.getMessage());
                this.serviceConnection = null;
                this.service = null;
            }
        }
    }
}
