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
		// Uses the constructor args, not argsObj. The order must be listener, button, boolean,
		// JoinPoint, or a cast throws.
		((CompoundButton.OnCheckedChangeListener) args[0]).onCheckedChanged((CompoundButton) args[1], Conversions.booleanValue(args[2]));
		return null;
	}
}
