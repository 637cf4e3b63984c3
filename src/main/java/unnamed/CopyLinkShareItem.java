/*
 * Share item that copies shareLink to the clipboard and shows a toast with successMessage; the
 * icon, item id and title are fixed resources.
 */
package unnamed;

import android.content.Context;

import com.huawei.hwmsdk.R;

public class CopyLinkShareItem implements ShareItem {

    public String successMessage;

    public String shareLink;

    @Override
    public void share(Context context) {
        // The default text is loaded from the application context only when none was set, and is
        // then kept for later shares.
        if (this.successMessage == null) {
            this.successMessage = AppContextHolder.getContext().getString(R.string.hwmconf_share_cloudlink_to_copy_success_default);
        }
        ClipboardHelper.copyText(this.shareLink, context);
        // The toast uses the caller's context, not the application one.
        ToastBuilder.getInstance().setContext(context).setText(this.successMessage).show();
    }

    @Override
    public int getIconRes() {
        return R.drawable.hwmconf_comui_share_to_clipboard;
    }

    @Override
    public int getItemId() {
        return R.id.hwmconf_participant_meeting_link_copy;
    }

    @Override
    public int getTitleRes() {
        return R.string.hwmconf_share_cloudlink_invite_copy;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }
}
