/*
 * Click listener for the progress dialog's right button, routed through AspectJ and UiHook in the
 * same way as CancelClickListener. Its body only detaches the model download listener and
 * dismisses the dialog, and unlike the cancel listener it does not call cancel(). The static block
 * fills clickStaticPart at class load, before any onClick can build a join point from it.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.reflect.Factory;

public class DismissClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart;
    public final ProgressDialog progressDialog;

    public DismissClickListener(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public static final void onClickBody(DismissClickListener listener, View view, JoinPoint joinPoint) {
        // Clearing the listener stops the progress and name updates that DynamicModelHelper's
        // listener posts to this dialog.
        DynamicModelManager.getInstance().setDownloadListener(null);
        listener.progressDialog.dismiss();
    }

    public static void initJoinPoints() {
        Factory factory;
        clickStaticPart = (factory = new Factory("DynamicModelHelper.java", DismissClickListener.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.DynamicModelHelper$2",
                                "android.view.View", "v", "", "void"), 46);
    }

    @Override
    public void onClick(View view) {
        try {
            // A new join point is made for each click, with this listener as both this and target
            // and the view as the argument.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            UiHook manager = UiHook.getInstance();
            Object[] args = {this, view, joinPoint};
            // Routed through UiHook; onClickBody holds the behaviour.
            manager.invokeWithLog(new DismissClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        initJoinPoints();
    }

    // 在未声明受检异常的方法中原样抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
