/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

public enum ZoomSDKRawDataMemoryMode {
    ZoomSDKRawDataMemoryModeStack
}
