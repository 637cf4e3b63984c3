package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.P2PConf;

/**
 * P2P会议的点击任务
 *
 */
public class P2PConfTask extends ArgsFunction {
    public P2PConfTask(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object invoke(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.args;
        // args order: component, clicked view, join point. The array passed to invoke is unused.
        P2PConf.onHangUpClicked_aroundBody0(((P2PConf) arrayOfObject[0]), ((View) arrayOfObject[1]), (JoinPoint) arrayOfObject[2]);
        return null;
    }
}
