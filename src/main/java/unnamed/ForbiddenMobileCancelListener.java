/*
 * Handles the button of the forbidden-mobile-share dialog that askedToShareAux shows when this
 * device is asked to share. onClick hands the click and an AspectJ join point to
 * UiHook.invokeWithLog inside a ForbiddenMobileRejectClosure. handleForbiddenCancelClick, whose
 * parameters match the packed array, dismisses the dialog, refuses the share invitation through
 * rejectInviteShare and reports the close under the same event name that DialogHelper uses.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class ForbiddenMobileCancelListener implements DialogButtonConfig.ButtonClickListener{
    public final ShareHelperImpl owner;

    public ForbiddenMobileCancelListener(ShareHelperImpl owner) {
        this.owner = owner;
    }

    public static JoinPoint.StaticPart joinPoint;
    public static void initJoinPoint() {
        Factory factory = new Factory("ShareHelperImpl.java", ForbiddenMobileCancelListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ShareHelperImpl$5", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 325);
    }

    @Override
    public void onClick(Dialog dialog, Button btn, int index) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, new Object[]{dialog, btn, Conversions.intObject(index)});
            UiHook hook = UiHook.getInstance();
            Object[] args = {this, dialog, btn, Conversions.intObject(index), clickJoinPoint};
            hook.invokeWithLog(new ForbiddenMobileRejectClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleForbiddenCancelClick(ForbiddenMobileCancelListener owner,Dialog dialog, Button btn, int index, JoinPoint joinPoint){
        dialog.dismiss();
        // Unlike DialogHelper, this click answers the invitation with a refusal, as the other
        // refusal paths of askedToShareAux do.
        owner.owner.rejectInviteShare();
        ThreadManager.getReporter().reportClick("","close_forbidden_mobile_start_share_window",null);
    }

    static {
        initJoinPoint();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
