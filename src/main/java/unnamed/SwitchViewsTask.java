package unnamed;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Unpacks adapter, layout code and join point, in that order, and forwards them to
 * switchViewsInternal.
 */
public class SwitchViewsTask extends AroundClosure {
    public SwitchViewsTask(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] objArray) {
        VideoPageAdapter.switchViewsInternal((VideoPageAdapter) this.state[0], Conversions.intValue(this.state[1]),
            (JoinPoint) this.state[2]);
        return null;
    }
}
