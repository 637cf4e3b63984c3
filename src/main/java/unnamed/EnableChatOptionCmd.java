package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.optioncmd.AttendeeOptions;

import java.util.Map;

/**
 * 允许/禁止聊天
 */
public class EnableChatOptionCmd extends BaseOption {
    @Override
    public String tag() {
        return "EnableChatOptionCmd";
    }

    @Override
    public AttendeeOptions getOption() {
        return AttendeeOptions.ENABLE_CHAT;
    }

    /**
     * Flips the meeting's chat: the menu entry offers "disable chat" while chat is on
     * (SessionManager.isSoundOn) and "allow chat" while it is off, so the new state is the
     * opposite of that. The im_enable business state goes to the chat channel and, with the other
     * business states, to the conference. The value tells where the host chose it (3 the
     * attendee list's menu); anything that is not an integer is reported as 0.
     */
    @Override
    public void execute(Object optionValue) {
        super.execute(optionValue);
        boolean enable = !SessionManager.getInstance().isSoundOn();
        Map<String, String> businessStates = ConferenceDataManager.getInstance().setImEnable(enable);
        if (businessStates == null || mSession.setConfExtensions(businessStates) != 0) {
            return;
        }
        SessionManager.getInstance().setSoundOn(enable);
        TrackingManager.getInstance().reportAllowChat(enable ? 1 : 0,
                optionValue instanceof Integer ? (Integer) optionValue : 0);
    }
}
