package unnamed;

/**
 * The gallery slot of another member: it shows that member's video as VideoEntity does, with no
 * self-view rules.
 */
public class RemoteVideoEntity extends VideoEntity {
    public RemoteVideoEntity(int index, int userId, int attendeeCount) {
        super(index, userId, attendeeCount);
    }
}
