package unnamed;

import com.huawei.hwmconf.presentation.constant.Constants;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Holds the two audience-view strategies of a meeting: the attendee one, and the webinar audience
 * one that the local user gets when joined as audience. The handlers are reset together when the
 * meeting ends; the float window is opened through whichever strategy fits the local role.
 */
public class ShareManager {
    private static final ShareManager INSTANCE = new ShareManager();

    private static final AttendeeStrategy ATTENDEE_STRATEGY = new AttendeeStrategy();

    private static final AudienceLayoutStrategy AUDIENCE_STRATEGY = new AudienceLayoutStrategy();

    private static final List<AudienceViewListener> HANDLERS =
        Collections.unmodifiableList(Arrays.asList(ATTENDEE_STRATEGY, AUDIENCE_STRATEGY));

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public static List<AudienceViewListener> getHandlers() {
        return HANDLERS;
    }

    /**
     * A webinar audience member gets the audience strategy's window, everyone else the attendee
     * one.
     */
    public void showWindowForType(Constants.ViewType viewType) {
        getStrategy().onViewTypeChanged(viewType);
    }

    /**
     * The strategy that fits the local role: audience for a webinar audience member, attendee
     * otherwise.
     */
    public AudienceViewListener getStrategy() {
        return ConfRoleUtil.isSelfAudience() ? AUDIENCE_STRATEGY : ATTENDEE_STRATEGY;
    }
}
