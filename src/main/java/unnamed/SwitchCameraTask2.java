package unnamed;

import com.huawei.hwmconf.presentation.view.component.SwitchCameraComponent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SwitchCameraTask2 extends AroundClosure {
    public SwitchCameraTask2(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] objArray) {
        SwitchCameraComponent switchCameraComponent = (SwitchCameraComponent) this.state[0];
        // The visibility arrives boxed in args[1]. The order is component, visibility, join point.
        // objArray is ignored.
        int visibility = AopConversions.intValue(this.state[1]);
        JoinPoint jp = (JoinPoint) this.state[2];
        SwitchCameraComponent.handleSetVisibility(switchCameraComponent, visibility, jp);
        return null;
    }
}
