/*
 * AspectJ around-closure that resumes an advised click: run ignores its arguments and passes the
 * stored listener, view and join point, slots 0 to 2, to onClickAdvice_aroundBody0, returning
 * null.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;

import android.view.View;

import com.huawei.hwmconf.presentation.view.activity.VirtualBackgroundActivity.CloudMenuClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class VirtualBackgroundTask extends AroundClosure {
    
    public VirtualBackgroundTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloudMenuClickListener.onClickAdvice_aroundBody0((CloudMenuClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
