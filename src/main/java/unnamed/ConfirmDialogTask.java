/*
 * AspectJ around-closure that replays a dialog view click: run ignores its params and passes the
 * state captured at construction to ViewClickListener.dispatchClick.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.view.View;

import com.huawei.hwmconf.presentation.view.activity.ViewClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmDialogTask extends AroundClosure {
    public ConfirmDialogTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] params) {
        Object[] args = this.state;
        // Expects state ordered as listener, view, dialog, join point.
        ViewClickListener.dispatchClick((ViewClickListener) args[0], (View) args[1], (Dialog) args[2], (JoinPoint) args[3]);
        return null;
    }
}
