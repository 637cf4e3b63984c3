package unnamed;

// The default InfoProvider that ServiceRegistry makes when none was set.
public class InfoProviderBase implements InfoProvider {
    // The device info, read through the application context.
    public String getInfo() {
        return DeviceUtils.getDeviceInfo(AppContextHolder.getContext());
    }
}
