package unnamed;

import android.view.View;
import org.aspectj.lang.JoinPoint;

public class ViewBindingTask2 extends ArgsFunction {
    public ViewBindingTask2(Object[] objArray) {
        super(objArray);
    }

    /**
     * Arguments come from this.args as listener, view, join point and go to dismissOnClick.
     * objArray is ignored.
     */
    @Override
    public Object invoke(Object[] objArray) {
        GrayAreaView.GrayAreaClickListener grayAreaClickListener = (GrayAreaView.GrayAreaClickListener) this.args[0];
        View view = (View) this.args[1];
        JoinPoint jp = (JoinPoint) this.args[2];
        GrayAreaView.GrayAreaClickListener.dismissOnClick(grayAreaClickListener, view, jp);
        return null;
    }
}
