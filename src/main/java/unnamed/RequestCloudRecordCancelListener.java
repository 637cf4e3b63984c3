/*
 * Handles the cancel button of the dialog that asks the host to start cloud recording. onClick
 * wraps the dialog, button, boxed index and an AspectJ join point into a
 * RequestCloudRecordCancelClosure for UiHook's invokeWithLog. handleRequestCloudRecordCancel takes
 * the same values, closes the dialog and reports a cancel event; no request is sent.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RequestCloudRecordCancelListener implements DialogButtonConfig.ButtonClickListener {
    /**
     * Built once by the static initializer and shared by all instances for their join points.
     */
    public static JoinPoint.StaticPart staticPart;
    public final ConfRecordHelperImpl recordHelper;

    static {
        initJoinPointSignature();
    }

    public static final void handleRequestCloudRecordCancel(RequestCloudRecordCancelListener requestCloudRecordCancelListener, Dialog dialog, Button button, int i, JoinPoint joinPoint) {
        // The dialog is closed directly rather than through the helper's dismissDialog, so a null
        // dialog here would throw.
        dialog.dismiss();
        requestCloudRecordCancelListener.recordHelper.reportRecordEvent("request_cloud_record", "button_cancel");
    }

    @Override
    public void onClick(Dialog dialog, Button button, int i) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, new Object[]{dialog, button, Conversions.intObject(i)});
            // The argument order in the array matches the parameters of
            // handleRequestCloudRecordCancel.
            UiHook.getInstance().invokeWithLog(new RequestCloudRecordCancelClosure(new Object[]{this, dialog, button, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables, checked or not, pass out of onClick without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    public RequestCloudRecordCancelListener(ConfRecordHelperImpl confRecordHelperImpl) {
        this.recordHelper = confRecordHelperImpl;
    }

    public static void initJoinPointSignature() {
        Factory factory = new Factory("ConfRecordHelperImpl.java", RequestCloudRecordCancelListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ConfRecordHelperImpl$6", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 654);
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
