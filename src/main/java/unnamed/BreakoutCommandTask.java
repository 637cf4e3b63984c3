package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BreakoutCommandTask extends AroundClosure {

	public BreakoutCommandTask(Object[] args) {
		super( args );
	}
	
	@Override
	public Object run(Object[] params) {
		// args must hold a MyOnClickListener, a View and a JoinPoint in that order, otherwise
		// ClassCastException. params is ignored.
		BreakoutListAdapter.MyOnClickListener.handleClick((BreakoutListAdapter.MyOnClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
		return null;
	}
}
