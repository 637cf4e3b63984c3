/*
 * Opens a private chat with the chosen attendee after checking that it is permitted. At the first
 * failed check it shows a bottom toast and stops.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

/**
 * Command: Chat with attendee privately
 */
public class PrivateChatOptionCmd extends BaseOption {
    /**
     * Command's tag
     *
     * @return tag of the command
     */
    @Override
    public String tag() {
        return "PrivateChatOptionCmd";
    }

    @Override
    public void execute(Object options) {
        super.execute(options);

        final ConferenceDataManager dataManager = ConferenceDataManager.getInstance();
        // This check runs after super.execute, so the base execute runs even when there is no
        // session or options is not a ConfUserInfo. Those cases return silently.
        if (mSession == null || !(options instanceof ConfUserInfo)) {
            return;
        }
        ConfUserInfo targetInfo = (ConfUserInfo) options;

        if (!dataManager.isPrivateChatAllowed(targetInfo)) {
            ToastUtil.showToastResBottom(mContext, StringResourceIds.wise_can_not_private);
            return;
        }
        // Presenters and co-hosts skip both checks below. Anyone else needs a chairman present
        // and, outside a live webinar, cannot target an attendee whose role is 0.
        if (!dataManager.isPresentingOrCoHost()) {
            if (!dataManager.hasChairman()) {
                ToastUtil.showToastResBottom(mContext, StringResourceIds.private_fob_tips);
                return;
            }
            if (!dataManager.isLiveWebinar()
                    && targetInfo.getRole() == 0) {
                ToastUtil.showToastResBottom(mContext, StringResourceIds.only_msg_host_tips);
                return;
            }
        }

        // The target is set on the shared message view before the chat panel is shown.
        PrivateChatView privateChatView = ConferenceDataManager.getInstance().getMessageView();
        privateChatView.setPrivateInfo(targetInfo);
        privateChatView.getPrivateRtmUserId();
        mSession.getConfUiView().showChat(true);
    }

    /**
     * Get current option type
     *
     * @return option type
     */
    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.PRIVATE_CHAT;
    }
}
