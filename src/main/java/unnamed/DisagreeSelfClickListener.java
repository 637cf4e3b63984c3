/*
 * Handles the cancel button of the start-recording dialog from showStartRecordDialog. onClick
 * builds an AspectJ join point from the shared static signature, packs it with the click arguments
 * into a DisagreeSelfClosure and hands that to UiHook's invokeWithLog. handleDisagreeSelf, which
 * takes the same values, closes the dialog and reports the refusal without starting anything.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DisagreeSelfClickListener implements DialogButtonConfig.ButtonClickListener {
    /**
     * Set once by the static initializer before any instance exists; every onClick builds its join
     * point from it.
     */
    public static JoinPoint.StaticPart staticPart;
    public final ConfRecordHelperImpl recordHelper;

    static {
        initJoinPointSignature();
    }

    public static final void handleDisagreeSelf(DisagreeSelfClickListener disagreeSelfClickListener, Dialog dialog, Button button, int i, JoinPoint joinPoint) {
        disagreeSelfClickListener.recordHelper.dismissDialog(dialog);
        // Only an event is reported. The start pending flag set when the dialog opened stays set,
        // so the next START skips this dialog.
        disagreeSelfClickListener.recordHelper.reportRecordEvent("dialog_record", "dialog_record_disagree_self");
    }

    @Override
    public void onClick(Dialog dialog, Button button, int i) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, new Object[]{dialog, button, Conversions.intObject(i)});
            // The closure gets the listener first, then the dialog, the button, the boxed index
            // and the join point, which is the order of handleDisagreeSelf's parameters.
            UiHook.getInstance().invokeWithLog(new DisagreeSelfClosure(new Object[]{this, dialog, button, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the hooked call, checked or not, leave onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    public DisagreeSelfClickListener(ConfRecordHelperImpl confRecordHelperImpl) {
        this.recordHelper = confRecordHelperImpl;
    }

    public static void initJoinPointSignature() {
        Factory factory = new Factory("ConfRecordHelperImpl.java", DisagreeSelfClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ConfRecordHelperImpl$10", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 807);
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
