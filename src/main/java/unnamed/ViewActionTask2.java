package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

public class ViewActionTask2 extends DialogActionUtil {
    public ViewActionTask2(Object[] objects) {
        super(objects);
    }

    @Override
    public Object invoke(Object[] args) throws Throwable {
        // Reads the constructor array, not invoke's args: listener, view, join point.
        ContactActionClickListener.onClickAdvice((ContactActionClickListener) this.args[0], (View) this.args[1], (JoinPoint) this.args[2]);
        return null;
    }
}
