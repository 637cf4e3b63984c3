/*
 * A dialog button callback for a settings switch. onView bundles itself, the view, the dialog and
 * a join point into an argument array and passes them, wrapped in ConfSettingSwitchDialogInvoker,
 * to UiHook.invokeWithLog. The join-point description is built once in the static initializer,
 * before any onView call.
 */
package unnamed;

import org.aspectj.runtime.reflect.Factory;
import android.app.Dialog;
import android.view.View;
import android.widget.Switch;

import com.huawei.hwmconf.presentation.view.component.ConfSettingSwitch;
import org.aspectj.lang.JoinPoint;

/**
 * Click dialog callback whose body runs through UiHook.around rather than directly from
 * onView.
 */
public class ConfSettingSwitchDialogListener implements DialogButtonConfig.ViewCallback{
    public static JoinPoint.StaticPart joinPointStaticPart;

    public final ConfSettingSwitch switchView;

    static {
        initStaticPart();
    }

    public ConfSettingSwitchDialogListener(ConfSettingPresenter presenter, ConfSettingSwitch switchView) {
        this.presenter = presenter;
        this.switchView = switchView;
    }

    public final ConfSettingPresenter presenter;

    // Body of onView, invoked through the around advice
    public static final void onViewBody(ConfSettingSwitchDialogListener listener, View v, Dialog dialog, JoinPoint joinPoint) {
        Switch switchView = listener.switchView;
        if(switchView != null) {
            // Always forces the switch on, whatever its state was.
            switchView.setChecked(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        // The report runs even when the switch or the dialog is null.
        ConfSettingPresenter.accessReportCloseWaterMark(listener.presenter, "Close");
    }

    @Override
    public void onView(View v, Dialog dialog) {
        try {
            // This listener is both the join point's this and its target, and v and dialog are its
            // arguments. The array on the next lines keeps that same order after the listener.
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, v, dialog);
            UiHook aspect = UiHook.getInstance();
            Object[] args = {this, v, dialog, joinPoint};
            aspect.invokeWithLog(new ConfSettingSwitchDialogInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables leave onView unwrapped, even though onView does not declare them.
            throw sneakyThrow(thrown);
        }
    }

    // Describes the onClick method execution for the aspect
    public static void initStaticPart() {
        Factory factory;
        // Describes a method-execution join point for onClick(View, Dialog) returning void, with
        // the file name and declaring type given here.
        joinPointStaticPart = (factory = new Factory("ConfSettingPresenter.java", ConfSettingSwitchDialogListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.presenter.ConfSettingPresenter$31",
                "android.view.View:android.app.Dialog", "v:dialog", "", "void"), 1711);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
