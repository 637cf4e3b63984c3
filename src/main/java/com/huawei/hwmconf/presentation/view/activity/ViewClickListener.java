/*
 * Built by ConfSettingActivity.showChooseDialog around a DialogButtonConfig.ViewCallback. onView
 * creates a join point, UiHook.invokeWithLog runs a ViewClickClosure, and the closure leads to
 * dispatchClick, which calls the wrapped callback.
 */
package com.huawei.hwmconf.presentation.view.activity;

import unnamed.UiHook;
import android.app.Dialog;
import android.view.View;

import unnamed.DialogButtonConfig;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Routes view clicks inside the dialog through UiHook; the wrapped callback runs in
 * dispatchClick.
 */
public class ViewClickListener implements DialogButtonConfig.ViewCallback {
    /**
     * Set once by the static initializer. It describes onClick with a View and a Dialog, the two
     * values each onView passes to makeJP.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final ConfSettingActivity activity;
    public final DialogButtonConfig.ViewCallback listener;

    static {
        initStaticPart();
    }

    public ViewClickListener(ConfSettingActivity activity, DialogButtonConfig.ViewCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onView(View v, Dialog dialog) {
        // 点击执行交由切面处理，切面回调dispatchClick
        try {
            // Unlike the button wrappers, there is no int to box, so the view and dialog go
            // straight into the two-argument makeJP.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v, dialog);
            UiHook aspect = UiHook.getInstance();
            Object[] closureArgs = {this, v, dialog, joinPoint};
            aspect.invokeWithLog(new ViewClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void dispatchClick(ViewClickListener clickListener, View view, Dialog dialog,
            JoinPoint joinPoint) {
        // A null callback makes the click do nothing after UiHook has run.
        if (clickListener.listener != null) {
            clickListener.listener.onView(view, dialog);
        }
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ConfSettingActivity.java", ViewClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity$3",
                "android.view.View:android.app.Dialog", "v:dialog", "", "void"), 409);
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, be thrown unchanged from onView.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
