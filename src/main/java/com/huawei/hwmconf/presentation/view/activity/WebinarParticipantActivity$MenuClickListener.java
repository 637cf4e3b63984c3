/*
 * Sends taps on the participant screen's toolbar popup items on to the activity's presenter.
 * onItemClick boxes the menu id and builds an AspectJ JoinPoint from the shared static part. It
 * then hands UiHook.invokeWithLog a WebinarParticipantInvoker that holds the arguments. The static
 * part is made in the static initializer, so it exists before any instance can receive a click.
 */
package com.huawei.hwmconf.presentation.view.activity;

import unnamed.UiHook;
import android.view.View;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import unnamed.BookResult;
import unnamed.ConfUI;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import unnamed.ListItemHolder;
import unnamed.WebinarParticipantInvoker;
import org.aspectj.runtime.reflect.Factory;

public class WebinarParticipantActivity$MenuClickListener implements ListItemHolder.ItemClickListener {
    /**
     * Assigned once by initStaticParts during class initialization and shared by every listener
     * instance on each click.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    public final WebinarParticipantActivity activity;

    static {
        initStaticParts();
    }

    public WebinarParticipantActivity$MenuClickListener(WebinarParticipantActivity activity) {
        this.activity = activity;
    }

    /**
     * The presenter is read at each tap rather than cached, so taps that arrive after
     * releaseResources has nulled it are ignored. Ids other than the share and add ids store the
     * current meeting info and are logged as unknown.
     */
    public static final void onItemClickBody(WebinarParticipantActivity$MenuClickListener listener, View view,
                                             int menuId, JoinPoint joinPoint) {
        if (listener.activity.mWebinarParticipantPresenter == null) {
            return;
        }
        if (menuId == WebinarParticipantActivity.SHARE_MENU_ID) {
            listener.activity.mWebinarParticipantPresenter.onShareButtonClick(view);
        } else if (menuId == WebinarParticipantActivity.ADD_MENU_ID) {
            listener.activity.mWebinarParticipantPresenter.onShareInviteClicked();
        } else {
            BookResult.setMeetingInfo(NativeSDK.getConfStateApi().getMeetingInfo());
            ConfUI.getConfMenuHandler();
            HCLog.warning(WebinarParticipantActivity.TAG, "onMenuItemClick unknown menu id: " + menuId);
        }
    }

    // The click is handled through the aspect, which runs onItemClickBody via the invoker.
    @Override
    public void onItemClick(View view, int menuId) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view,
                    Conversions.intObject(menuId));
            UiHook hook = UiHook.getInstance();
            // The order must match onItemClickBody's parameters: listener, view, boxed menu id,
            // then join point.
            Object[] args = {this, view, Conversions.intObject(menuId), joinPoint};
            hook.invokeWithLog(new WebinarParticipantInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void initStaticParts() {
        Factory factory = new Factory("WebinarParticipantActivity.java",
                WebinarParticipantActivity$MenuClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.activity.WebinarParticipantActivity$1",
                        "android.view.View:int", "view:menuId", "", "void"), 93);
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked Throwable escapes unwrapped
     * without a throws clause. The return type exists only so callers can write throw
     * rethrow(...), and the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
