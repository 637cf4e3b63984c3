/*
 * Handles the cancel button of the stop-recording dialog from showStopRecordDialog. onClick packs
 * the dialog, button, boxed index and an AspectJ join point into a StopRecordCancelClosure and
 * passes it to UiHook's invokeWithLog. handleStopRecordCancel, which takes the same values, only
 * closes the dialog, so recording goes on.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class StopRecordCancelListener implements DialogButtonConfig.ButtonClickListener {
    /**
     * Built once by the static initializer and read by every click to make its join point.
     */
    public static JoinPoint.StaticPart staticPart;
    public final ConfRecordHelperImpl recordHelper;

    static {
        initJoinPointSignature();
    }

    @Override
    public void onClick(Dialog dialog, Button button, int i) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, new Object[]{dialog, button, Conversions.intObject(i)});
            // The index is boxed because the closure holds all its arguments in one Object array.
            UiHook.getInstance().invokeWithLog(new StopRecordCancelClosure(new Object[]{this, dialog, button, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the hooked call leave onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    public StopRecordCancelListener(ConfRecordHelperImpl confRecordHelperImpl) {
        this.recordHelper = confRecordHelperImpl;
    }

    public static void initJoinPointSignature() {
        Factory factory = new Factory("ConfRecordHelperImpl.java", StopRecordCancelListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ConfRecordHelperImpl$8", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 773);
    }

    public static final void handleStopRecordCancel(StopRecordCancelListener stopRecordCancelListener, Dialog dialog, Button button, int i, JoinPoint joinPoint) {
        // dismissDialog skips a null dialog. No event is reported and no SDK call is made.
        stopRecordCancelListener.recordHelper.dismissDialog(dialog);
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
