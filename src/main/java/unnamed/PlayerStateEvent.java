package unnamed;

import com.huawei.hwmconf.presentation.view.component.experienceconf.VideoPlayerView;

/**
 * Posted on each state change of the experience meeting's video player.
 */
public class PlayerStateEvent {
    private final VideoPlayerView.PlayerState playerState;

    public PlayerStateEvent(VideoPlayerView.PlayerState playerState) {
        this.playerState = playerState;
    }

    public VideoPlayerView.PlayerState getPlayerState() {
        return playerState;
    }
}
