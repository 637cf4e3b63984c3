package app.core.conf.logic.type;

import app.core.conf.data.util.ContextHolder;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmsdk.R;

/**
 * What the meeting card shows differently for an ordinary meeting and a webinar.
 */
public final class ConfTypeFactory {
    private static final TypeInfo NORMAL = new TypeInfo(R.drawable.hwmconf_ic_video_book, true,
        R.string.hwmconf_guest_pwd_label_book, R.string.hwmconf_scan_join_conf_book);

    private static final TypeInfo WEBINAR = new TypeInfo(R.drawable.hwmconf_ic_webinar_book, false,
        R.string.hwmconf_panelist_pwd_label_book, R.string.hwmconf_scan_join_webinar_book);

    private ConfTypeFactory() {
    }

    /**
     * A null type counts as an ordinary meeting.
     */
    public static TypeInfo get(ConfType confType) {
        return confType == ConfType.WEBINAR ? WEBINAR : NORMAL;
    }

    /**
     * Icon, scheduler row and texts of one meeting type.
     */
    public static class TypeInfo {
        public final int mediaTypeIcon;
        public final boolean showScheduler;
        public final int guestPwdLabelRes;
        public final int joinByScanTipRes;

        public TypeInfo(int mediaTypeIcon, boolean showScheduler, int guestPwdLabelRes, int joinByScanTipRes) {
            this.mediaTypeIcon = mediaTypeIcon;
            this.showScheduler = showScheduler;
            this.guestPwdLabelRes = guestPwdLabelRes;
            this.joinByScanTipRes = joinByScanTipRes;
        }

        public int getMediaTypeIcon() {
            return mediaTypeIcon;
        }

        public boolean isShowScheduler() {
            return showScheduler;
        }

        public String getGuestPwdLabel() {
            return ContextHolder.getResContext().getString(guestPwdLabelRes);
        }

        public String getJoinByScanTip() {
            return ContextHolder.getResContext().getString(joinByScanTipRes);
        }
    }
}
