package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.SwitchCameraComponent;
import org.aspectj.lang.JoinPoint;

public class SwitchCameraTask extends ArgsFunction {
    public SwitchCameraTask(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object invoke(Object[] objectArray) {
        // args must hold, in order, the component, the clicked View and the join point; other
        // types throw ClassCastException.
        SwitchCameraComponent.handleClick((SwitchCameraComponent)this.args[0], (View)this.args[1], (JoinPoint)this.args[2]);
        return null;
    }
}
