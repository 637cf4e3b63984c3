package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.ConfSetting;
import org.aspectj.lang.JoinPoint;

// Runs the original click body of ConfSetting with the captured arguments.
public class ConfSettingCallTask extends AroundClosure {
    public ConfSettingCallTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) throws Throwable {
        // The objArr parameter is ignored. state must hold ConfSetting, View and JoinPoint at
        // indexes 0 to 2.
        Object[] args = this.state;
        ((ConfSetting) args[0]).onClick((View) args[1]);
        return null;
    }
}
