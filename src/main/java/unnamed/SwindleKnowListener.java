/*
 * Handles the acknowledge button of the swindle warning that checkShareMode shows when the user's
 * share mode forbids sharing. onClick packs the click and an AspectJ join point into a
 * SwindleKnowClosure for UiHook.invokeWithLog. handleKnowClick, which takes those values in the
 * same order, only dismisses the dialog and reports the click.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class SwindleKnowListener implements DialogButtonConfig.ButtonClickListener {
    public final ShareHelperImpl owner;

    public SwindleKnowListener(ShareHelperImpl owner) {
        this.owner = owner;
    }

    public static JoinPoint.StaticPart joinPoint;
    public static void initJoinPoint() {
        Factory factory = new Factory("ShareHelperImpl.java", SwindleKnowListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ShareHelperImpl$10", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 776);
    }

    @Override
    public void onClick(Dialog dialog, Button btn, int index) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, new Object[]{dialog, btn, Conversions.intObject(index)});
            UiHook hook = UiHook.getInstance();
            Object[] args = {this, dialog, btn, Conversions.intObject(index), clickJoinPoint};
            hook.invokeWithLog(new SwindleKnowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * No call goes back to the helper here, because checkShareMode has already refused any
     * invitation before this dialog appears.
     */
    public static final void handleKnowClick(SwindleKnowListener ignored,Dialog dialog, Button btn, int index, JoinPoint joinPoint){
        dialog.dismiss();

        ThreadManager.getReporter().reportClick("ShareTypeSelect", "swindle_warn_know",
                null);
    }

    static {
        initJoinPoint();
    }

    /**
     * Lets a checked Throwable from the hook leave onClick without being wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
