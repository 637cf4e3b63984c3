package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.subtitles.LanguageClickListener;
import org.aspectj.runtime.internal.AroundClosure;

public class SubtitleSettingTask extends AroundClosure {
    public SubtitleSettingTask(Object[] objArray) {
        super(objArray);
    }

    /**
     * The objArray argument is ignored. The arguments come from this.state in a fixed order:
     * listener, clicked view, join point. Always returns null.
     */
    @Override
    public Object run(Object[] objArray) {
        LanguageClickListener listener = (LanguageClickListener) this.state[0];
        View view = (View) this.state[1];
        listener.onClick(view);
        return null;
    }
}
