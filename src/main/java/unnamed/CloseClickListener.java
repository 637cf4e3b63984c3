/*
 * Handles taps on the close icon that BaseDialog.setCloseButton installs. onClick builds a join
 * point from the static part that the static initializer prepares once. It wraps the click in a
 * DialogInvoker, passes it to UiHook.invokeWithLog, and rethrows any Throwable unchecked through
 * sneakyThrow.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.reflect.Factory;
import unnamed.DialogButtonConfig.ViewCallback;

public class CloseClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPointcut;
    public final BaseDialog dialog;
    public final ViewCallback listener;

    public CloseClickListener(BaseDialog dialog, ViewCallback listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    /**
     * Click body: it only forwards the tapped view and the dialog to the callback and never
     * dismisses the dialog itself, so a null callback makes a tap do nothing here.
     */
    public static final void onClick_aroundBody0(CloseClickListener closeClickListener, View view, JoinPoint joinPoint) {
        ViewCallback viewCallback = closeClickListener.listener;
        if (viewCallback != null) {
            viewCallback.onView(view, closeClickListener.dialog);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
            UiHook uiHook = UiHook.getInstance();
            uiHook.invokeWithLog(new DialogInvoker(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void initJoinPoint() {
        Factory aspectFactory = new Factory("BaseDialog.java", CloseClickListener.class);
        onClickPointcut = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog$1", "android.view.View", "v", "", "void"), 163);
    }

    static {
        initJoinPoint();
    }

    // Rethrows checked exceptions from the advice without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
