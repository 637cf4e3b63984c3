package unnamed;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.widget.CompoundButton;
import org.aspectj.runtime.internal.AroundClosure;

public class CompoundButtonCommand extends AroundClosure {

	public CompoundButtonCommand(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] argsObj) {
		Object[] args = this.state;
		// Uses the constructor args, not argsObj. The order must be handler, button, int,
		// JoinPoint, or a cast throws.
		CompoundButtonHandler._before((CompoundButtonHandler) args[0], (CompoundButton) args[1], Conversions.booleanValue(args[2]), (JoinPoint) args[3]);
		return null;
	}
}
