package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.floatwindow.AnnotationWinManager;

public class FloatWindowTask extends AroundClosure {

    public FloatWindowTask(Object[] state) {
        super(state);
    }

    // Runs the woven method body with the arguments held in the closure state.
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is fixed: manager, clicked view, join point data. The run arguments are
        // ignored.
        AnnotationWinManager.onClick_aroundBody0((AnnotationWinManager) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }

}
