/*
 * AspectJ around-closure whose run ignores its argument and replays a click: it casts the captured
 * state to a click listener and a view, calls onClick, and returns null.
 */
package unnamed;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewActionCall extends AroundClosure {

	public ViewActionCall(Object[] data) {
		super(data);
	}

	@Override
	public Object run(Object[] data) {
		Object[] paras = this.state;
		((View.OnClickListener) paras[0]).onClick((View) paras[1]);
		return null;
	}
}
