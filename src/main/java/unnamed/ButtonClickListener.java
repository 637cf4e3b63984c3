/*
 * Handles clicks on dialog buttons by sending them through an AspectJ join point to
 * UiHook.invokeWithLog. The static initializer builds the join point's static part once per class
 * load. onClick pairs it with this listener and the view, wraps them in a ButtonClickWork, and
 * rethrows any Throwable unchecked through sneakyThrow.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import android.widget.Button;
import org.aspectj.runtime.reflect.Factory;

public class ButtonClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPointcut;
    public final BaseDialog dialog;
    public final DialogClickListener listener;
    public final Button button;

    public ButtonClickListener(BaseDialog dialog, DialogClickListener listener, Button button) {
        this.dialog = dialog;
        this.listener = listener;
        this.button = button;
    }

    /**
     * Click body: with no listener, the button just dismisses the dialog. Otherwise the listener
     * gets the dialog, the button and its position in dialog.buttons, 0 for the first added and 1
     * for the second.
     */
    public static final void onClick_aroundBody0(ButtonClickListener buttonClickListener, View view, JoinPoint joinPoint) {
        if (buttonClickListener.listener == null) {
            buttonClickListener.dialog.dismiss();
            return;
        }
        buttonClickListener.listener.onClick(buttonClickListener.dialog, buttonClickListener.button, buttonClickListener.dialog.buttons.indexOf(buttonClickListener.button));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ButtonClickListener.onClickPointcut, this, this, view);
            UiHook uiHook = UiHook.getInstance();
            uiHook.invokeWithLog(new ButtonClickWork(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void initJoinPoint() {
        Factory aspectFactory = new Factory("BaseDialog.java", ButtonClickListener.class);
        onClickPointcut = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.dialog.base.BaseDialog$2", "android.view.View", "v", "", "void"), 251);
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
