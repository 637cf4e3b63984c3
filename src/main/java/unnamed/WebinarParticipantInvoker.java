package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.activity.WebinarParticipantActivity;
import org.aspectj.runtime.internal.AroundClosure;

public class WebinarParticipantInvoker extends AroundClosure {
    public WebinarParticipantInvoker(Object[] args) {
        super(args);
    }

    /**
     * args must be listener, view, boxed int and InvocationPoint in that order; params is ignored
     * and the result is always null.
     */
    @Override
    public Object run(Object[] params) {
        WebinarParticipantActivity.MenuClickListener.onMenuClick(
                (WebinarParticipantActivity.MenuClickListener) this.state[0],
                (View) this.state[1],
                IntBoxer.unboxInt(this.state[2]),
                (InvocationPoint) this.state[3]);
        return null;
    }
}
