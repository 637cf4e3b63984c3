package unnamed;

/**
 * A request to watch one participant's video (mode 1) or to stop watching (mode 0).
 */
public class WatchInfoModel {
    private final int userId;
    private final int mode;

    public WatchInfoModel(int userId, int mode) {
        this.userId = userId;
        this.mode = mode;
    }

    public int getUserId() {
        return userId;
    }

    public int getMode() {
        return mode;
    }
}
