package unnamed;

import android.widget.CompoundButton;

import com.huawei.hwmconf.presentation.view.component.ConfSetting.SwitchCheckRefreshListener;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfSettingTask2 extends AroundClosure {
    
    public ConfSettingTask2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SwitchCheckRefreshListener.onCheckedChanged((SwitchCheckRefreshListener) state[0],
            (CompoundButton) state[1], IntBoxer.unbox(state[2]), (InterceptedCall) state[3]);
        return null;
    }
}
