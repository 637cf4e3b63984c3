package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitleSetting.LanguageClickListener;
import org.aspectj.lang.JoinPoint;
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
        JoinPoint jp = (JoinPoint) this.state[2];
        LanguageClickListener.handleClick(listener, view, jp);
        return null;
    }
}
