/*
 * AspectJ around-closure that replays a click on a WaitingRoomFragment through its static
 * handleClick.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment;
import org.aspectj.runtime.internal.AroundClosure;

public class WaitingRoomCommand extends AroundClosure {

	public WaitingRoomCommand(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] argsObj) {
		Object[] args = this.state;
		// Uses the constructor state, not argsObj; the order must be fragment, view, JoinPoint.
		WaitingRoomFragment.handleClick((WaitingRoomFragment) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
