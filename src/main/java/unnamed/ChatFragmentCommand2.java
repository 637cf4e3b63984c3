package unnamed;

import android.view.View;

import com.huawei.hwmchat.view.fragment.ChatFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the wrapped click handler with the captured arguments.
public class ChatFragmentCommand2 extends AroundClosure {
    public ChatFragmentCommand2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The args must hold a BackClickListener, a View and a JoinPoint in this order, or a
        // ClassCastException is thrown.
        ChatFragment.BackClickListener myB= (ChatFragment.BackClickListener)this.state[0];
        View myV=(View)this.state[1];
        JoinPoint myJ=(JoinPoint)this.state[2];
        ChatFragment.BackClickListener.onClickAction(myB,myV,myJ);
        return null;
    }
}
