package unnamed;

import android.media.session.MediaSessionManager;

/**
 * Remote user information backed by a platform {@link MediaSessionManager.RemoteUserInfo}.
 */
public final class RemoteUser extends ContentKey
{

    /**
     * Create a remote user with given package name, pid, and uid.
     */
    public RemoteUser (String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        // Both constructors give ContentKey the same package name, pid and uid that userInfo
        // holds.
        this.userInfo = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    /**
     * Wrap an existing RemoteUserInfo.
     *
     * @param info live RemoteUserInfo
     */
    public RemoteUser (MediaSessionManager.RemoteUserInfo info) {
        // info must not be null; its values are read before the field is set.
        super(info.getPackageName(), info.getPid(), info.getUid());
        this.userInfo = info;
    }

    public final MediaSessionManager.RemoteUserInfo userInfo;

    public static String packageOf(MediaSessionManager.RemoteUserInfo info) {
        return info.getPackageName();
    }

}
