package unnamed;

import android.content.Context;

import com.huawei.hwmsdk.R;

/**
 * Share target that opens the meeting's QR code page, for others to scan and join.
 */
public class QrCodeShareItem implements ShareItem {

    @Override
    public int getItemId() {
        return R.id.hwmconf_common_qrcode_invite;
    }

    @Override
    public int getIconRes() {
        return R.drawable.hwmconf_comui_share_to_qrcode;
    }

    @Override
    public int getTitleRes() {
        return R.string.hwmconf_share_cloudlink_invite_qrcode;
    }

    /**
     * The QR page opens from the current activity through the router, so the context is not used.
     */
    @Override
    public void share(Context context) {
        RouterUtil.route("cloudlink://hwmeeting/conf?action=confqr");
    }
}
