package unnamed;

import android.view.View;

import com.huawei.hwmchat.view.fragment.PrivateChatSelectFragment$EmptyClickListener;

public class PrivateChatSelectInvoker extends ArgsFunction {
    public PrivateChatSelectInvoker(Object[] args) {
        super(args);
    }

    /**
     * Ignores the invoke arguments and uses the constructor's instead: the listener, the clicked
     * view and a cs3 value, in that order.
     */
    @Override
    public Object invoke(Object[] args) {
        Object[] args2 = this.args;
        PrivateChatSelectFragment$EmptyClickListener.handleClick((PrivateChatSelectFragment$EmptyClickListener) args2[0], (View) args2[1], (cs3) args2[2]);
        return null;
    }
}
