package unnamed;

import org.aspectj.lang.JoinPoint;
import com.huawei.hwmconf.presentation.view.component.ZoomViewPager;
import org.aspectj.runtime.internal.AroundClosure;

public class ZoomViewPagerTask extends AroundClosure {
    public ZoomViewPagerTask(Object[] objArr) {
        super(objArr);
    }

    /**
     * Constructor args, in this order: [0] pager, [1] and [2] boxed ints unboxed by IntBoxer, [3]
     * JoinPoint.
     */
    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ZoomViewPager.applySquareMeasure((ZoomViewPager) objArr2[0], IntBoxer.toInt(objArr2[1]), IntBoxer.toInt(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
