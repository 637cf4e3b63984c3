package unnamed;

import android.view.View;

import com.huawei.hwmcommonui.ui.view.activity.HCBaseFragment;
import org.aspectj.lang.JoinPoint;

public class FragmentActionTask extends gq {
    public FragmentActionTask(Object[] args) {
        super(args);
    }
    @Override
    public Object d(Object[] args) {
        Object[] args2 = this.a_5;
        HCBaseFragment.logClick((HCBaseFragment) args2[0], (View) args2[1], (JoinPoint) args2[2]);
        return null;
    }
}
