package unnamed;

import org.aspectj.lang.JoinPoint;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowPopWindowTask extends AroundClosure {

    /**
     * 构造函数
     *
     * @param args 参数
     */
    public ShowPopWindowTask(Object[] args) {
        super(args);
    }

    /**
     * 执行方法
     *
     * @param objects 参数
     * @return Object 结果
     */
    @Override
    public Object run(Object[] objects) {
        // args holds the listener, PopWindowItem, boxed int and JoinPoint in that order; another
        // order or type throws ClassCastException.
        ShareOnlyHostItemClickListener.handleItemClick((ShareOnlyHostItemClickListener) this.state[0],
            (PopWindowItem) this.state[1], IntBoxer.unboxInt(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
