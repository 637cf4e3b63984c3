/*
 * Holds an argument array and, when invoked, calls onItemClicked on args[0]. It passes args[1] as
 * the popup item and args[2] unboxed to an int by Conversions.intValue, then returns null.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;

import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;

public class ShowPopWindowTask extends ArgsFunction {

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
    public Object invoke(Object[] objects) {
        ((ShareOnlyHostItemClickListener) this.args[0]).onItemClicked((PopWindowItem) this.args[1],
            Conversions.intValue(this.args[2]));
        return null;
    }
}
