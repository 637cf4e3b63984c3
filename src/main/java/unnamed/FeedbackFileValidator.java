/*
 * Checks feedback attachments against per-file and total size limits, returning true when they are
 * too large.
 */
package unnamed;

import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import java.util.List;

public class FeedbackFileValidator {

    public static final String TAG = "FeedbackApiImplExtend";

    public static boolean validateFileSize(List<String> fileList) {
        long totalSize = 0;

        for (String filePath : fileList) {
            // Any single file over 10485760 bytes (10 MiB) fails at once without checking the
            // rest. A file of exactly that size passes, since the test is strictly greater.
            if (FileUtil.getFileSize(filePath) > 10485760L) {
                HCLog.error(TAG, com.huawei.hwmbiz.exception.Error.Feedback_UploadFeedbackFile_FileSizeExceedLimit.toString());

                return true;
            } else {
                totalSize += FileUtil.getFileSize(filePath);
            }
        }

        // Example: five files of 10485760 bytes total 52428800 and pass; one more byte would fail.
        // An empty list gives false.
        if (totalSize > 52428800L) {
            HCLog.error(TAG, com.huawei.hwmbiz.exception.Error.Feedback_UploadFeedbackFile_FileSizeExceedLimit.toString());

            return true;
        }
        return false;
    }
}
