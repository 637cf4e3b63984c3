/*
 * Builds the list of people the local user may pick as a private chat target and keeps it current
 * from conference state notifications. onAttached registers stateCallback, copies the attendee and
 * audience lists and rebuilds, and onDetached unregisters it. Each rebuild puts the everyone entry
 * first, adds attendees and, only in a webinar where the user is host or co-host, the audience,
 * then shows the entries that pass the permission check with a hint message. The static helpers at
 * the end only forward to instance methods.
 */
package unnamed;

import com.huawei.hwmchat.util.PrivateChatManager;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeList;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatListPresenter extends AttendeePresenter {
    public static final String TAG = "MeetingPrivateListPresenter";

    /**
     * Local copies that setAttendees and setAudiences replace wholesale; a null list keeps the
     * previous contents.
     */
    public final List<AttendeeInfo> attendees = new ArrayList<>();
    public final List<AttendeeInfo> audiences = new ArrayList<>();

    public final ConfStateNotifyCallback stateCallback = new ConfStateNotifyCallback() {
        @Override
        public void onAttendeeListChanged(AttendeeList list)
        {
            applyAttendeeList(PrivateChatListPresenter.this, list.getAttendeeInfos());
            refreshList(PrivateChatListPresenter.this, getAttendees(PrivateChatListPresenter.this), getAudiences(PrivateChatListPresenter.this));
        }

        // The audience list is always stored, but the list is rebuilt only when audience can be
        // shown, which is in a webinar for a host or co-host.
        @Override
        public void onAudienceListChanged(AttendeeList list)
        {
            applyAudienceList(PrivateChatListPresenter.this, list.getAttendeeInfos());
            if (!isWebinarMeeting() || !canManagePrivateChat()) return;
            refreshList(PrivateChatListPresenter.this, getAttendees(PrivateChatListPresenter.this), getAudiences(PrivateChatListPresenter.this));
        }

        // Hosts and co-hosts skip this handler. For anyone else a muted user also triggers
        // notifyRefresh, and the chosen target is checked against the new permission before the
        // list is rebuilt.
        @Override
        public void onChatPermissionChanged(ChatPermission permission)
        {
            if (canManagePrivateChat()) return;
            if (PrivateChatManager.isSelfInMute()) {
                PrivateChatListPresenter.this.notifyRefresh();
            }
            resetChatTarget(PrivateChatListPresenter.this);
            refreshList(PrivateChatListPresenter.this, getAttendees(PrivateChatListPresenter.this), getAudiences(PrivateChatListPresenter.this));
        }
    };

    @Override
    public String getLogTag()
    {
        return TAG;
    }

    @Override
    public void onAttached()
    {
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(stateCallback);
        setAttendees(NativeSDK.getConfStateApi().getAttendeeList());
        setAudiences(NativeSDK.getConfStateApi().getAudienceList());
        rebuildList(attendees, audiences);
    }

    @Override
    public void onDetached()
    {
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(stateCallback);
    }

    public static boolean isHostOrCoHost()
    {
        ConfRole role = ConfUiConfig.getInstance().getRole();
        return role == ConfRole.ROLE_COHOST || role == ConfRole.ROLE_HOST;
    }

    public static boolean isWebinar()
    {
        return ConfUiConfig.getInstance().getConfType() == ConfType.WEBINAR;
    }

    /**
     * A muted user has the target reset outright; otherwise a target that the permission no longer
     * allows falls back to none.
     */
    public final void ensureValidChatTarget()
    {
        if (PrivateChatManager.isSelfInMute()) {
            PrivateChatManager.INSTANCE.resetChatTarget();
            return;
        }
        PrivateChatManager manager = PrivateChatManager.INSTANCE;
        if (!manager.isValidityTargetInPermission(manager.getPrivateChatTarget())) {
            manager.setPrivateChatTarget(manager.getNone());
        }
    }

    public final void setAttendees(List<AttendeeInfo> list)
    {
        if (list != null)
        {
            attendees.clear();
            attendees.addAll(list);
        }
    }

    public final void setAudiences(List<AttendeeInfo> list)
    {
        if (list != null)
        {
            audiences.clear();
            audiences.addAll(list);
        }
    }

    public final void rebuildList(List<AttendeeInfo> attendeeSource, List<AttendeeInfo> audienceSource)
    {
        HCLog.info(TAG, " updateList.");
        List allSource = new ArrayList<>();
        if (attendeeSource != null)
        {
            allSource.addAll(attendeeSource);
        }
        if (isWebinar() && isHostOrCoHost() && audienceSource != null)
        {
            allSource.addAll(audienceSource);
        }

        List<AttendeeInfo> filteredList = new ArrayList<>();
        AttendeeIdentity everyone = PrivateChatManager.INSTANCE.getEveryone();
        // The "everyone" target always comes first
        allSource.add(0, everyone);
        // hostCount counts hosts and co-hosts in the combined source, whether or not they passed
        // the permission filter.
        int hostCount = 0;
        for (AttendeeInfo attendee : (List<AttendeeInfo>) allSource)
        {
            if (PrivateChatManager.INSTANCE.isValidityTargetInPermission(attendee))
            {
                filteredList.add(attendee);
            }
            if (ConfRoleUtil.isHostOrCohost(attendee))
            {
                hostCount++;
            }
        }

        // emptyPrivate holds when chat is private-only, at least one host or co-host is present
        // and no entry passed; a private-only meeting with one host whose entry fails the check
        // thus gets the unable-host hint. Any other empty result calls notifyRefresh and gets the
        // no-search hint.
        boolean privateOnly = PrivateChatManager.getCurrentChatPermission() == ChatPermission.CHAT_PERMISSION_PRIVATE_ONLY;
        boolean emptyPrivate = hostCount != 0 && privateOnly && filteredList.isEmpty();
        if (filteredList.isEmpty() && !emptyPrivate)
        {
            notifyRefresh();
        }
        String hint = emptyPrivate
                ? AppContextHolder.getContext().getString(R.string.hwmconf_dm_unable_host)
                : AppContextHolder.getContext().getString(R.string.hwmconf_no_search);
        // The hint goes to showMessage on every rebuild, even when the list has entries.
        showMessage(hint);
        showAttendees(filteredList);
    }

    public static void applyAudienceList(PrivateChatListPresenter p, List list) { p.setAudiences(list); }
    public static boolean isWebinarMeeting() { return isWebinar(); }
    public static boolean canManagePrivateChat() { return isHostOrCoHost(); }
    public static List getAttendees(PrivateChatListPresenter p) { return p.attendees; }
    public static List getAudiences(PrivateChatListPresenter p) { return p.audiences; }
    public static void refreshList(PrivateChatListPresenter p, List x, List y) { p.rebuildList(x, y); }
    public static void applyAttendeeList(PrivateChatListPresenter p, List list) { p.setAttendees(list); }
    public static void resetChatTarget(PrivateChatListPresenter p) { p.ensureValidChatTarget(); }
}
