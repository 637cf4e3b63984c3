package unnamed;

// A service slot of ServiceRegistry: what the host tells about the device it runs on.
public interface PlatformService {
    boolean isLimitedDevice();

    boolean isSpeakerDisabled();

    boolean isEnabled();

    boolean isExternalUser();
}
