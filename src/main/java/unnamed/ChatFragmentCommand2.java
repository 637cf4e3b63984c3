package unnamed;

import android.view.View;

import com.huawei.hwmchat.view.fragment.ChatFragment;
import org.aspectj.lang.JoinPoint;

// Runs the wrapped click handler with the captured arguments.
public class ChatFragmentCommand2 extends ArgsFunction {
    public ChatFragmentCommand2(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        // The args must hold a BackClickListener, a View and a JoinPoint in this order, or a
        // ClassCastException is thrown.
        ChatFragment.BackClickListener myB= (ChatFragment.BackClickListener)this.args[0];
        View myV=(View)this.args[1];
        JoinPoint myJ=(JoinPoint)this.args[2];
        ChatFragment.BackClickListener.onClickAction(myB,myV,myJ);
        return null;
    }
}
