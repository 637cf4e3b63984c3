/*
 * Lets a user pick meeting participants through a contacts selector page, then pushes a join
 * invitation to them once the conference exists. selectParticipants keeps the callback and opens
 * the selector by resource URI. The chosen ids come back through onActivityResult, are resolved to
 * contacts, and are stored in selectedUsers before being passed to the callback. launchConference
 * later builds the invitation on a background executor and sends it to selectedUsers, skipping
 * anyone already in the conference. If no selection has arrived before launchConference,
 * selectedUsers is null and no accounts are pushed.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediaserviceui.conference.bean.BaseResponse;
import com.huawei.cloudservice.mediaserviceui.conference.bean.ContactUser;
import com.huawei.cloudservice.mediaserviceui.conference.bean.InviteReq;
import com.huawei.cloudservice.mediaserviceui.conference.bean.MeetingPickParams;
import com.huawei.cloudservice.mediaserviceui.conference.bean.NotifyData;
import com.huawei.cloudservice.mediaserviceui.conference.bean.NotifyOptions;
import com.huawei.cloudservice.mediaserviceui.conference.bean.PushAccount;
import com.huawei.cloudservice.mediaserviceui.conference.bean.PushNotifyRes;
import com.huawei.cloudservice.mediaserviceui.conference.bean.W3ContactV3;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 接口通知加入会议，复杂选人过程封装在该处
 *
 */
public class ConfInviteNotifier implements ConferenceInviteHandler {

    public static final String TAG = ConfInviteNotifier.class.getSimpleName();

    /**
     * Overwritten by each selectParticipants call, so only the latest requester is notified of a
     * result.
     */
    public SuccessCallback<List<ConferenceParticipant>> callback;

    /**
     * Null until the selector returns RESULT_OK, and replaced, not merged, on every successful
     * result.
     */
    public List<ConferenceParticipant> selectedUsers;

    @Override
    public void launchConference(ConferenceInfo info, Context activity) {
        LogUI.logWarning(TAG, "createConfNotify:" + info);
        // sendInvite waits for the service response, so it runs on the shared executor rather than
        // on the caller's thread.
        ServiceRegistry.getInstance().getTaskExecutor2().execute(() -> sendInvite(info));
    }

    @Override
    public void selectParticipants(Activity activity, List<ConferenceParticipant> defaultUsers,
            SuccessCallback<List<ConferenceParticipant>> callback) {
        this.callback = callback;
        openUserSelector(activity, defaultUsers);
    }

    public final List<ConferenceParticipant> convertContacts(List<W3ContactV3> w3ContactV3s) {
        // Null input gives an empty list rather than null, so callers can iterate without checks.
        if (w3ContactV3s == null) {
            return Collections.emptyList();
        }
        List<ConferenceParticipant> contacts = new ArrayList<>(w3ContactV3s.size());
        for (W3ContactV3 contactV3 : w3ContactV3s) {
            contacts.add(new ConferenceParticipant(contactV3.userId, contactV3.displayName, contactV3.sipNum));
        }
        return contacts;
    }

    /**
     * 获取参会人员最大数量
     *
     * @return 最大数量
     */
    public final int getMaxConfMember() {
        Integer result = (Integer) ConferenceJoiner.getInstance().openResource("method://welink.im/getMaxConfMember");
        // A null result counts as 0, and the limit never falls below 30: null gives 30, 10 gives
        // 30, 50 gives 50.
        return Math.max(30, result == null ? 0 : result);
    }

    private void sendInvite(ConferenceInfo confInfo) {
        InviteReq req = new InviteReq();

        // Only the topic is Base64-encoded, while the conference id and attendee code go in as
        // they are. The whole URL is then URL-encoded so it can travel as the uri parameter of
        // quickUrl.
        String url = "ui://welink.wiseconference/joinWiseConf?" +
                String.format("confId=%s&pwd=%s&subject=%s", confInfo.getConferenceId(), confInfo.getAttendeeCode(),
                        MediaUiStringUtils.base64Encode(confInfo.getTopic()));
        // The same quickUrl serves as the link in the notify data and as the push's active URI, so
        // tapping either opens the same join page.
        String quickUrl = "hwwelink://com.huawei.welink?uri=" + MediaUiStringUtils.urlEncode(url);
        NotifyData data = new NotifyData(confInfo.getTopic(),
                ServiceRegistry.getInstance().getItemInfo().getTag(), quickUrl);
        data.setPushFromEN(ServiceRegistry.getInstance().getItemInfo().getTitle());
        data.setConfId(confInfo.getConferenceId());
        data.setPwd(confInfo.getAttendeeCode());
        data.setChairMan(confInfo.getChairmanUserId());
        data.setMediaType(confInfo.getMediaType());
        req.setNotifyData(JsonUtils.toJson(data));

        NotifyOptions options = new NotifyOptions();

        options.setPushTitle(confInfo.getTopic());
        options.setActiveUri(quickUrl);

        String pushFrom;
        // The sender name shown in the push detail follows the device locale, with the Chinese or
        // English variant of the notify data.
        if (ServiceRegistry.getInstance().getLocaleInfo().isChineseLocale()) {
            pushFrom = data.getPushFromZH();
        } else {
            pushFrom = data.getPushFromEN();
        }
        options.setPushDetail(ConferenceJoiner.getInstance().getContext()
                .getString(StringResourceIds.wise_meeting_invitation_desc, pushFrom));
        req.setNotifyOptions(options);
        req.setPushAccounts(buildPushAccounts());
        BaseResponse<PushNotifyRes> response = ((BaseResponse) ServiceRegistry.getInstance().getConferenceService()
                .inviteParticipants(ServiceRegistry.getInstance().getItemInfo().getIconUrl(), req).build().getBody());
        // A null or unsuccessful response is only logged, with no retry and no report to a caller.
        boolean sucess = response != null && response.isSuccess();
        LogUI.logWarning(TAG, "createConfNotify:" + sucess);
    }

