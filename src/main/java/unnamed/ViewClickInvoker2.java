package unnamed;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewClickInvoker2 extends AroundClosure {
   public ViewClickInvoker2(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] params) throws Throwable {
      // Expects args as listener, View and CallPoint, in that order. Other types throw
      // ClassCastException.
      Object[] arguments = this.state;
      RootItemClickListener.proceedRootClick((RootItemClickListener)arguments[0], (View)arguments[1], (CallPoint)arguments[2]);
      return null;
   }
}
