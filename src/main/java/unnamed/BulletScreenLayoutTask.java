/*
 * An AspectJ around closure whose run calls ConfMsgClickListener.onClick_aroundBody0 with the
 * listener, view and join point held in its state array, then returns null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmchat.view.widget.ConfMsgClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class BulletScreenLayoutTask extends AroundClosure {

    public BulletScreenLayoutTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        ConfMsgClickListener.onClick_aroundBody0((ConfMsgClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
