package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChatItemClickTask extends AroundClosure
{
    public ChatItemClickTask(Object[] objArr) {
        super(objArr);
    }

    /**
     * Expects args as ItemClickListener, View and JoinPoint in that order; other types throw
     * ClassCastException.
     */
    @Override
    public Object run(Object[] objArr)
    {
        Object[] args = this.state;
        ItemClickListener.handleItemClick((ItemClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
