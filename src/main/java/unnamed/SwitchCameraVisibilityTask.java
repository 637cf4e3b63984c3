/*
 * Applies a stored visibility to a SwitchCameraComponent: args[0] is the component, and args[1] is
 * the boxed visibility, unboxed through Conversions.intValue. The invoke argument array is not
 * read, and the result is always null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;

import com.huawei.hwmconf.presentation.view.component.SwitchCameraComponent;

public class SwitchCameraVisibilityTask extends ArgsFunction {
    public SwitchCameraVisibilityTask(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object invoke(Object[] objArray) {
        SwitchCameraComponent switchCameraComponent = (SwitchCameraComponent) this.args[0];
        int visibility = Conversions.intValue(this.args[1]);
        switchCameraComponent.setVisibility(visibility);
        return null;
    }
}
