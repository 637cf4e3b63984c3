/*
 * Function that replays a measure pass. invoke ignores its argument, calls onMeasure on the
 * ZoomViewPager in args[0] with the two ints unboxed from args[1] and args[2], and returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;

import com.huawei.hwmconf.presentation.view.component.ZoomViewPager;

public class ZoomViewPagerTask extends ArgsFunction {
    public ZoomViewPagerTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object invoke(Object[] objArr) {
        Object[] objArr2 = this.args;
        ((ZoomViewPager) objArr2[0]).onMeasure(Conversions.intValue(objArr2[1]), Conversions.intValue(objArr2[2]));
        return null;
    }
}
