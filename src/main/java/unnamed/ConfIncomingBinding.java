/*
 * Abstract data-binding class for the incoming-conference layout: it holds the layout's views as
 * final fields and leaves the binding of the controller to a subclass. The short inflate overload
 * passes the default binding component to the long one, which inflates the layout through
 * DataBindingUtil.inflateWith.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.conference.view.ConfIncomingController;

public abstract class ConfIncomingBinding extends ViewDataBinding {
   public final ImageView acceptImage;
   public final FrameLayout container;
   public final ImageView iconImage;
   public final TextView subtitleText;
   public final TextView titleText;
   public ConfIncomingController controller;
   public final LinearLayout buttonLayout;
   public final ImageView rejectImage;

   /**
    * Passes the component, root and local field count to ViewDataBinding, then stores each view;
    * the view arguments come in a different order from the field declarations, so callers must
    * follow the parameter order.
    */
   public ConfIncomingBinding(Object bindingComponent, View root, int localFieldCount, ImageView acceptImage, ImageView rejectImage, FrameLayout container, LinearLayout buttonLayout, TextView titleText, TextView subtitleText, ImageView iconImage) {
      super(bindingComponent, root, localFieldCount);
      this.acceptImage = acceptImage;
      this.rejectImage = rejectImage;
      this.container = container;
      this.buttonLayout = buttonLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.iconImage = iconImage;
   }

   public static ConfIncomingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static ConfIncomingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return DataBindingUtil.inflateWith(inflater, LayoutIds.wise_activity_conf_incoming, root, attachToRoot, (DataBindingComponent) component);
   }

   /**
    * Subclasses define how the controller is attached; this class's constructor does not set the
    * controller field.
    */
   public abstract void bindController(ConfIncomingController controller);
}
