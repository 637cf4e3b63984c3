package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
public class HideDialogTask extends AroundClosure {

    /**
     * 构造函数
     *
     * @param args 参数
     */
    public HideDialogTask(Object[] args) {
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
        // args holds the share click listener then the JoinPoint; another order throws
        // ClassCastException.
        ((com.huawei.hwmsdk.common.ShareView.OnClickListener) this.state[0]).onClick();
        return null;
    }
}
