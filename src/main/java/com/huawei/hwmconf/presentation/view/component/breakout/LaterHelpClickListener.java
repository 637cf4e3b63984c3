/*
 * Handles the Later button on the help-request tip. The static onClickBody drops the stored
 * request and closes the tip without answering it. It then posts a host-has-help-request tip, of
 * the main-conference kind for BreakoutMainConfBubbleTipMenuLayout and the sub-conference kind for
 * any other layout. onClick hands UiHook a closure built from its arguments and an AspectJ join
 * point.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import unnamed.UiHook;
import android.app.Dialog;
import android.widget.Button;

import unnamed.BreakoutBubbleTipCommand;
import unnamed.DialogButtonConfig;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LaterHelpClickListener implements DialogButtonConfig.ButtonClickListener {
    /**
     * Set by the static initializer before any click. Each onClick makes its join point from it.
     */
    public static JoinPoint.StaticPart staticPart;

    private final BreakoutBubbleTipMenuLayout layout;

    static {
        initStaticPart();
    }

    public static final void onClickBody(LaterHelpClickListener listener, Dialog d, Button button, int index, JoinPoint joinPoint) {
        // With the request cleared, a later cancel notice for it no longer matches in
        // clearAskHelp.
        BreakoutBubbleTipMenuLayout.setAskHelpParam(listener.layout, null);
        // Cancels the auto-hide and closes the tip now, before the reminder tip is posted.
        BreakoutBubbleTipMenuLayout.clearPendingTips(listener.layout);
        // Chooses the reminder by the layout's runtime type, not by the UI mode.
        if (listener.layout instanceof BreakoutMainConfBubbleTipMenuLayout) {
            BreakOutConfHelper.postMainConfTip(BreakoutMainConfBubbleTipMenuLayout.BreakoutMainConfTipMode.MODE_HOST_HAS_HELP_REQ_TIP);
        } else {
            BreakOutConfHelper.postSubConfTip(BreakoutSubConfBubbleTipMenuLayout.BreakoutSubConfTipMode.MODE_SUB_HOST_HAS_HELP_REQ_TIP);
        }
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
            hook.invokeWithLog(new BreakoutBubbleTipCommand(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    public LaterHelpClickListener(BreakoutBubbleTipMenuLayout layout) {
        this.layout = layout;
    }

    public static void initStaticPart() {
        Factory factory;
        // Describes the execution of a public void onClick(Dialog, Button, int).
        staticPart = (factory = new Factory("BreakoutBubbleTipMenuLayout.java", LaterHelpClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$5",
                "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 511);
    }

    /**
     * The unchecked cast lets checked throwables pass without a throws clause. The method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
