/*
 * Handles the cancel button of the share alarm dialog from showShareAlarmDialog. onClick wraps the
 * click and an AspectJ join point in a SwindleCancelClosure passed to UiHook.invokeWithLog.
 * handleCancelClick takes the same values, dismisses the dialog, refuses any share invitation and
 * reports the cancel. It leaves the stored alarm preference unchanged, so the alarm shows again on
 * the next tap.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class SwindleCancelListener implements  DialogButtonConfig.ButtonClickListener {
    public final ShareHelperImpl owner;

    public SwindleCancelListener(ShareHelperImpl owner) {
        this.owner = owner;
    }

    public static JoinPoint.StaticPart joinPoint;
    public static void initJoinPoint() {
        Factory factory = new Factory("ShareHelperImpl.java", SwindleCancelListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ShareHelperImpl$11", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 810);
    }

    @Override
    public void onClick(Dialog dialog, Button btn, int index) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, new Object[]{dialog, btn, Conversions.intObject(index)});
            UiHook hook = UiHook.getInstance();
            Object[] args = {this, dialog, btn, Conversions.intObject(index), clickJoinPoint};
            hook.invokeWithLog(new SwindleCancelClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleCancelClick(SwindleCancelListener owner,Dialog dialog, Button btn, int index, JoinPoint joinPoint){
        dialog.dismiss();
        // rejectInviteShare answers the SDK without checking that an invitation is pending; a
        // failure shows only as a toast from its onRemind.
        owner.owner.rejectInviteShare();
        ThreadManager.getReporter().reportClick("ShareTypeSelect", "swindle_warn_cancel",
                null);
    }

    static {
        initJoinPoint();
    }

    /**
     * Rethrows whatever the hook throws, checked or not, as it is.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
