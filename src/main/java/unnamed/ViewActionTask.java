/*
 * AspectJ around closure that replays a click: run calls RootItemClickListener.onClick on state[0]
 * with the View in state[1], ignores its argument and returns null.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewActionTask extends AroundClosure {
    public ViewActionTask(@NonNull Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] args0 = this.state;
        ((RootItemClickListener)args0[0]).onClick((View)args0[1]);
        return null;
    }
}
