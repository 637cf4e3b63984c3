package unnamed;

/**
 * Posted when a downloaded upgrade package cannot be used; code tells why (1000: invalid package).
 */
public class UpgradeErrorEvent {
    public final int code;

    public UpgradeErrorEvent(int code) {
        this.code = code;
    }
}
