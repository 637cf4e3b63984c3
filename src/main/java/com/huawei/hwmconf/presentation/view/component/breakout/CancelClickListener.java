/*
 * Handles the Cancel button of join confirm dialogs built by buildCancelButton. The static
 * onClickBody logs the click and dismisses the dialog passed in. onClick does not run it directly:
 * it hands UiHook a closure built from its arguments plus an AspectJ join point.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import unnamed.UiHook;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;

import unnamed.CancelClickTask;
import unnamed.DialogButtonConfig;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CancelClickListener implements DialogButtonConfig.ButtonClickListener {
    /**
     * Set by the static initializer before any click. Each onClick builds its join point from it.
     */
    public static JoinPoint.StaticPart staticPart;

    private final BreakoutBubbleTipMenuLayout layout;

    static {
        initStaticPart();
    }

    public static final void onClickBody(CancelClickListener listener, Dialog d, Button button, int index, JoinPoint joinPoint) {
        HCLog.i(BreakoutBubbleTipMenuLayout.TAG, "userclick cancel");
        // Dismisses the dialog handed to the click, not the layout's tracked one, so
        // breakoutDialog keeps its reference until it is replaced.
        d.dismiss();
    }

    @Override
    public void onClick(Dialog d, Button button, int index) {
        // 点击逻辑经由切面执行
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, new Object[]{d, button, Conversions.intObject(index)});
            UiHook hook = UiHook.getInstance();
            // The array follows onClickBody's parameter order: listener, dialog, button, boxed
            // index, join point.
            Object[] args = {this, d, button, Conversions.intObject(index), joinPoint};
            hook.invokeWithLog(new CancelClickTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    public CancelClickListener(BreakoutBubbleTipMenuLayout layout) {
        this.layout = layout;
    }

    public static void initStaticPart() {
        Factory factory;
        // Describes the execution of a public void onClick(Dialog, Button, int).
        staticPart = (factory = new Factory("BreakoutBubbleTipMenuLayout.java", CancelClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$8",
                "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 609);
    }

    /**
     * The unchecked cast lets checked throwables pass without a throws clause. The method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
