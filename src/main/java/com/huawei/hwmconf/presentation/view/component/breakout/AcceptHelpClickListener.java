/*
 * Handles the accept button on the help-request tip that
 * BreakoutBubbleTipMenuLayout.showAskHelpTip builds. The click's effect lives in the static
 * onClickBody: it clears the layout's stored help request, answers the request with true through
 * BreakOutConfHelper, then closes the top tip and cancels its pending auto-hide. onClick does not
 * run that work itself. It packs the dialog, button, boxed index and an AspectJ join point into an
 * argument array and hands a closure built from them to UiHook.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import unnamed.UiHook;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmsdk.model.param.AskHelpParam;

import unnamed.BreakoutTipMenuDialogAction;
import unnamed.DialogButtonConfig;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AcceptHelpClickListener implements DialogButtonConfig.ButtonClickListener {
    /**
     * Set once by the static initializer. Every onClick builds its join point from it, so it must
     * exist before the first click.
     */
    public static JoinPoint.StaticPart staticPart;

    private final BreakoutBubbleTipMenuLayout layout;
    private final AskHelpParam askHelpParam;

    static {
        initStaticPart();
    }

    public static final void onClickBody(AcceptHelpClickListener listener, Dialog d, Button button, int index, JoinPoint joinPoint) {
        // Clearing the layout's field first means that a later cancel notice for this request
        // finds nothing stored, and clearAskHelp leaves the tips alone.
        BreakoutBubbleTipMenuLayout.setAskHelpParam(listener.layout, null);
        // Answers with the request captured at construction, not the layout's field, which was
        // just set to null.
        BreakOutConfHelper.answerAskHelp(true, listener.askHelpParam);
        BreakoutBubbleTipMenuLayout.clearPendingTips(listener.layout);
    }

    @Override
    public void onClick(Dialog d, Button button, int index) {
        // 点击逻辑经由切面执行
        try {
            // The join point's arguments are the dialog, the button and the index boxed by
            // Conversions.intObject.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, new Object[]{d, button, Conversions.intObject(index)});
            UiHook hook = UiHook.getInstance();
            // The array follows onClickBody's parameter order: listener, dialog, button, boxed
            // index, join point.
            Object[] args = {this, d, button, Conversions.intObject(index), joinPoint};
            hook.invokeWithLog(new BreakoutTipMenuDialogAction(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the hook throws unchanged, even checked throwables, without
            // wrapping.
            throw sneakyThrow(throwable);
        }
    }

    public AcceptHelpClickListener(BreakoutBubbleTipMenuLayout layout, AskHelpParam askHelpParam) {
        this.layout = layout;
        this.askHelpParam = askHelpParam;
    }

    public static void initStaticPart() {
        Factory factory;
        // Describes the execution of a public void onClick(Dialog, Button, int) for the join
        // points made in onClick.
        staticPart = (factory = new Factory("BreakoutBubbleTipMenuLayout.java", AcceptHelpClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$4",
                "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 525);
    }

    /**
     * The unchecked cast to T lets any Throwable leave without a throws clause at the caller. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...); the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
