package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.WebinarToolbar.PwdShowClickListener;
import org.aspectj.lang.JoinPoint;

public class WebinarToolbarTask extends ArgsFunction {
    public WebinarToolbarTask(Object[] params) {
        super(params);
    }

    @Override
    public Object invoke(Object[] params) {
        Object[] args = this.args;
        PwdShowClickListener.handlePwdShowClick((PwdShowClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
