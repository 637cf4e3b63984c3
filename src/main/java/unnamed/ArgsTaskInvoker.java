/*
 * AspectJ around-closure whose run ignores its own argument, casts the first captured state value
 * to BaseActivity and calls setScreenOrientation with the second value unboxed to an int, then
 * returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import org.aspectj.runtime.internal.AroundClosure;
/**
 * 方法触发类
 */
public class ArgsTaskInvoker extends AroundClosure {
    /**
     * 构造函数
     *
     * @param args  args
     */
    public ArgsTaskInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object t = state[0];
        Object intBoxer = state[1];
        ((BaseActivity) t).setScreenOrientation(Conversions.intValue(intBoxer));
        return null;
    }
}
