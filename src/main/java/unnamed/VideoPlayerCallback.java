package unnamed;

import android.view.View;

import com.huawei.hwmconf.presentation.view.component.experienceconf.VideoPlayerView;

public class VideoPlayerCallback extends ArgsFunction {
    public VideoPlayerCallback(Object[] param) {
        super(param);
    }

    @Override
    public Object invoke(Object[] param) {
        // Arguments come from the array given at construction, not from param. It must hold the
        // player view, a View and a cs3, in that order.
        Object[] args = this.state;
        VideoPlayerView.handleClick((VideoPlayerView) args[0], (View) args[1], (cs3) args[2]);
        return null;
    }
}
