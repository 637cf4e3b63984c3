/*
 * Handles the Later button of invite dialogs built by buildLaterButton. The static onClickBody
 * posts a main-conference tip only while the UI is in MODE_MAIN_CONF. It picks the tip mode by the
 * layout's canShowBreakoutTip, and it dismisses the dialog in every case. onClick does not call it
 * directly: it passes UiHook a closure built from its arguments and an AspectJ join point.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import unnamed.UiHook;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmlogger.HCLog;

import unnamed.BreakoutTipMenuInvoker;
import unnamed.ConfUiModeHolder;
import unnamed.DialogButtonConfig;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LaterJoinClickListener implements DialogButtonConfig.ButtonClickListener {
    /**
     * Set once by the static initializer and used by every onClick to make its join point.
     */
    public static JoinPoint.StaticPart staticPart;

    private final BreakoutBubbleTipMenuLayout layout;

    static {
        initStaticPart();
    }

    public static final void onClickBody(LaterJoinClickListener listener, Dialog d, Button button, int index, JoinPoint joinPoint) {
        HCLog.i(BreakoutBubbleTipMenuLayout.TAG, "userclick later join");
        if (ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_MAIN_CONF) {
            // Under free access the attendee may still choose a room later; otherwise the tip says
            // to hold on for assignment.
            if (listener.layout.canShowBreakoutTip()) {
                BreakOutConfHelper.postMainConfTip(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_ALLOW_CHOOSE_JOIN_SUB_CONF);
            } else {
                BreakOutConfHelper.postMainConfTip(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_ATTENDEE_HOLD_ON_JOIN_SUB_CONF);
            }
        } else {
            // Outside the main conference the click is only logged before the dialog closes.
            HCLog.i(BreakoutBubbleTipMenuLayout.TAG, "InviteJoinSubConf in sub conf");
        }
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
            hook.invokeWithLog(new BreakoutTipMenuInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    public LaterJoinClickListener(BreakoutBubbleTipMenuLayout layout) {
        this.layout = layout;
    }

    public static void initStaticPart() {
        Factory factory;
        // Describes the execution of a public void onClick(Dialog, Button, int).
        staticPart = (factory = new Factory("BreakoutBubbleTipMenuLayout.java", LaterJoinClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$7",
                "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 585);
    }

    /**
     * The unchecked cast lets checked throwables pass without a throws clause. The method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
