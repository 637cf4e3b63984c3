/*
 * AspectJ around closure that, when run, replays
 * RequestCloudRecordConfirmListener.handleRequestCloudRecordConfirm with the listener, dialog,
 * button, int argument and join point captured in state.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 对话框按钮点击任务
 *
 */
public class DialogButtonClickTask extends AroundClosure {
    public DialogButtonClickTask(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    @Override
    public Object run(Object[] paramArrayOfObject) {
        Object[] arrayOfObject = this.state;
        // Slots 0 to 4 must hold listener, Dialog, Button, boxed int (unboxed by
        // Conversions.intValue) and JoinPoint in that order.
        RequestCloudRecordConfirmListener.handleRequestCloudRecordConfirm(((RequestCloudRecordConfirmListener) arrayOfObject[0]), ((Dialog) arrayOfObject[1]), ((Button) arrayOfObject[2]), Conversions.intValue(arrayOfObject[3]), (JoinPoint) arrayOfObject[4]);
        return null;
    }
}