    public final List<PushAccount> buildPushAccounts() {
        List<PushAccount> pushAccounts = new ArrayList<>();
        // People already in the conference are left out, so current members are not re-invited.
        // For example, if A and B were selected and the conference user list holds A, only B is
        // pushed. A user who appears twice in the selection gets two entries.
        if (this.selectedUsers != null) {
            List<String> participants = ConferenceDataManager.getInstance().getUserIdList();
            for (ConferenceParticipant user : this.selectedUsers) {
                if (!participants.contains(user.getAttendeeId())) {
                    pushAccounts.add(new PushAccount(user.getAttendeeId()));
                }
            }
        }
        return pushAccounts;
    }

    /**
     * Only attendee ids are kept, serialized as a JSON array and URL-encoded with UTF-8 so they
     * fit in the selector's users query value. If encoding fails, the raw JSON is used instead.
     */
    public final String encodeUsers(List<ConferenceParticipant> invitedParticipants) {
        List<ContactUser> contactUsers = new ArrayList<>();
        if (invitedParticipants != null) {
            for (ConferenceParticipant user : invitedParticipants) {
                ContactUser contactUser = new ContactUser(user.getAttendeeId());
                contactUsers.add(contactUser);
            }
        }
        String encodeString;
        try {
            encodeString = URLEncoder.encode(JsonUtils.toJson(contactUsers), StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            LogUI.logDebug(TAG, e.getMessage());
            encodeString = JsonUtils.toJson(contactUsers);
        }
        return encodeString;
    }

    /**
     * MeetingPickParams only holds the values that are appended to the query, and the URI is
     * handed to resolveResource. The selection comes back later through onActivityResult. The
     * public cloudType flag is added only while the service registry is not initialized.
     */
    public final void openUserSelector(Activity activity, List<ConferenceParticipant> invitedParticipants) {
        StringBuilder sb = new StringBuilder(512);
        sb.append("ui://welink.contacts/usersSelectorControllerV3")
                .append("?bundleName=welink.conference")
                .append("&callType=meeting")
                .append("&minimum=0");
        MeetingPickParams params = new MeetingPickParams();
        params.mode = 1;
        params.supportOuterType = 1;
        // The maximum is resolved at call time, so it reflects the current value from
        // getMaxConfMember.
        params.maximum = getMaxConfMember();
        params.dataSourceType = 1;
        params.fixedFlag = 1;

        sb.append("&maximum=").append(params.maximum)
                .append("&supportPortals=").append(getSupportPortals())
                .append("&dataSourceType=").append(params.dataSourceType)
                .append("&mode=").append(params.mode)
                .append("&supportOuterType=").append(params.supportOuterType)
                .append("&fixedFlag=").append(params.fixedFlag)
                .append("&users=").append(encodeUsers(invitedParticipants));
        if (!ServiceRegistry.getInstance().isInitialized()) {
            sb.append("&cloudType=public");
        }
        sb.append("#4");
        ConferenceJoiner.getInstance().resolveResource(activity, sb.toString());
    }

    public static int getSupportPortals() {
        return 417;
    }

    /**
     * The extra is JSON whose data field is a list of selected id strings. Each id is resolved by
     * ContactUtils and may yield several contacts. A single id returns its list directly, and
     * several ids are concatenated in order. A null or empty id list gives an empty list.
     */
    public final List<W3ContactV3> parseContacts(String data) {
        BaseResponse<List<String>> response = JsonUtils.fromJson(data,
                new TypeToken<BaseResponse<List<String>>>() {
                }.getType());
        List<String> ids = response.getData();
        if (!CollectionUtil.isEmpty(ids)) {
            if (ids.size() == 1) {
                return ContactUtils.getContactsBySelectedId(ids.get(0));
            } else {
                List<W3ContactV3> contacts = new ArrayList<>();
                for (String id : ids) {
                    contacts.addAll(ContactUtils.getContactsBySelectedId(id));
                }
                return contacts;
            }
        }
        return Collections.emptyList();
    }

    /**
     * The request code is not checked. A cancelled result or one without data leaves the previous
     * selection and the callback untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUI.logWarning(TAG, "request:" + requestCode + " " + resultCode + " " + (data == null));

        if (resultCode == Activity.RESULT_OK && data != null) {
            this.selectedUsers = convertContacts(parseContacts(data.getStringExtra("data")));
            if (this.callback != null) {
                this.callback.onSuccess(this.selectedUsers);
            }
        }
    }
}
