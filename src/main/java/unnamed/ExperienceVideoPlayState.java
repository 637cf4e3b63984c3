package unnamed;

/**
 * Whether the experience meeting's video plays; posted when it starts and when it stops.
 */
public class ExperienceVideoPlayState {
    private final boolean playing;

    public ExperienceVideoPlayState(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
