package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.activity.SpeakingLanguageClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class LanguageChannelActivityAction extends AroundClosure {

    public LanguageChannelActivityAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objs) {
        // state must hold the listener, the clicked View and the JoinPoint in that order; other
        // types throw ClassCastException.
        SpeakingLanguageClickListener.handleClick((SpeakingLanguageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
