/*
 * AspectJ around closure that, when run, replays P2PConf.onHangUpClicked_aroundBody0 with the
 * P2PConf instance, clicked View and JoinPoint stored in state slots 0, 1 and 2.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.P2PConf;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * P2P会议的点击任务
 *
 */
public class P2PConfTask extends AroundClosure {
    public P2PConfTask(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        P2PConf.onHangUpClicked_aroundBody0(((P2PConf) arrayOfObject[0]), ((View) arrayOfObject[1]), (JoinPoint) arrayOfObject[2]);
        return null;
    }
}
