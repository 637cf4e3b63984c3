/*
 * Handles the only button of the dialog that refreshShareState shows when the meeting forbids
 * sharing from mobile devices. onClick packs the click and an AspectJ join point into a
 * DialogCloseClickTask for UiHook.invokeWithLog. handleCloseClick, which takes those values in the
 * same order, dismisses the dialog and reports the close, and answers no invitation.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class DialogHelper implements DialogButtonConfig.ButtonClickListener {
    public final ShareHelperImpl owner;

    public DialogHelper(ShareHelperImpl owner) {
        this.owner = owner;
    }

    public static JoinPoint.StaticPart joinPoint;
    /**
     * Runs once from the static initializer, and every click reuses the resulting static part,
     * since it describes only the method and not the instance.
     */
    public static void initJoinPoint() {
        Factory factory = new Factory("ShareHelperImpl.java", DialogHelper.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ShareHelperImpl$4", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 254);
    }

    @Override
    public void onClick(Dialog dialog, Button btn, int index) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, new Object[]{dialog, btn, Conversions.intObject(index)});
            UiHook hook = UiHook.getInstance();
            Object[] args = {this, dialog, btn, Conversions.intObject(index), clickJoinPoint};
            hook.invokeWithLog(new DialogCloseClickTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleCloseClick(DialogHelper owner,Dialog dialog, Button btn, int index, JoinPoint joinPoint){
        dialog.dismiss();
        ThreadManager.getReporter().reportClick("","close_forbidden_mobile_start_share_window",null);
    }

    static {
        initJoinPoint();
    }

    /**
     * Lets any Throwable from the hook, checked or not, leave onClick unwrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
