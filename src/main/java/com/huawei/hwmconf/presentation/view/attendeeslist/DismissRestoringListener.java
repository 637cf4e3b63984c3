/*
 * Handles the cancel button of the nickname dialog built in GuestFragment by showing the fragment
 * activity's system bars again and dismissing the dialog. A click enters onClick, which builds an
 * AspectJ join point and packs the listener, dialog, button, boxed index and that join point into
 * an array. It then hands a DismissRestoringTask over that array to UiHook.invokeWithLog, while
 * onClickBody holds the actual work. The static initializer runs initStaticParts first, because
 * onClick reads onClickStaticPart.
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

public class DismissRestoringListener implements DialogClickListener {
    /**
     * Join-point description of onClick, set once by initStaticParts and shared by every instance.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public final GuestFragment fragment;

    static {
        initStaticParts();
    }

    public DismissRestoringListener(GuestFragment fragment) {
        this.fragment = fragment;
    }

    // Routes the click through the click aspect; the actual handling is in onClickBody.
    @Override
    public void onClick(Dialog dialog, Button button, int index) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this,
                    new Object[]{dialog, button, Conversions.intObject(index)});
            UiHook aspectManager = UiHook.getInstance();
            Object[] args = {this, dialog, button, Conversions.intObject(index), joinPoint};
            aspectManager.invokeWithLog(new DismissRestoringTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the hook unchecked, so onClick needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickBody(DismissRestoringListener restoringListener, Dialog dialog, Button button,
                                         int index, JoinPoint joinPoint) {
        // The bars are shown again because showNickNameDialog hides them in landscape; this
        // happens before the dismiss.
        LayoutUtil.setSystemBarsVisible(restoringListener.fragment.getActivity(), true);
        dialog.dismiss();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("GuestFragment.java", DismissRestoringListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.huawei.hwmconf.presentation.view.attendeeslist.GuestFragment$2",
                        "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 460);
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape undeclared; the RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
