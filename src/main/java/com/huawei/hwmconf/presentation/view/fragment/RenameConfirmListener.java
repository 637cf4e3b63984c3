/*
 * Confirm button handler for the rename dialog, wrapping the listener that the caller of
 * showPermissionDialog supplied. A click is passed to UiHook with an AspectJ join point and
 * closure; the body restores the fragment's system UI with true and then forwards the same dialog,
 * button and index to the wrapped listener. It does not dismiss the dialog itself, so closing it
 * is left to that listener.
 */
package com.huawei.hwmconf.presentation.view.fragment;

import unnamed.UiHook;
import org.aspectj.runtime.reflect.Factory;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmfoundation.utils.LayoutUtil;

import org.aspectj.lang.JoinPoint;
import unnamed.DialogButtonConfig;
import org.aspectj.runtime.internal.Conversions;

public class RenameConfirmListener implements DialogButtonConfig.ButtonClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Fragment whose current activity has its system UI restored before forwarding.
     */
    public final GuestFragment fragment;

    /**
     * Caller's listener; it receives every confirm click unchanged.
     */
    public final DialogButtonConfig.ButtonClickListener confirmListener;

    static {
        initJoinPoints();
    }

    public RenameConfirmListener(GuestFragment fragment, DialogButtonConfig.ButtonClickListener confirmListener) {
        this.fragment = fragment;
        this.confirmListener = confirmListener;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("GuestFragment.java", RenameConfirmListener.class);
        // The signature string names the declaring type as given, with the dialog, button and
        // index parameters.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.GuestFragment$2",
                        "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 622);
    }

    public static final void onClickBody(RenameConfirmListener listener, Dialog infoDialog, Button button, int index,
                                         JoinPoint joinPoint) {
        // The system UI is restored before the wrapped listener runs.
        LayoutUtil.updateSystemUi(listener.fragment.getActivity(), true);
        listener.confirmListener.onClick(infoDialog, button, index);
    }

    // The click body runs through the aspect advice.
    @Override
    public void onClick(Dialog infoDialog, Button button, int index) {
        // The index is boxed for the join point; exceptions from the advice are rethrown
        // unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this,
                    new Object[]{infoDialog, button, Conversions.intObject(index)});
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, infoDialog, button, Conversions.intObject(index), joinPoint};
            aspect.invokeWithLog(new RenameConfirmClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged through an erased cast to T.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
