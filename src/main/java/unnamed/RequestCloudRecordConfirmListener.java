/*
 * Handles the send button of the dialog that asks the host to start cloud recording. onClick packs
 * the click arguments and an AspectJ join point into a RequestCloudRecordConfirmClosure for
 * UiHook's invokeWithLog. handleRequestCloudRecordConfirm takes the same values and sends the
 * start request, with a RequestCloudRecordCallback that reports back through this listener's
 * recordHelper. It then closes the dialog, stores an agreement and reports the event.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class RequestCloudRecordConfirmListener implements DialogButtonConfig.ButtonClickListener {
    /**
     * Set once in the static initializer; every click's join point is built from it.
     */
    public static JoinPoint.StaticPart staticPart;
    public final ConfRecordHelperImpl recordHelper;

    static {
        initJoinPointSignature();
    }

    public static final void handleRequestCloudRecordConfirm(RequestCloudRecordConfirmListener requestCloudRecordConfirmListener, Dialog dialog, Button button, int i, JoinPoint joinPoint) {
        // The request is sent before the dialog closes; its result arrives later in
        // RequestCloudRecordCallback, which reaches the view through this listener.
        NativeSDK.getConfCtrlApi().requestStartCloudRecord(new SdkCallbackWrapper<>(new RequestCloudRecordCallback(requestCloudRecordConfirmListener)));
        dialog.dismiss();
        // Stores an agreement for the current confId, the entry handleOnConfRecordChanged reads
        // through isOtherAgreed when it decides whether to show the recording notice.
        ConfRecordInfoCache.getInstance().addOtherAgreement(requestCloudRecordConfirmListener.recordHelper.confId);
        requestCloudRecordConfirmListener.recordHelper.reportRecordEvent("request_cloud_record", "button_ok");
    }

    @Override
    public void onClick(Dialog dialog, Button button, int i) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, new Object[]{dialog, button, Conversions.intObject(i)});
            // The array order is the listener, dialog, button, boxed index and join point, the
            // same as the handler's parameters.
            UiHook.getInstance().invokeWithLog(new RequestCloudRecordConfirmClosure(new Object[]{this, dialog, button, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the hooked call leave onClick as they are.
            throw sneakyThrow(throwable);
        }
    }

    public RequestCloudRecordConfirmListener(ConfRecordHelperImpl confRecordHelperImpl) {
        this.recordHelper = confRecordHelperImpl;
    }

    public static void initJoinPointSignature() {
        Factory factory = new Factory("ConfRecordHelperImpl.java", RequestCloudRecordConfirmListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ConfRecordHelperImpl$7", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 660);
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
