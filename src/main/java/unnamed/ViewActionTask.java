package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import androidx.annotation.NonNull;

public class ViewActionTask extends ArgsFunction {
    public ViewActionTask(@NonNull Object[] args){
        super(args);
    }

    /**
     * Stored args are listener, view and join point in that order; invoke's args are unused.
     */
    @Override
    public Object invoke(Object[] args) {
        Object[] args0 = this.args;
        RootItemClickListener.handleClick((RootItemClickListener)args0[0],(View)args0[1],(JoinPoint)args0[2]);
        return null;
    }
}
