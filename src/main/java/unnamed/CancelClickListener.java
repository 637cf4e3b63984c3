/*
 * Click listener for the cancel button of the model download progress dialog, with each click
 * routed through AspectJ and UiHook before its body runs. The static block builds the join-point
 * static part once, at class load. onClick wraps this listener, the view and a fresh join point in
 * a CancelClickInvoker closure and passes it to UiHook.invokeWithLog. onClickBody detaches the
 * model download listener, cancels the download, dismisses the dialog and logs the cancel.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmlogger.HCLog;
import org.aspectj.runtime.reflect.Factory;

public class CancelClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart;
    public final ProgressDialog progressDialog;

    static {
        initJoinPoints();
    }

    public CancelClickListener(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }

    public static final void onClickBody(CancelClickListener listener, View view, JoinPoint joinPoint) {
        // 取消下载，移除下载监听并关闭进度提示框
        DynamicModelManager.getInstance().setDownloadListener(null);
        DynamicModelManager.getInstance().cancel();
        listener.progressDialog.dismiss();
        HCLog.info(DynamicModelHelper.getTag(), "<DynamicModel> user cancel model downloading");
    }

    @Override
    public void onClick(View view) {
        try {
            // The click goes through UiHook with this listener, the view and the join
            // point; the behaviour itself is in onClickBody.
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            UiHook manager = UiHook.getInstance();
            Object[] args = {this, view, joinPoint};
            manager.invokeWithLog(new CancelClickInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void initJoinPoints() {
        Factory factory;
        // clickStaticPart must be set before the first click builds a join point from it, and
        // running this from the static block ensures that.
        clickStaticPart = (factory = new Factory("DynamicModelHelper.java", CancelClickListener.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.interactor.DynamicModelHelper$1",
                                "android.view.View", "v", "", "void"), 36);
    }

    // 在未声明受检异常的方法中原样抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
