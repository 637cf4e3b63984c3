package unnamed;

import org.aspectj.lang.JoinPoint;

import android.view.View;

public class ViewClickInvoker2 extends ArgsFunction {
   public ViewClickInvoker2(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] params) throws Throwable {
      // Expects args as listener, View and JoinPoint, in that order. Other types throw
      // ClassCastException.
      Object[] arguments = this.args;
      RootItemClickListener.proceedRootClick((RootItemClickListener)arguments[0], (View)arguments[1], (JoinPoint)arguments[2]);
      return null;
   }
}
