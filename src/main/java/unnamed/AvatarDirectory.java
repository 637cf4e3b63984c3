/*
 * Avatar folder path, computed once at class load, as the app files path plus "avatar".
 */
package unnamed;

import com.huawei.hwmfoundation.utils.FileUtil;

import java.io.File;

/**
 * 头像存储路径
 *
 */
public class AvatarDirectory {
    public static final String avatarDir = FileUtil.getAppFilesPath(AppContextHolder.getContext()) +
        File.separator + "avatar";
}
