/*
 * Handles the Join button of the confirm dialogs built by showJoinDialog. The room id and name are
 * fixed at construction. The static onClickBody enters the room from the main conference,
 * otherwise switches rooms, and then dismisses the dialog. onClick only packs its arguments and an
 * AspectJ join point into a closure for UiHook.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import unnamed.UiHook;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmlogger.HCLog;

import unnamed.BreakoutBubbleTipTask;
import unnamed.ConfUiModeHolder;
import unnamed.DialogButtonConfig;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class JoinSubConfClickListener implements DialogButtonConfig.ButtonClickListener {
    /**
     * Set once by the static initializer and used by every onClick to make its join point.
     */
    public static JoinPoint.StaticPart staticPart;

    private final BreakoutBubbleTipMenuLayout layout;
    private final String breakoutId;
    private final String breakoutName;

    static {
        initStaticPart();
    }

    public static final void onClickBody(JoinSubConfClickListener listener, Dialog d, Button button, int index, JoinPoint joinPoint) {
        HCLog.i(BreakoutBubbleTipMenuLayout.TAG, "userclick join sub conf");
        // Only MODE_MAIN_CONF enters; any other UI mode switches to the target room.
        if (ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_MAIN_CONF) {
            BreakOutConfHelper.enterBreakoutConf(listener.breakoutId, listener.breakoutName);
        } else {
            BreakOutConfHelper.switchBreakoutConf(listener.breakoutId, listener.breakoutName);
        }
        // Dismisses the dialog after the enter or switch call, whichever branch ran.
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
            hook.invokeWithLog(new BreakoutBubbleTipTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    public JoinSubConfClickListener(BreakoutBubbleTipMenuLayout layout, String breakoutId, String breakoutName) {
        this.layout = layout;
        this.breakoutId = breakoutId;
        this.breakoutName = breakoutName;
    }

    public static void initStaticPart() {
        Factory factory;
        // Describes the execution of a public void onClick(Dialog, Button, int) for this
        // listener's join points.
        staticPart = (factory = new Factory("BreakoutBubbleTipMenuLayout.java", JoinSubConfClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutBubbleTipMenuLayout$6",
                "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 564);
    }

    /**
     * The unchecked cast lets checked throwables pass without a throws clause. The method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
