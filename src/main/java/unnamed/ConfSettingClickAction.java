/*
 * AspectJ around-advice closure. The constructor's array becomes the closure state, and run
 * replays the intercepted button click by forwarding that state to
 * SecondaryButtonListener.dispatchClick.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.activity.SecondaryButtonListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * 将参数转发给会议设置弹窗按钮点击处理
 */
public class ConfSettingClickAction extends AroundClosure {

    public ConfSettingClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args1) {
        // The state slots must hold, in order, the listener, dialog, button, boxed int and join
        // point. run ignores its own argument and returns null.
        SecondaryButtonListener.dispatchClick(
            (SecondaryButtonListener)this.state[0], 
            (Dialog)this.state[1], 
            (Button)this.state[2], 
            Conversions.intValue(this.state[3]), 
            (JoinPoint)this.state[4]);
        return null;
    }
}
