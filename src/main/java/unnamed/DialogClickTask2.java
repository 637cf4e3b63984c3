package unnamed;

import android.app.Dialog;
import android.widget.Button;
import org.aspectj.lang.JoinPoint;

public class DialogClickTask2 extends ArgsFunction {
    public DialogClickTask2(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args) {
        DialogHelper
                .handleClick((DialogHelper) this.args[0],
                        (Dialog) this.args[1],
                        (Button) this.args[2],
                        IntBoxer.unbox(this.args[3]),
                        (JoinPoint) this.args[4]);
        return null;
    }
}
