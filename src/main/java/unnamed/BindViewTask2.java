package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;

public class BindViewTask2 extends ArgsFunction
{
    public BindViewTask2(Object[] objArr) {
        super(objArr);
    }

    /**
     * Expects args as ItemClickListener, View and JoinPoint in that order; other types throw
     * ClassCastException.
     */
    @Override
    public Object invoke(Object[] objArr)
    {
        Object[] args = this.args;
        ItemClickListener.handleItemClick((ItemClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }
}
