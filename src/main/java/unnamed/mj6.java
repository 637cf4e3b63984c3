/*
 * Static forwarders to the ViewGroup transition-group and nested-scroll-axes methods. The outer
 * method delegates to the nested helper, and private constructors keep both classes from being
 * instantiated outside themselves.
 */
package unnamed;

import android.view.ViewGroup;

public final class mj6 {
   private mj6() {
   }

   public static boolean isTransitionGroup(ViewGroup group) {
      return ViewGroupHelper.isTransitionGroup(group);
   }

   public static class ViewGroupHelper {
      private ViewGroupHelper() {
      }

      public static boolean isTransitionGroup(ViewGroup group) {
         return group.isTransitionGroup();
      }

      public static void setTransitionGroup(ViewGroup group, boolean flag) {
         group.setTransitionGroup(flag);
      }

      public static int getNestedScrollAxes(ViewGroup group) {
         return group.getNestedScrollAxes();
      }
   }
}
