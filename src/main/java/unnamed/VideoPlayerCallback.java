package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.experienceconf.VideoPlayerView;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoPlayerCallback extends AroundClosure {
    public VideoPlayerCallback(Object[] param) {
        super(param);
    }

    @Override
    public Object run(Object[] param) {
        // Arguments come from the array given at construction, not from param. It must hold the
        // player view, a View and a JoinPoint, in that order.
        Object[] args = this.state;
        ((VideoPlayerView) args[0]).onClick((View) args[1]);
        return null;
    }
}
