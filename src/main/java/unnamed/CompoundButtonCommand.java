package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;

public class CompoundButtonCommand extends ArgsFunction {

	public CompoundButtonCommand(Object[] args) {
		super(args);
	}

	@Override
	public Object invoke(Object[] argsObj) {
		Object[] args = this.args;
		// Uses the constructor args, not argsObj. The order must be handler, button, int,
		// JoinPoint, or a cast throws.
		CompoundButtonHandler._before((CompoundButtonHandler) args[0], (CompoundButton) args[1], Conversions.booleanValue(args[2]), (JoinPoint) args[3]);
		return null;
	}
}
