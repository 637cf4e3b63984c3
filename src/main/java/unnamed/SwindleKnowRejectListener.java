/*
 * Handles the acknowledge button of the swindle warning that askedToShareAux shows when an invited
 * device's share mode forbids sharing. onClick packs the click and an AspectJ join point into a
 * SwindleKnowRejectClosure for UiHook.invokeWithLog. handleKnowRejectClick refuses the invitation
 * first, then dismisses the dialog and reports the same click event as SwindleKnowListener.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class SwindleKnowRejectListener implements DialogButtonConfig.ButtonClickListener {
    public final ShareHelperImpl owner;

    public SwindleKnowRejectListener(ShareHelperImpl owner) {
        this.owner = owner;
    }

    public static JoinPoint.StaticPart joinPoint;
    public static void initJoinPoint() {
        Factory factory = new Factory("ShareHelperImpl.java", SwindleKnowRejectListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ShareHelperImpl$6", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 344);
    }

    @Override
    public void onClick(Dialog dialog, Button btn, int index) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, new Object[]{dialog, btn, Conversions.intObject(index)});
            UiHook hook = UiHook.getInstance();
            Object[] args = {this, dialog, btn, Conversions.intObject(index), clickJoinPoint};
            hook.invokeWithLog(new SwindleKnowRejectClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleKnowRejectClick(SwindleKnowRejectListener owner,Dialog dialog, Button btn, int index, JoinPoint joinPoint){
        // The invitation is still pending when this dialog appears, because askedToShareAux
        // returns without refusing it, so the refusal has to be sent from this click.
        owner.owner.rejectInviteShare();
        dialog.dismiss();

        ThreadManager.getReporter().reportClick("ShareTypeSelect", "swindle_warn_know",
                null);
    }

    static {
        initJoinPoint();
    }

    /**
     * Throws its argument unchanged through an unchecked cast, so the hook's checked throwables
     * need no throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
