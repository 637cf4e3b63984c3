package unnamed;

/**
 * Cloud-side virtual background of the conference: set or close it, and whether the cloud supports
 * it and whether it is off.
 */
public interface VirtualBackgroundController {
    void setVirtualBackground(VirtualBackgroundParam param);

    void closeVirtualBackground();

    void setSupportCloudVirtualBackground(boolean isSupport);

    boolean isSupportCloudVirtualBackground();

    boolean isCloudVirtualBackgroundDisabled();
}
