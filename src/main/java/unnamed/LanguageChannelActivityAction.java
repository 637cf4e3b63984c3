package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.activity.LanguageChannelActivity.SpeakingLanguageClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class LanguageChannelActivityAction extends AroundClosure {

    public LanguageChannelActivityAction(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] objs) {
        // args must hold the listener, the clicked View and the JoinPoint in that order; other
        // types throw ClassCastException.
        SpeakingLanguageClickListener.onClickAdvice((SpeakingLanguageClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
