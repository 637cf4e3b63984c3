/*
 * Used by ConfSettingActivity's choose dialog. onClick packs its arguments and a join point into a
 * PrimaryButtonClickClosure, UiHook runs that closure, and the wrapped listener is reached through
 * the static dispatchClick.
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

/**
 * Wraps a dialog click listener so each click runs through UiHook's around advice. The
 * wrapped listener runs in dispatchClick, which the advice reaches through the closure.
 */
public class PrimaryButtonListener implements DialogClickListener {
    /**
     * Built once by the static initializer and reused by every onClick to make its join point. It
     * records a method-execution signature for onClick with Dialog, Button and int parameters.
     */
    public static JoinPoint.StaticPart clickStaticPart;
    public final ConfSettingActivity activity;
    public final DialogClickListener listener;

    static {
        initStaticPart();
    }

    public PrimaryButtonListener(ConfSettingActivity activity, DialogClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(Dialog dialog, Button button, int suffixCount) {
        // 点击执行交由切面处理，切面回调dispatchClick
        try {
            // The int is boxed because the join point and the closure take Object arrays. The
            // closure array puts this first and the join point last, matching the parameter order
            // of dispatchClick.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this,
                    new Object[]{dialog, button, Conversions.intObject(suffixCount)});
            UiHook aspect = UiHook.getInstance();
            Object[] closureArgs = {this, dialog, button, Conversions.intObject(suffixCount), joinPoint};
            aspect.invokeWithLog(new PrimaryButtonClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves unchanged instead of wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void dispatchClick(PrimaryButtonListener clickListener, Dialog dialog, Button button,
            int suffixCount, JoinPoint joinPoint) {
        // With a null wrapped listener, the click ends here after UiHook has seen it.
        if (clickListener.listener != null) {
            clickListener.listener.onClick(dialog, button, suffixCount);
        }
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ConfSettingActivity.java", PrimaryButtonListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity$1",
                "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 395);
    }

    /**
     * The cast to T is erased at run time, so the original Throwable is thrown as it is. The
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
