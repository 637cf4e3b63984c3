package unnamed;

import android.view.View;
import com.huawei.hwmchat.view.widget.BulletScreenItemView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: state holds PrivateChatClickListener, View, join point, in that order, and run calls BulletScreenItemView.PrivateChatClickListener.openPrivateChat_aroundBody with them.
 */
public class BulletScreenItemViewAspectJ extends AroundClosure {
    public BulletScreenItemViewAspectJ(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        BulletScreenItemView.PrivateChatClickListener.openPrivateChat_aroundBody((BulletScreenItemView.PrivateChatClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
