package unnamed;

import org.aspectj.runtime.internal.Conversions;

import com.huawei.hwmconf.presentation.view.component.SwitchCameraComponent;
import org.aspectj.lang.JoinPoint;

public class SwitchCameraTask2 extends ArgsFunction {
    public SwitchCameraTask2(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object invoke(Object[] objArray) {
        SwitchCameraComponent switchCameraComponent = (SwitchCameraComponent) this.args[0];
        // The visibility arrives boxed in args[1]. The order is component, visibility, join point.
        // objArray is ignored.
        int visibility = Conversions.intValue(this.args[1]);
        JoinPoint jp = (JoinPoint) this.args[2];
        SwitchCameraComponent.handleSetVisibility(switchCameraComponent, visibility, jp);
        return null;
    }
}
