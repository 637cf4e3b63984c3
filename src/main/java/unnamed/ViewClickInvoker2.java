package unnamed;

import android.view.View;

public class ViewClickInvoker2 extends ArgsFunction {
   public ViewClickInvoker2(Object[] args) {
      super(args);
   }

   @Override
   public Object invoke(Object[] params) throws Throwable {
      // Expects args as listener, View and CallPoint, in that order. Other types throw
      // ClassCastException.
      Object[] arguments = this.args;
      RootItemClickListener.proceedRootClick((RootItemClickListener)arguments[0], (View)arguments[1], (CallPoint)arguments[2]);
      return null;
   }
}
