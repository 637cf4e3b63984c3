/*
 * Wraps the caller's confirm listener for the nickname dialog built in GuestFragment. On click it
 * shows the fragment activity's system bars again, then passes the same dialog, button and index
 * to that listener. onClick builds an AspectJ join point, packs the arguments with it and hands a
 * LayoutRestoringTask to UiHook.invokeWithLog, while onClickBody holds the work. initStaticParts
 * runs in the static initializer so onClickStaticPart is set before any click.
 */
package com.huawei.hwmconf.presentation.view.attendeeslist;

import unnamed.UiHook;
import unnamed.DialogClickListener;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmfoundation.utils.LayoutUtil;

import unnamed.DialogButtonConfig;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LayoutRestoringListener implements DialogClickListener {
    /**
     * Join-point description of onClick, set once and shared by every instance.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * The caller's listener decides whether the dialog closes, since onClickBody does not dismiss
     * it.
     */
    public final DialogButtonConfig.ButtonClickListener listener;

    public final GuestFragment fragment;

    static {
        initStaticParts();
    }

    public LayoutRestoringListener(GuestFragment fragment, DialogButtonConfig.ButtonClickListener dialogClickListener) {
        this.fragment = fragment;
        this.listener = dialogClickListener;
    }

    // Routes the click through the click aspect; the actual handling is in onClickBody.
    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this,
                    new Object[]{dialog, button, Conversions.intObject(index)});
            UiHook aspectManager = UiHook.getInstance();
            Object[] args = {this, dialog, button, Conversions.intObject(index), joinPoint};
            aspectManager.invokeWithLog(new LayoutRestoringTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the hook unchecked, so onClick needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickBody(LayoutRestoringListener restoringListener, Dialog dialog, Button button,
                                         int index, JoinPoint joinPoint) {
        // The bars are restored before delegating, so they are already back if the listener
        // throws.
        LayoutUtil.setSystemBarsVisible(restoringListener.fragment.getActivity(), true);
        restoringListener.listener.onClick(dialog, button, index);
    }

    public static void initStaticParts() {
        Factory factory = new Factory("GuestFragment.java", LayoutRestoringListener.class);
        // The parameter types and names in the signature match onClick and have to change with it.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.attendeeslist.GuestFragment$1",
                        "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 469);
    }

    /**
     * The unchecked cast lets a checked Throwable escape undeclared; the return type only lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
