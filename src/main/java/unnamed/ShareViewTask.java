/*
 * An AspectJ around-closure whose run ignores its arguments and passes the saved listener, clicked
 * View and join point from its state to ItemSelectionClickListener.handleClick.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareViewTask extends AroundClosure {
    public ShareViewTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] params = this.state;
        ItemSelectionClickListener.handleClick((ItemSelectionClickListener) params[0], (View) params[1],
                (JoinPoint) params[2]);

        return null;
    }
}
