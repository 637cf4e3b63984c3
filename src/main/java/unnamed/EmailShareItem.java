package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hwmsdk.R;

/**
 * 邮件分享: hands the invitation to a mail app, with its title as the subject and the text as
 * the body.
 */
public class EmailShareItem implements ShareItem {
    public static final String TAG = "EmailShareItem";

    public String message;

    public String title;

    @Override
    public int getItemId() {
        return R.id.hwmconf_common_email_invite;
    }

    @Override
    public int getIconRes() {
        return R.drawable.hwmconf_comui_share_to_email;
    }

    @Override
    public int getTitleRes() {
        return R.string.hwmconf_share_cloudlink_invite_email;
    }

    /**
     * setMessage and setTitle must be called first.
     */
    @Override
    public void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogFileManager.logError(TAG, "no app to send email");
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
