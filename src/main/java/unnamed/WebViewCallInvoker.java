package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmcommonui.ui.view.webview.MobileWebViewEx$RefreshClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewCallInvoker extends AroundClosure {
    public WebViewCallInvoker(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        // Uses the constructor arguments, not params; they must be listener, view and join point
        // in that order.
        Object[] values = this.state;
        MobileWebViewEx$RefreshClickListener.onRefreshClick((MobileWebViewEx$RefreshClickListener) values[0], (View) values[1], (JoinPoint) values[2]);
        return null;
    }
}
