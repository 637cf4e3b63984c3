package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.subtitles.SubtitleSetting.LanguageClickListener;
import org.aspectj.lang.JoinPoint;

public class SubtitleSettingTask extends ArgsFunction {
    public SubtitleSettingTask(Object[] objArray) {
        super(objArray);
    }

    /**
     * The objArray argument is ignored. The arguments come from this.args in a fixed order:
     * listener, clicked view, join point. Always returns null.
     */
    @Override
    public Object invoke(Object[] objArray) {
        LanguageClickListener listener = (LanguageClickListener) this.args[0];
        View view = (View) this.args[1];
        JoinPoint jp = (JoinPoint) this.args[2];
        LanguageClickListener.handleClick(listener, view, jp);
        return null;
    }
}
