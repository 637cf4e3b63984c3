package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmchat.view.fragment.ChatFragment.RightButtonClickListener;

public class ChatFragmentCommand extends ArgsFunction {

    public ChatFragmentCommand(Object[] objArr) {
        super(objArr);
    }

    /**
     * Args are positional (listener, clicked view, join point); a different order fails on the
     * casts.
     */
    @Override
    public Object invoke(Object[] objArr) {
        Object[] args = this.args;
        RightButtonClickListener.onClickAction(
                (RightButtonClickListener) args[0],
                (View) args[1],
                (JoinPoint) args[2]);
        return null;
    }
}
