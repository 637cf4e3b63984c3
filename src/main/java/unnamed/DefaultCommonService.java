package unnamed;

// The default CommonService that ServiceRegistry makes when none was set: the full screens, audio
// first, no clean-up of old logs, and permissions asked for by the meeting itself.
public class DefaultCommonService implements CommonService {
    @Override
    public boolean isControlHidden() {
        return false;
    }

    @Override
    public boolean isSimpleMode() {
        return false;
    }

    @Override
    public boolean isAudienceMediaAllowed() {
        return false;
    }

    @Override
    public boolean isVideoJoinEnabled() {
        return false;
    }

    @Override
    public boolean isEvtEnabled() {
        return false;
    }

    @Override
    public boolean isLogCleanEnabled() {
        return false;
    }

    @Override
    public boolean isPermissionReady() {
        return false;
    }
}
