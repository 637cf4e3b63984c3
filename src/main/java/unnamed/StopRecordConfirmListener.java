/*
 * Handles the confirm button of the stop-recording dialog from showStopRecordDialog. onClick packs
 * the click arguments and an AspectJ join point into a StopRecordConfirmClosure for UiHook's
 * invokeWithLog. handleStopRecordConfirm takes the same values, closes the dialog and sends
 * CLOUD_RECORD_STOP through operateCloudRecord.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmsdk.enums.CloudRecordType;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class StopRecordConfirmListener implements DialogButtonConfig.ButtonClickListener {
    /**
     * Set once in the static initializer and shared by every instance's clicks.
     */
    public static JoinPoint.StaticPart staticPart;
    public final ConfRecordHelperImpl recordHelper;

    static {
        initJoinPointSignature();
    }

    public static final void handleStopRecordConfirm(StopRecordConfirmListener stopRecordConfirmListener, Dialog dialog, Button button, int i, JoinPoint joinPoint) {
        stopRecordConfirmListener.recordHelper.dismissDialog(dialog);
        // Calls operateCloudRecord directly rather than handleCloudRecordOperation, which for STOP
        // would only show this dialog again; on success the started-by-self flag is cleared.
        stopRecordConfirmListener.recordHelper.operateCloudRecord(CloudRecordType.CLOUD_RECORD_STOP);
    }

    @Override
    public void onClick(Dialog dialog, Button button, int i) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, new Object[]{dialog, button, Conversions.intObject(i)});
            // The array matches handleStopRecordConfirm's parameter order: listener, dialog,
            // button, boxed index, join point.
            UiHook.getInstance().invokeWithLog(new StopRecordConfirmClosure(new Object[]{this, dialog, button, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked or unchecked, whatever the hooked call throws leaves onClick unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    public StopRecordConfirmListener(ConfRecordHelperImpl confRecordHelperImpl) {
        this.recordHelper = confRecordHelperImpl;
    }

    public static void initJoinPointSignature() {
        Factory factory = new Factory("ConfRecordHelperImpl.java", StopRecordConfirmListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ConfRecordHelperImpl$9", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 779);
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
