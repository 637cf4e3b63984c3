package unnamed;

/**
 * The call settings part of the SDK configuration. OpenSDKConfig only stores the object that
 * setCallSettings receives; nothing reads a setting from it yet.
 */
public class CallSettings {
}
