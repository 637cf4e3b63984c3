package unnamed;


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
      ((RootItemClickListener)arguments[0]).onClick((View)arguments[1]);
      return null;
   }
}
