package app.core.conf.logic.type;

import app.core.conf.data.util.ContextHolder;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the meeting screens show differently for an ordinary meeting and a webinar: icon,
 * scheduler row, labels, join text, which invitees the attendee list shows and whether the
 * "who may join" restriction applies.
 */
public final class ConfTypeFactory {
    private static final TypeInfo NORMAL = new TypeInfo(ConfType.NORMAL, R.drawable.hwmconf_ic_video_book, true,
        R.string.hwmconf_guest_pwd_label_book, R.string.hwmconf_scan_join_conf_book,
        R.string.hwmconf_join_conf_btn_book, R.string.hwmconf_attendees_label_book,
        R.string.hwmconf_attendee_title_book, R.string.hwmconf_conf_detail_book);

    private static final TypeInfo WEBINAR = new TypeInfo(ConfType.WEBINAR, R.drawable.hwmconf_ic_webinar_book, false,
        R.string.hwmconf_panelist_pwd_label_book, R.string.hwmconf_scan_join_webinar_book,
        R.string.hwmconf_join_webinar_btn_book, R.string.hwmconf_panelists_label_book,
        R.string.hwmconf_panelist_title_book, R.string.hwmconf_webinar_detail_book);

    private ConfTypeFactory() {
    }

    /**
     * A null type counts as an ordinary meeting.
     */
    public static TypeInfo get(ConfType confType) {
        return confType == ConfType.WEBINAR ? WEBINAR : NORMAL;
    }

    /**
     * For the SDK's isWebinar flag.
     */
    public static TypeInfo getByWebinar(boolean isWebinar) {
        return isWebinar ? WEBINAR : NORMAL;
    }

    /**
     * Icon, scheduler row and texts of one meeting type.
     */
    public static class TypeInfo {
        public final ConfType confType;
        public final int mediaTypeIcon;
        public final boolean showScheduler;
        public final int guestPwdLabelRes;
        public final int joinByScanTipRes;
        public final int joinBtnTextRes;
        public final int attendeeLabelRes;
        public final int attendeeTitleRes;
        public final int componentDescriptionRes;

        public TypeInfo(ConfType confType, int mediaTypeIcon, boolean showScheduler, int guestPwdLabelRes,
            int joinByScanTipRes, int joinBtnTextRes, int attendeeLabelRes, int attendeeTitleRes,
            int componentDescriptionRes) {
            this.confType = confType;
            this.mediaTypeIcon = mediaTypeIcon;
            this.showScheduler = showScheduler;
            this.guestPwdLabelRes = guestPwdLabelRes;
            this.joinByScanTipRes = joinByScanTipRes;
            this.joinBtnTextRes = joinBtnTextRes;
            this.attendeeLabelRes = attendeeLabelRes;
            this.attendeeTitleRes = attendeeTitleRes;
            this.componentDescriptionRes = componentDescriptionRes;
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

        public int getJoinBtnTextRes() {
            return joinBtnTextRes;
        }

        public String getAttendeeLabel() {
            return ContextHolder.getResContext().getString(attendeeLabelRes);
        }

        /**
         * The attendee page's title, with the count as its one argument.
         */
        public int getAttendeeTitleRes() {
            return attendeeTitleRes;
        }

        /**
         * Webinars only restrict who may join as audience by link, so the restriction row is for
         * ordinary meetings.
         */
        public boolean isAllowIncomingSupported() {
            return confType != ConfType.WEBINAR;
        }

        /**
         * A webinar's invitee list shows its panelists: the audience is left out.
         */
        public List<AttendeeBaseInfo> filterAttendees(List<AttendeeBaseInfo> attendees) {
            List<AttendeeBaseInfo> result = new ArrayList<>();
            for (AttendeeBaseInfo attendee : attendees) {
                if (confType != ConfType.WEBINAR || attendee.getRole() != ConfRole.ROLE_AUDIENCE) {
                    result.add(attendee);
                }
            }
            return result;
        }

        public int getComponentType() {
            return confType.getType();
        }

        public int getComponentDescriptionRes() {
            return componentDescriptionRes;
        }
    }
}
