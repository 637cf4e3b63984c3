package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.activity.WebinarParticipantActivity$MenuClickListener;

public class WebinarParticipantInvoker extends ArgsFunction {
    public WebinarParticipantInvoker(Object[] args) {
        super(args);
    }

    /**
     * args must be listener, view, boxed int and JoinPoint in that order; params is ignored
     * and the result is always null.
     */
    @Override
    public Object invoke(Object[] params) {
        WebinarParticipantActivity$MenuClickListener.onItemClickBody(
                (WebinarParticipantActivity$MenuClickListener) this.args[0],
                (View) this.args[1],
                Conversions.intValue(this.args[2]),
                (JoinPoint) this.args[3]);
        return null;
    }
}
