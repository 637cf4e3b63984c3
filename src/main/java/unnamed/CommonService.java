package unnamed;

// A service slot of ServiceRegistry: the host's switches for the meeting screens.
public interface CommonService {
    boolean isControlHidden();

    boolean isSimpleMode();

    boolean isAudienceMediaAllowed();

    boolean isVideoJoinEnabled();

    boolean isEvtEnabled();

    boolean isLogCleanEnabled();

    boolean isPermissionReady();
}
