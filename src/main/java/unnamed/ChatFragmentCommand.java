package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmchat.view.fragment.ChatFragment.RightButtonClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatFragmentCommand extends AroundClosure {

    public ChatFragmentCommand(Object[] objArr) {
        super(objArr);
    }

    /**
     * Args are positional (listener, clicked view, join point); a different order fails on the
     * casts.
     */
    @Override
    public Object run(Object[] objArr) {
        Object[] args = this.state;
        RightButtonClickListener.onClickAction(
                (RightButtonClickListener) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }
}
