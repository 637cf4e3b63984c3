package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;

import com.huawei.hwmconf.presentation.view.activity.ConfSettingActivity.SecondaryButtonListener;

/**
 * 将参数转发给会议设置弹窗按钮点击处理
 */
public class ConfSettingClickAction extends ArgsFunction {

    /**
     * args holds, in order: listener, dialog, button, string id and join point.
     */
    public ConfSettingClickAction(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args1) {
        // Only the stored args are used. The invoke parameter is ignored.
        SecondaryButtonListener.dispatchClick(
            (SecondaryButtonListener)this.args[0], 
            (Dialog)this.args[1], 
            (Button)this.args[2], 
            Conversions.intValue(this.args[3]), 
            (JoinPoint)this.args[4]);
        return null;
    }
}
