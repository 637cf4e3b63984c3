/*
 * Around closure for a cloud-record cancel click: its state holds the listener, the Dialog, the
 * Button, a boxed int and the join point, and run forwards them to
 * RequestCloudRecordCancelListener.handleRequestCloudRecordCancel, unboxing the int with
 * Conversions.intValue, ignoring its own argument and returning null.
 */
package unnamed;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.lang.JoinPoint;
import android.app.Dialog;
import android.widget.Button;
import org.aspectj.runtime.internal.AroundClosure;

public class DialogButtonCall extends AroundClosure {
    public DialogButtonCall(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // The five casts assume exactly this order in the state array; any other order fails with
        // a ClassCastException.
        RequestCloudRecordCancelListener.handleRequestCloudRecordCancel((RequestCloudRecordCancelListener) objArr2[0], (Dialog) objArr2[1], (Button) objArr2[2], Conversions.intValue(objArr2[3]), (JoinPoint) objArr2[4]);
        return null;
    }
}
