package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity.CloudMenuClickListener;

public class VirtualBackgroundTask extends ArgsFunction {
    
    public VirtualBackgroundTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        Object[] state = this.state;
        CloudMenuClickListener.showOpenMenuToast((CloudMenuClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
