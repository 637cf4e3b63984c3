package unnamed;

import android.view.View;

import com.huawei.hwmchat.view.widget.BulletScreenLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around-closure for BulletScreenLayout's clicks: runs the original body
 * (BulletScreenLayout.onClick_aroundBody0) with the state the woven call site packed (target, view,
 * join point).
 */
public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BulletScreenLayout.onClick_aroundBody0((BulletScreenLayout) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
