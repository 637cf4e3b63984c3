/*
 * Handles the confirm button of the share alarm dialog built by
 * ShareHelperImpl.showShareAlarmDialog. onClick packs the click and an AspectJ join point into a
 * ShowDialogTask and passes it to UiHook.invokeWithLog. handleOkClick, which takes those same
 * values, dismisses the dialog, continues the share through handleShareClick, stores whether the
 * alarm should show again and reports the click.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmlogger.HCLog;
import org.aspectj.lang.JoinPoint;

public class DialogActionHelper implements DialogButtonConfig.ButtonClickListener {
    public final ShareHelperImpl owner;

    public DialogActionHelper(ShareHelperImpl owner) {
        this.owner = owner;
    }

    public static JoinPoint.StaticPart joinPoint;
    public static void initJoinPoint() {
        Factory factory = new Factory("ShareHelperImpl.java", DialogActionHelper.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.ShareHelperImpl$12", "android.app.Dialog:android.widget.Button:int", "dialog:button:index", "", "void"), 818);
    }

    @Override
    public void onClick(Dialog dialog, Button btn, int index) {
        try {
            JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, new Object[]{dialog, btn, Conversions.intObject(index)});
            UiHook hook = UiHook.getInstance();
            // The array holds the listener, dialog, button, boxed index and join point, in the
            // same order as handleOkClick's parameters.
            Object[] args = {this, dialog, btn, Conversions.intObject(index), clickJoinPoint};
            hook.invokeWithLog(new ShowDialogTask(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleOkClick(DialogActionHelper owner,Dialog dialog, Button btn, int index, JoinPoint joinPoint){
        dialog.dismiss();
        owner.owner.handleShareClick();

        // The cast needs a CheckBoxDialog, which showShareAlarmDialog supplies for this listener.
        // The stored flag is the inverse of the box: a ticked box stores false, so the next
        // checkShareMode reads false and skips the alarm. The report below sends no_swindle_warn 1
        // for that same tick.
        boolean isChecked = !((CheckBoxDialog) dialog).isChecked();
        PrivateConfigApiImpl.getInstance(AppContextHolder.getApplication()).setShowShareAlarmDialog(isChecked)
                .subscribe(isSuccess -> {
                    HCLog.info(ShareHelperImpl.TAG, "setShowShareAlarmDialog succeeded");
                }, error -> {
                    HCLog.error(ShareHelperImpl.TAG, error.toString());
                });

        ThreadManager.getReporter().reportClick("ShareTypeSelect", "swindle_warn_ok",
                owner.owner.buildSwindleJson(((CheckBoxDialog) dialog).isChecked()));
    }

    static {
        initJoinPoint();
    }

    /**
     * Throws its argument unchanged through an unchecked generic cast, so checked throwables need
     * no throws clause; the return type lets callers write throw sneakyThrow(t).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
