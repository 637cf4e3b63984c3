/*
 * Cancel button handler for the rename dialog that GuestFragment.showRenameDialog builds. A click
 * is passed to UiHook with an AspectJ join point and closure, and the body then restores the
 * system UI of the fragment's activity with true and dismisses the dialog.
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

public class RenameCancelListener implements DialogButtonConfig.ButtonClickListener {
    /**
     * Static part made once in initJoinPoints and used for each JoinPoint built in onClick.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Fragment whose current activity has its system UI restored on cancel.
     */
    public final GuestFragment fragment;

    static {
        initJoinPoints();
    }

    public RenameCancelListener(GuestFragment fragment) {
        this.fragment = fragment;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("GuestFragment.java", RenameCancelListener.class);
        // The signature string names the declaring type as given, with the dialog, button and
        // index parameters.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.fragment.GuestFragment$3",
                        "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 613);
    }

    public static final void onClickBody(RenameCancelListener listener, Dialog infoDialog, Button button, int index,
                                         JoinPoint joinPoint) {
        // Runs in both orientations, also when landscape setup did not change the system UI;
        // dismissal follows the restore.
        LayoutUtil.updateSystemUi(listener.fragment.getActivity(), true);
        infoDialog.dismiss();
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
            aspect.invokeWithLog(new RenameCancelClosure(args).linkClosureAndJoinPoint(69648));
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
