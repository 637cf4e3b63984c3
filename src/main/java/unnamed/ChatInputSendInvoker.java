package unnamed;

import android.view.View;
import com.huawei.hwmchat.view.widget.ChatInputAndSendView;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure: state holds ChatInputAndSendView, View, join point, in that order, and run calls ChatInputAndSendView.handleClick with them.
 */
public class ChatInputSendInvoker extends AroundClosure {
    public ChatInputSendInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        ChatInputAndSendView.handleClick((ChatInputAndSendView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
