package unnamed;

import org.aspectj.lang.JoinPoint;
import com.huawei.hwmconf.presentation.view.floatwindow.ScreenShareFloatWindowView;

public class ScreenShareTask extends BaseTask{

    public ScreenShareTask(Object[] args) {
        super(args);
    }

    /**
     * The args parameter is ignored. The constructor's array supplies the view at index 0 and the
     * join point at index 1.
     */
    @Override
    public Object invoke(Object[] args) {
        ScreenShareFloatWindowView.stopScreenShareAction((ScreenShareFloatWindowView) this.args[0],
            (JoinPoint) this.args[1]);
        return null;
    }
}
