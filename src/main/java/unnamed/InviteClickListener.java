/*
 * Click listener for the invite area of a `SharePopupDialog`. `onClick` routes every click through
 * `UiHook` with an AspectJ join point built from `clickStaticPart`, and the hooked body is
 * `handleInviteClick`. That body runs the wrapped listener, if one was given, and then dismisses
 * the dialog.
 */
package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InviteClickListener implements View.OnClickListener {

    /**
     * Built once in the static initializer, so it exists before any instance can receive a click.
     */
    public static JoinPoint.StaticPart clickStaticPart;

    public final SharePopupDialog dialog;

    public final View.OnClickListener listener;

    static {
        initStaticPart();
    }

    public InviteClickListener(SharePopupDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // the click is routed through the click aspect, which runs handleInviteClick
        try {
            // The join point carries this listener as both its this-object and its target, with
            // the clicked view as its only argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            Object[] args = {this, v, joinPoint};
            UiHook.getInstance().invokeWithLog(new ViewClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the hook, checked exceptions included, is rethrown as is rather
            // than wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void handleInviteClick(InviteClickListener inner, View v, JoinPoint joinPoint) {
        // A null wrapped listener is allowed, and the dialog is still dismissed.
        if (inner.listener != null) {
            inner.listener.onClick(v);
        }
        // Dismissal comes after the wrapped listener, so that listener runs while the dialog is
        // still showing.
        inner.dialog.dismiss();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SharePopupDialog.java", InviteClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmcommonui.ui.popup.share.SharePopupDialog$1", "android.view.View", "v", "", "void"), 133);
    }

    /**
     * T is erased at run time, so the cast does nothing and the original Throwable is thrown
     * unwrapped. The `RuntimeException` return type lets callers write `throw rethrow(...)`.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
