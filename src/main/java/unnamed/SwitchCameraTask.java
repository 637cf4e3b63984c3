/*
 * AspectJ around-closure that replays a click: run ignores its argument, calls onClick on state[0]
 * with state[1] as the View, and returns null.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.SwitchCameraComponent;
import org.aspectj.runtime.internal.AroundClosure;

public class SwitchCameraTask extends AroundClosure {
    public SwitchCameraTask(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        ((SwitchCameraComponent) this.state[0]).onClick((View) this.state[1]);
        return null;
    }
}
