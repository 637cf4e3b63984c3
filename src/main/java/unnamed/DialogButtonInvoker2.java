package unnamed;

import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class DialogButtonInvoker2 extends gq {
    public DialogButtonInvoker2(Object[] args) {
        super(args);
    }

    @Override
    public Object d(Object[] args) {
        // Forwards the five stored arguments in order; the fourth goes through l61.d first.
        WaterMarkCancelListener.handleCancelClick((WaterMarkCancelListener) this.a_5[0], (Dialog) this.a_5[1], (Button) this.a_5[2], l61.d(this.a_5[3]), (JoinPoint) this.a_5[4]);
        return null;
    }
}
