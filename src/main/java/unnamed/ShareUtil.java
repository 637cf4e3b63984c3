/*
 * Opens a chooser for sending a file as an attachment with a subject and body text, and returns
 * whether an activity was started. It builds an ACTION_SEND intent with a stream URI for the file
 * and wraps it in a chooser. The chooser is started only when RouterUtil reports that something
 * can handle it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;

import java.io.File;

/**
 * Helpers for sharing files.
 */
public class ShareUtil {
    public static final String TAG = "ShareUtil";

    /**
     * shareToMailWithFile
     *
     * @param title    mail subject
     * @param subject  mail text
     * @param context  context
     * @param filePath file to attach
     * @return boolean
     */
    public static boolean shareFileByMail(String title, String subject, Context context, String filePath) {
        // A null context returns false before anything is built or logged.
        if (null == context) {
            return false;
        }

        Intent shareIntent = new Intent("android.intent.action.SEND");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.setType("application/octet-stream"); // 设置分享内容的类型

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, subject);
        // filePath must be non-null, because the File constructor throws NullPointerException on
        // null.
        File file = new File(filePath);
        Uri uri = Uri.parse("file://" + file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String autoty = context.getPackageName() + ".fileprovider";
            uri = ThreadManager.getInstance().getUriForFile(context, autoty, file);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // 创建分享的Dialog
        shareIntent = Intent.createChooser(shareIntent, "请选择邮件发送软件");
        // The chooser is a new intent, so the flag set on the inner intent does not apply to it;
        // it needs its own flag to start from a non-activity context.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When nothing can handle the chooser, no activity is started, and the false result is
        // logged and returned.
        boolean result = RouterUtil.canHandleIntent(context, shareIntent);
        if (result) {
            context.startActivity(shareIntent);
        }
        HCLog.info(TAG, "shareToMailWithFile result : " + result);
        return result;
    }
}
