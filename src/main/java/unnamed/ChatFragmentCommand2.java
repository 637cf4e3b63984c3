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
        View.OnClickListener myB= (View.OnClickListener)this.state[0];
        View myV=(View)this.state[1];
        myB.onClick(myV);
        return null;
    }
}
