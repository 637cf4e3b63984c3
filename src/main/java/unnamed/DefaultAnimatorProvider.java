package unnamed;

// The default notification channel: one channel for the meeting, with the meeting's icon.
public class DefaultAnimatorProvider implements AnimatorProvider {
    private final AnimatorHolder holder = new AnimatorHolder("meeting_channel", "Meeting", MediaUiDrawableRes.link_now_icon_u);

    @Override
    public AnimatorHolder getAnimator() {
        return this.holder;
    }
}
