package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

public class ViewActionCall extends ArgsFunction {

	public ViewActionCall(Object[] data) {
		super(data);
	}

	@Override
	public Object invoke(Object[] data) {
		// args must hold handler, view and join point in that order.
		Object[] paras = this.args;
		ConfSettingHandler.handle((ConfSettingHandler) paras[0], (View) paras[1], (JoinPoint) paras[2]);
		return null;
	}
}
