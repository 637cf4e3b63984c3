package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment;

public class WaitingRoomCommand extends ArgsFunction {

	public WaitingRoomCommand(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] argsObj) {
		Object[] args = this.args;
		// Reads the constructor args and ignores argsObj. The order must be fragment, view,
		// JoinPoint, or a cast throws.
		WaitingRoomFragment.onMainContainerClick((WaitingRoomFragment) args[0], (View) args[1], (JoinPoint) args[2]);
		return null;
	}
}
