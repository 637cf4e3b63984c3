package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.WebinarToolbar.PwdShowClickListener;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebinarToolbarTask extends AroundClosure {
    public WebinarToolbarTask(Object[] params) {
        super(params);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        PwdShowClickListener.handlePwdShowClick((PwdShowClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
