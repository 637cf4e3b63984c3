package unnamed;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class GrayAreaClickTask extends AroundClosure {
    public GrayAreaClickTask(Object[] objArray) {
        super(objArray);
    }

    /**
     * Arguments come from this.state as listener, view, join point and go to dismissOnClick.
     * objArray is ignored.
     */
    @Override
    public Object run(Object[] objArray) {
        GrayAreaClickListener grayAreaClickListener = (GrayAreaClickListener) this.state[0];
        View view = (View) this.state[1];
        grayAreaClickListener.onClick(view);
        return null;
    }
}
