package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.subtitles.ListeningLayoutClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class SubtitlesUpdateTask extends AroundClosure {
    public SubtitlesUpdateTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Uses the captured state, not the invoke arguments. The entries must be listener, View
        // and JoinPoint in that order, or the casts throw.
        Object[] state = this.state;
        ((ListeningLayoutClickListener) state[0]).onClick((View) state[1]);
        return null;
    }
}
