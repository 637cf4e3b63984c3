/*
 * Handles the confirm button of the start-recording dialog that ConfRecordHelperImpl builds in
 * showStartRecordDialog. onClick packs the dialog, button, index and an AspectJ join point into an
 * AgreeSelfClosure and passes it to UiHook's invokeWithLog. handleAgreeSelf takes those same
 * values and does the click's work: it closes the dialog, then starts cloud recording through
 * startCloudRecordBySelf.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class AgreeSelfClickListener implements DialogButtonConfig.ButtonClickListener {
    /**
     * Built once by the static initializer and shared by all instances; makeJP in onClick reads it
     * on every click.
     */
    public static JoinPoint.StaticPart staticPart;
    public final ConfRecordHelperImpl recordHelper;

    static {
        initJoinPointSignature();
    }

    public static final void handleAgreeSelf(AgreeSelfClickListener agreeSelfClickListener, Dialog dialog, Button button, int i, JoinPoint joinPoint) {
        agreeSelfClickListener.recordHelper.dismissDialog(dialog);
        // startCloudRecordBySelf records a self agreement for the current confId before it sends
        // the start request.
        agreeSelfClickListener.recordHelper.startCloudRecordBySelf();
    }

    @Override
    public void onClick(Dialog dialog, Button button, int i) {
        try {
            // The int index is boxed with Conversions.intObject because the join point and the
            // closure both carry their arguments in an Object array.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, new Object[]{dialog, button, Conversions.intObject(i)});
            UiHook.getInstance().invokeWithLog(new AgreeSelfClosure(new Object[]{this, dialog, button, Conversions.intObject(i), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the hooked call throws leaves onClick as it is, checked or not, even though
            // the listener interface declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public AgreeSelfClickListener(ConfRecordHelperImpl confRecordHelperImpl) {
        this.recordHelper = confRecordHelperImpl;
    }

    public static void initJoinPointSignature() {
        Factory factory = new Factory("ConfRecordHelperImpl.java", AgreeSelfClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ConfRecordHelperImpl$11", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 814);
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
