/* Stand-in for the outside meeting SDK (us.zoom.sdk), which is not served: own code, called members only. */
package us.zoom.sdk;

/** A proxy the SDK met; callers only receive it. */
public class ProxySettingHandler {
}
