package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmchat.view.widget.BulletScreenLayout.ConfMsgClickListener;

public class BulletScreenLayoutTask extends ArgsFunction {

    public BulletScreenLayoutTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The stored array must hold listener, view and join point in that order, or the casts
        // throw. The invoke parameter is not used.
        ConfMsgClickListener.openConfMsg((ConfMsgClickListener) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
