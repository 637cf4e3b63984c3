package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListAdapter;
import org.aspectj.lang.JoinPoint;

public class BreakoutCommandTask extends ArgsFunction {

	public BreakoutCommandTask(Object[] args) {
		super( args );
	}
	
	@Override
	public Object invoke(Object[] params) {
		// args must hold a MyOnClickListener, a View and a JoinPoint in that order, otherwise
		// ClassCastException. params is ignored.
		BreakoutListAdapter.MyOnClickListener.handleClick((BreakoutListAdapter.MyOnClickListener) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
		return null;
	}
}
