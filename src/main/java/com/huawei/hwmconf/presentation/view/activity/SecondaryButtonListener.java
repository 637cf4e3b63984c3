/*
 * Wraps a DialogClickListener so each button click goes to UiHook.invokeWithLog as a
 * SecondaryButtonClickClosure carrying a join point, and the wrapped listener then runs in
 * dispatchClick. It is built the same way as PrimaryButtonListener; only the closure type and the
 * join point signature differ.
 */
package com.huawei.hwmconf.presentation.view.activity;

import unnamed.UiHook;
import unnamed.DialogClickListener;
import android.app.Dialog;
import android.widget.Button;

import unnamed.DialogButtonConfig;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SecondaryButtonListener implements DialogClickListener {
    /**
     * Filled by the static initializer before any instance exists. Its signature uses a class name
     * different from PrimaryButtonListener's.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final ConfSettingActivity activity;
    public final DialogClickListener listener;

    static {
        initStaticPart();
    }

    public SecondaryButtonListener(ConfSettingActivity activity, DialogClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int suffixCount) {
        // 点击执行交由切面处理，切面回调dispatchClick
        try {
            // The arguments follow the wrapped onClick's order, with suffixCount boxed. The
            // closure array adds this at the front and the join point at the end.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this,
                    new Object[]{dialog, button, Conversions.intObject(suffixCount)});
            UiHook aspect = UiHook.getInstance();
            Object[] closureArgs = {this, dialog, button, Conversions.intObject(suffixCount), joinPoint};
            aspect.invokeWithLog(new SecondaryButtonClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes the Throwable on unchanged, whether checked or not.
            throw rethrow(throwable);
        }
    }

    public static final void dispatchClick(SecondaryButtonListener clickListener, Dialog dialog, Button button,
            int suffixCount, JoinPoint joinPoint) {
        // With no wrapped listener, nothing is called.
        if (clickListener.listener != null) {
            clickListener.listener.onClick(dialog, button, suffixCount);
        }
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ConfSettingActivity.java", SecondaryButtonListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity$2",
                "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 402);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
