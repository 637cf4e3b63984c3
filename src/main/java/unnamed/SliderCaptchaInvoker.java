/*
 * AspectJ around-advice closure that, when run, passes its stored captcha, view and join point to
 * SliderCaptcha.onClickBody and returns null.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmcommonui.ui.view.verifycode.SliderCaptcha;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SliderCaptchaInvoker extends AroundClosure {
    public SliderCaptchaInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] callArgs) {
        Object[] args = this.state;
        // The state must hold exactly these types in this order; run arguments are ignored.
        SliderCaptcha.onClickBody((SliderCaptcha) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
