package unnamed;

import org.aspectj.lang.JoinPoint;
import android.view.View;

import com.huawei.hwmconf.presentation.view.component.AudioCall;

public class AudioViewTask extends ArgsFunction {


    public AudioViewTask(Object[] args) {
        super(args);
    }

    @Override
    public Object invoke(Object[] args){
        // The constructor's array must hold an AudioCall, a View and a JoinPoint in that order.
        // The args passed to invoke are ignored.
        AudioCall.onToolbarClick_aroundBody8((AudioCall)this.args[0],(View)this.args[1],(JoinPoint)this.args[2]);
        return null;
    }
}
