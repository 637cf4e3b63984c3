/*
 * Closure that replays a click on a stored listener. run ignores its argument, calls onClick on
 * the ContainerClickListener in state[0] with the View in state[1], and returns null.
 */
package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.subtitles.ContainerClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class SubtitlesBindTask extends AroundClosure {
    public SubtitlesBindTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        ((ContainerClickListener) objArr2[0]).onClick((View) objArr2[1]);
        return null;
    }
}
