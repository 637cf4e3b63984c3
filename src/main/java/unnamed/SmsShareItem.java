/*
 * Share-menu entry for SMS. share sends the stored message by SMS and then copies the same text to
 * the clipboard, so setMessage has to be called before share.
 */
package unnamed;

import android.content.Context;

import com.huawei.hwmsdk.R;

/**
 * 短信分享
 */
public class SmsShareItem implements ShareItem {
    public String message;

    @Override
    public int getItemId() {
        return R.id.hwmconf_common_sms_invite;
    }

    @Override
    public int getIconRes() {
        return R.drawable.hwmconf_comui_share_to_msg;
    }

    @Override
    public int getTitleRes() {
        return R.string.hwmconf_share_cloudlink_invite_sms;
    }

    @Override
    public void share(Context context) {
        ShareSmsHelper.sendSms(message, context);
        ClipboardHelper.copy(message, context);
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
