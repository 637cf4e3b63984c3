package unnamed;

/**
 * The gallery slot of the local user: its surface is drawn with round corners, and it stays
 * hidden while the user has hidden the self view.
 */
public class SelfVideoEntity extends VideoEntity {
    public SelfVideoEntity(int index, int userId, int attendeeCount) {
        super(index, userId, attendeeCount);
    }

    @Override
    public boolean isSelf() {
        return true;
    }

    @Override
    public boolean isShown() {
        return super.isShown() && !selfHide;
    }
}
