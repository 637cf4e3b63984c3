package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;

public class ViewActionRunnable extends gq{public ViewActionRunnable(Object[] paramObjectArray)
{
super(paramObjectArray);
}
@Override
public Object d(Object[] paramObjectArray){
Object[] args=this.a_5;
// Arguments must arrive as listener, View, then the third item, or a cast throws.
ContactItemClickListener.handleClick((ContactItemClickListener)args[0],(View)args[1],(JoinPoint)args[2]);
return null;
}
}
