/*
 * Closure that, when run, calls onClick on the ContactItemClickListener in state slot 0 with the
 * View in slot 1, returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import android.view.View;

public class ViewActionRunnable extends AroundClosure{public ViewActionRunnable(Object[] paramObjectArray)
{
super(paramObjectArray);
}
@Override
public Object run(Object[] paramObjectArray){
Object[] args=this.state;
((ContactItemClickListener)args[0]).onClick((View)args[1]);
return null;
}
}
