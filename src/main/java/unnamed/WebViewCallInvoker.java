package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmcommonui.ui.view.webview.MobileWebViewEx$RefreshClickListener;

public class WebViewCallInvoker extends ArgsFunction {
    public WebViewCallInvoker(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        // Uses the constructor arguments, not params; they must be listener, view and join point
        // in that order.
        Object[] values = this.args;
        MobileWebViewEx$RefreshClickListener.onRefreshClick((MobileWebViewEx$RefreshClickListener) values[0], (View) values[1], (JoinPoint) values[2]);
        return null;
    }
}
