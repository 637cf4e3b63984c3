package unnamed;

// The default PlatformService that ServiceRegistry makes when none was set: an ordinary phone of an
// internal user, with no limits and no external device attached.
public class DefaultPlatformService implements PlatformService {
    @Override
    public boolean isLimitedDevice() {
        return false;
    }

    @Override
    public boolean isSpeakerDisabled() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isExternalUser() {
        return false;
    }
}
