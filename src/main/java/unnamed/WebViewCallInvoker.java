/*
 * AspectJ around-closure whose run calls onClick on the RefreshClickListener in state slot 0 with
 * the View in slot 1, ignoring run's arguments and returning null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmcommonui.ui.view.webview.RefreshClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewCallInvoker extends AroundClosure {
    public WebViewCallInvoker(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] values = this.state;
        ((RefreshClickListener) values[0]).onClick((View) values[1]);
        return null;
    }
}
