package unnamed;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import com.huawei.hwmconf.presentation.view.component.ZoomViewPager;

public class ZoomViewPagerTask extends ArgsFunction {
    public ZoomViewPagerTask(Object[] objArr) {
        super(objArr);
    }

    /**
     * Constructor args, in this order: [0] pager, [1] and [2] boxed ints unboxed by IntBoxer, [3]
     * JoinPoint.
     */
    @Override
    public Object invoke(Object[] objArr) {
        Object[] objArr2 = this.args;
        ZoomViewPager.applySquareMeasure((ZoomViewPager) objArr2[0], Conversions.intValue(objArr2[1]), Conversions.intValue(objArr2[2]), (JoinPoint) objArr2[3]);
        return null;
    }
}
