package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewActionCall extends AroundClosure {

	public ViewActionCall(Object[] data) {
		super(data);
	}

	@Override
	public Object run(Object[] data) {
		// args must hold handler, view and join point in that order.
		Object[] paras = this.state;
		ConfSettingHandler.handle((ConfSettingHandler) paras[0], (View) paras[1], (JoinPoint) paras[2]);
		return null;
	}
}
