/*
 * Static helpers behind the contact screens. They convert corporate, external and phone-book
 * records into ContactModel, ContactDetailModel, search items and meeting attendees, build the
 * grouped search lists, and start calls or meetings for a chosen contact. startP2PConf checks for
 * a cloud meeting room, then loads the user's own info and starts a P2P meeting.
 * doCallByMeetingClicked uses the configured call type to choose between a startCtdCall booking
 * and a direct startCall, and startCtdCall zips the user's own info with the callback number to
 * book a two-person meeting. Rx results are observed on the main thread before views or callbacks
 * are touched. The shared static state is contactCache, filled by cacheContactDetailList and
 * emptied by clearContactCache, and popupWindow, which showContactCallPopup dismisses before it
 * opens another.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.conflogic.HwmAttendeeType;
import com.huawei.contact.ContactDetailActivity;
import com.huawei.contact.EditContactActivity;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.contact.presenter.ExternalContactType;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.model.NumberHideType;
import com.huawei.hwmconf.sdk.model.conf.entity.MeetingType;
import com.huawei.hwmfoundation.utils.contact.Contact;
import com.huawei.hwmfoundation.utils.contact.Email;
import com.huawei.hwmfoundation.utils.contact.PhoneNumber;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.SdkCallbackWithTwoSuccessData;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.AttendeeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.BookConfParam;
import com.huawei.hwmsdk.model.param.ConfCommonParam;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AttendeeBaseInfo;
import com.huawei.hwmsdk.model.result.LoginPrivateStateInfo;
import com.huawei.hwmsdk.model.result.VmrInfo;
import com.huawei.hwmsdk.model.result.VmrInfoList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 联系人通用工具类
 *
 */
public class ContactUtil {
    /**
     * Log tag shared with CtdBookCallback and StartCallCallback.
     */
    public static final String logTag = "ContactUtil";

    /**
     * The contact popup last opened by showContactCallPopup; it is dismissed there before a new
     * one replaces it.
     */
    public static PopWindowBuilder popupWindow;

    /**
     * Lists cached under a caller-chosen key; each entry is a copy made by cacheContactDetailList
     * and lives until clearContactCache.
     */
    public static final Map<String, List<ContactModel>> contactCache = new HashMap<>();

    /**
     * 创建通讯录项（好友或租户中的人员）
     *
     */
    public static List<AttendeeModel> convertToAttendees(List<ContactModel> contactModels) {
        // Builds one auto-invited, ATTENDEE-role entry per contact, in input order. The SIP number
        // wins over the mobile, and the mobile becomes the SMS target only when it is the number
        // used. Example: with an empty SIP number and mobile 13800000000, number and sms are both
        // 13800000000; with SIP 8001, the number is 8001 and sms stays unset.
        List<AttendeeModel> inviteAttendees = new ArrayList<>();
        for (ContactModel contactModel : contactModels) {
            AttendeeModel attendee = new AttendeeModel();
            attendee.setNumber(TextUtils.isEmpty(contactModel.getSipNumber()) ? contactModel.getMobileNumber() : contactModel.getSipNumber());
            attendee.setName(contactModel.getName());
            attendee.setAccountId(contactModel.getAccount());
            attendee.setEmail(contactModel.getEmail());
            if (!TextUtils.isEmpty(contactModel.getSipNumber())) {
                attendee.setNumber(contactModel.getSipNumber());
            } else if (!TextUtils.isEmpty(contactModel.getMobileNumber())) {
                attendee.setNumber(contactModel.getMobileNumber());
                attendee.setSms(contactModel.getMobileNumber());
            }
            // userUuid is filled only from a non-empty account, so it stays unset for contacts
            // without one.
            if (!TextUtils.isEmpty(contactModel.getAccount())) {
                attendee.setAccountId(contactModel.getAccount());
                attendee.setUserUuid(contactModel.getAccount());
            }
            /*进行判断是移动终端还是普通模式*/
            if (NumberFormatter.isMobileNumber(attendee.getNumber())) {
                attendee.setType(HwmAttendeeType.ATTENDEE_TYPE_MOBILE);
            } else {
                attendee.setType(contactModel.getHwmAttendeeType());
            }
            attendee.setAutoInvite(true);
            attendee.setRole(com.huawei.hwmconf.sdk.model.conf.entity.ConfRole.ATTENDEE);
            inviteAttendees.add(attendee);
        }
        return inviteAttendees;
    }

    /**
     * 已选列表中是否已存在当前联系人
     *
     */
    public static boolean containsAttendee(ContactModel contact, List<AttendeeModel> selectedAttendees) {
        // A null contact and a null or empty selection both count as not selected.
        if (contact == null || selectedAttendees == null || selectedAttendees.isEmpty()) {
            return false;
        }
        String mobileNumber = contact.getMobileNumber();
        String sipNumber = contact.getSipNumber();
        String mail = contact.getEmail();
        for (int i = 0; i < selectedAttendees.size(); i++) {
            AttendeeModel attendee = selectedAttendees.get(i);
            String number = attendee.getNumber();
            String email = attendee.getEmail();
            // An attendee matches when its non-empty number equals the contact's mobile or SIP
            // number, or its non-empty email equals the contact's email. Empty attendee fields
            // never match, so two people who both lack an email are not treated as the same
            // person.
            if (!TextUtils.isEmpty(number) && (number.equals(mobileNumber) || number.equals(sipNumber))) {
                return true;
            }
            if (!TextUtils.isEmpty(email) && email.equals(mail)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the fields a detail screen needs. The one department name fills the corp name and all
     * department-name variants, and the SIP number becomes the bind number.
     */
    public static ContactDetailModel toContactDetail(@NonNull ContactModel contactModel) {
        ContactDetailModel contactDetailModel = new ContactDetailModel();
        contactDetailModel.setHideType(contactModel.getHideType());
        contactDetailModel.setAccount(contactModel.getAccount());
        contactDetailModel.setBindNumber(contactModel.getSipNumber());
        contactDetailModel.setContactId(contactModel.getContactId());
        contactDetailModel.setCorpName(contactModel.getDeptName());
        contactDetailModel.setDeptName(contactModel.getDeptName());
        contactDetailModel.setDeptNameEn(contactModel.getDeptName());
        contactDetailModel.setDeptNameCN(contactModel.getDeptName());
        contactDetailModel.setDeptFullName(contactModel.getDeptFullName());
        contactDetailModel.setEmail(contactModel.getEmail());
        contactDetailModel.setMobile(contactModel.getMobileNumber());
        contactDetailModel.setName(contactModel.getName());
        contactDetailModel.setPingYing(contactModel.getPinYin());
        contactDetailModel.setShowAccount(contactModel.getShowAccount());
        return contactDetailModel;
    }

    /**
     * Opens the detail screen with the model under the contactDetail extra and request code 10001.
     * openEditContact uses 10000, so a result handler can tell the two apart.
     */
    public static void doOpenContactDetail(Activity activity, ContactDetailModel contactDetailModel) {
        if (activity == null || contactDetailModel == null) {
            HCLog.error(logTag, "doOpenContactDetail failed activity or contactDetailModel empty");
            return;
        }
        Intent intent = new Intent(activity, ContactDetailActivity.class);
        intent.putExtra("contactDetail", contactDetailModel);
        RouterUtil.launchActivity(activity, intent, 10001);

    }

    /**
     * A null contact is logged and ignored; otherwise the detail is built from the list model by
     * toContactDetail.
     */
    public static void openContactDetail(Activity activity, ContactModel contactModel) {
        if (contactModel == null) {
            HCLog.error(logTag, "openContactDetail error empty contactDetail");
            return;
        }
        ContactDetailModel contactDetailModel = toContactDetail(contactModel);
        String account = contactModel.getAccount();
        List<String> accountList = new ArrayList<>();
        accountList.add(account);
        CorporateContactDbImpl.getInstance(activity.getApplication()).getContactsByIds(accountList).subscribe(corporateContactInfoModels -> {
            if (corporateContactInfoModels != null) {
                for (CorporateContactInfoModel mode : corporateContactInfoModels) {
                    if (!TextUtils.isEmpty(mode.getContactId())) {
                        break;
                    }
                }
            }
        }, throwable -> {
            HCLog.error(logTag, "queryCorporateContactInfoByAccountList failed" + throwable.toString());
        });
        // The screen opens right after the lookup is subscribed, without waiting for its result.
        doOpenContactDetail(activity, contactDetailModel);
    }

    /**
     * 是否在本人所属部门中
     *
     */
    public static boolean isInMyDepartment(String deptCode) {
        // Reads only the cached own-user record. When nothing is cached, or the record has no
        // department codes, the answer is false.
        CorporateContactInfoModel myInfoModel = MyInfoCache.getInstance(AppContextHolder.getApplication()).getMyInfoCached();
        if (myInfoModel != null) {
            JSONArray deptCodes = myInfoModel.getDeptCodes();
            if (deptCodes != null) {
                // The code must equal one of the array's entries exactly.
                for (int i = 0; i < deptCodes.length(); i++) {
                    if (deptCodes.optString(i).equals(deptCode)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * 是否具备基础呼叫能力
     *
     */
    public static boolean canBasicCall() {
        // Basic call ability comes from the private login state; a missing state is logged and
        // treated as no ability.
        LoginPrivateStateInfo loginPrivateStateInfo = PrivateSdkApi.getLoginApi().getLoginPrivateStateInfo();
        if (loginPrivateStateInfo != null) {
            return loginPrivateStateInfo.getBasicCallAbility();
        }
        HCLog.error(logTag, "loginPrivateStateInfo is null!");
        return false;
    }

    /**
     * 是否开启PSTN
     *
     */
    public static boolean isPstnEnabled() {
        // A missing corp config counts as PSTN disabled.
        CorpConfigParam corpConfig = NativeSDK.getLoginApi().getCorpConfigInfo();
        return corpConfig != null && corpConfig.getEnablePstn();
    }

    /**
     * 是否支持新p2p
     *
     */
    public static boolean isNewP2PEnabled() {
        // A missing corp config counts as new P2P disabled.
        CorpConfigParam corpConfig = NativeSDK.getLoginApi().getCorpConfigInfo();
        return corpConfig != null && corpConfig.getEnableNewP2P();
    }

    public static void cacheContactDetailList(String key, List<ContactModel> value) {
        // An empty key or list is ignored and leaves any earlier entry for that key in place.
        // Otherwise the list is copied, so later changes to the caller's list don't reach the
        // cache, and a repeated key replaces the old copy.
        if (TextUtils.isEmpty(key) || value == null || value.isEmpty()) {
            return;
        }
        List<ContactModel> tempList = new ArrayList<>();
        tempList.addAll(value);
        contactCache.put(key, tempList);
    }

    /**
     * 添加列表滚动监听
     *
     */
    public static void addScrollListener(ContactSearchView view, RecyclerView contactRecyclerView) {
        // Both the view and the list are needed; otherwise the call logs and attaches nothing.
        if (view == null || contactRecyclerView == null) {
            HCLog.error(logTag, "addOnScrollListener failed");
            return;
        }
        contactRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the loading indicator as soon as the user starts dragging the list. Other
                // scroll states, and onScrolled, do nothing.
                if (view != null && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    view.hideLoading();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    public static void startP2PConfIfHasVmrRes(ContactDetailModel contactDetail, boolean isVideo, boolean useSipNumber,
                                               CancelableCallback<BookResult> callBack) {
        // Loads the user's own info and, on the main thread, starts a P2P meeting whose caller
        // name is that user's name and whose callee comes from buildCallParam; isVideo picks video
        // or audio. A null own-info or a load error reports UISDK_COMMON_ERROR, but only to a
        // non-null callBack.
        HCLog.info(logTag, " startP2PConfIfHasVmrRes isVideo : " + isVideo);
        MyInfoCache.getInstance(AppContextHolder.getApplication()).loadMyInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myInfoModel -> {
                    if (myInfoModel != null) {
                        MeetingPermissionInfo meetingPermissionInfo = new MeetingPermissionInfo();
                        meetingPermissionInfo.setConfInfo(new CallName(myInfoModel.getName()));
                        meetingPermissionInfo.setMeetingInfo(buildCallParam(contactDetail, useSipNumber));
                        meetingPermissionInfo.setMeetingType(isVideo ? MeetingType.CONF_VIDEO : MeetingType.CONF_AUDIO);
                        MeetingSdkInitializer.createCloudLinkApi(AppContextHolder.getApplication()).startP2PConf(meetingPermissionInfo, callBack);
                    } else {
                        HCLog.error(logTag, " startP2PConfIfHasVmrRes myInfoModel is null ");
                        if (callBack != null) {
                            SDKERR errorCode = SDKERR.UISDK_COMMON_ERROR;
                            callBack.onFailed(errorCode.getValue(), errorCode.getDescription());
                        }
                    }

                }, throwable -> {
                    HCLog.error(logTag, " startP2PConfIfHasVmrRes error : " + throwable);
                    if (callBack != null) {
                        SDKERR errorCode = SDKERR.UISDK_COMMON_ERROR;
                        callBack.onFailed(errorCode.getValue(), errorCode.getDescription());
                    }
                });
    }

    /**
     * 查询云会议室资源，有资源时发起p2p会议
     *
     */
    public static void startP2PConf(ContactDetailModel contactDetail, boolean isVideo, boolean useSipNumber,
                                    CancelableCallback<BookResult> callBack) {
        // Entry point for a P2P meeting, which needs a room first. The query result goes through
        // hasVmrResource, and only when a room exists is startP2PConfIfHasVmrRes called.
        NativeSDK.getConfMgrApi().queryVmrInfo(new SdkCallbackWithTwoSuccessData<VmrInfo, VmrInfoList>() {
            @Override
            public void onSuccess(VmrInfo vmrInfo, VmrInfoList data) {
                boolean hasVmrRes = hasVmrResource(vmrInfo);
                HCLog.info(logTag, " startP2PConf onSuccess hasVmrRes : " + hasVmrRes + " , callBack : " + String.valueOf(callBack)
                        + " , useSipNumber : " + useSipNumber);
                // Without a callback nothing more happens, and no meeting is started even when a
                // room exists.
                if (callBack == null) {
                    return;
                }
                if (hasVmrRes) {
                    startP2PConfIfHasVmrRes(contactDetail, isVideo, useSipNumber, callBack);
                } else {
                    // With no room id, the call fails with the zero-participants error instead of
                    // starting a meeting.
                    SDKERR errorCode = SDKERR.CMS_ORG_CONCURRENT_PARTICIPANTS_NUMBER_IS_ZERO;
                    callBack.onFailed(errorCode.getValue(), errorCode.getDescription());
                }
            }

            @Override
            public void onFailed(SDKERR error) {
                HCLog.info(logTag, " startP2PConf onFailed error : " + error);
                // A null error is replaced by SDKERR_UNKOWN, so getValue and getDescription can
                // still be called.
                if (error == null) {
                    error = SDKERR.SDKERR_UNKOWN;
                }
                if (callBack != null) {
                    callBack.onFailed(error.getValue(), error.getDescription());
                }
            }
        });
    }

    public static void doCallByMeetingClicked(Activity activity, ContactDetailModel contactDetail, CancelableCallback callback) {
        // The configured call type decides the route. callback must be non-null, because every
        // branch, including the error path, calls it.
        BizApiRegistry.getCtdConfigApi().getCallType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callType -> {
                    if (callType.intValue() == 1) { // 回呼
                        // Type 1 books a callback meeting and reports success at once, before the
                        // booking finishes; the booking's outcome shows only through
                        // CtdBookCallback's toasts.
                        startCtdCall(contactDetail, activity);
                        callback.onSuccess(0);
                    } else { // 直呼
                        // Any other type dials the contact's mobile directly, with
                        // StartCallCallback passing the outcome on. The call record is added right
                        // after the call is started, whatever its result.
                        startCall(false, contactDetail.getMobile(), contactDetail.getName(),
                                new StartCallCallback(callback, activity));
                        AnalyticsReporter.getReporter().addCallRecord(contactDetail.getMobile(), false, false, false, "mobile");
                    }
                }, throwable -> {
                    HCLog.error(logTag, "doCallByMeetingClicked failed: " + throwable.toString());
                    SDKERR errorCode = SDKERR.UISDK_COMMON_ERROR;
                    callback.onFailed(errorCode.getValue(), errorCode.getDescription());
                });
    }

    public static void doCallByMobile(String mobileInfo, Activity activity) {
        // An empty number or a null activity is logged and nothing opens.
        if (TextUtils.isEmpty(mobileInfo) || activity == null) {
            HCLog.error(logTag, "doCallByMobileClicked error some Params is empty");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
        // itself.
        Uri uri = Uri.parse("tel:" + mobileInfo);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        // When no app can handle the dial intent, a toast is shown instead.
        if (!ActivityUtil.isIntentAvailable(activity, intent)) {
            showToast(AppContextHolder.getContext().getString(R.string.hwmconf_contact_dial_not_supported), activity);
            return;
        }
        // NEW_TASK lets the dialer start as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RouterUtil.startActivity(activity, intent);
    }

    /**
     * 检测是否正在通话或会议中
     *
     */
    public static boolean isCallingOrInConf(@NonNull Activity activity) {
        // True when either a call or a meeting is active, and then a toast tells the user. A null
        // activity returns false without checking.
        boolean isCalling = false;
        if (activity == null) {
            HCLog.error(logTag, "checkCallOrConfConnected empty activity");
            return isCalling;
        }
        isCalling = PrivateSdkApi.getCallApi().isInCall();
        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        if (isCalling || isInConf) {
            isCalling = true;
            showToast(AppContextHolder.getContext().getString(R.string.hwmconf_contact_detail_in_calling), activity);
        }
        return isCalling;
    }

    public static CallParamBase buildCallParam(ContactDetailModel contactInfo, boolean useSipNumber) {
        // useSipNumber picks the bind number, otherwise the mobile is used; the account is passed
        // along either way.
        CallParam param = new CallParam(contactInfo.getName());
        param.setAccountId(contactInfo.getAccount());
        param.setNumber(useSipNumber ? contactInfo.getBindNumber() : contactInfo.getMobile());
        return param;
    }

    public static boolean hasVmrResource(VmrInfo vmrInfo) {
        // A room counts as present only when its id is non-empty; a null info means no room.
        if (vmrInfo == null) {
            return false;
        }
        String spaceId = vmrInfo.getVmrId();
        return !TextUtils.isEmpty(spaceId);
    }

    /**
     * 通过回呼会议呼叫联系人手机
     *
     */
    public static void startCtdCall(ContactDetailModel contactDetail, Activity activity) {
        // Null inputs are logged, and a contact with no mobile returns silently; in both cases
        // nothing is booked.
        if (contactDetail == null || activity == null) {
            HCLog.error(logTag, " startCTDCall error some Params is empty");
            return;
        }
        String mobile = contactDetail.getMobile();
        String account = contactDetail.getAccount();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        // Waits for both the own-user info and the callback number, builds a two-attendee booking,
        // and books it on the main thread. Errors in either source, or in the booking setup, are
        // only logged.
        Observable.zip(MyInfoCache.getInstance(AppContextHolder.getApplication()).loadMyInfo(),
                BizApiRegistry.getCtdConfigApi().getCallbackNumber(),
                (myInfoModel, callBackNumber) -> {
                    ArrayList<AttendeeBaseInfo> attendees = new ArrayList<>();
                    AttendeeBaseInfo inviteeInfo = new AttendeeBaseInfo();
                    inviteeInfo.setIsMute(false);
                    inviteeInfo.setName(contactDetail.getName());
                    inviteeInfo.setAliasCN(contactDetail.getAliasCN());
                    inviteeInfo.setAliasEN(contactDetail.getAliasEN());
                    inviteeInfo.setSms("");
                    inviteeInfo.setNumber(mobile);
                    inviteeInfo.setEmail("");
                    inviteeInfo.setRole(ConfRole.ROLE_ATTENDEE);
                    inviteeInfo.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
                    inviteeInfo.setAccountId("");
                    inviteeInfo.setUserUuid(account);

                    // The host entry carries the user's callback number and is added first;
                    // CtdBookCallback reads attendee 0 for its success toast, so the order must
                    // stay.
                    AttendeeBaseInfo callBackInfo = new AttendeeBaseInfo();
                    callBackInfo.setIsMute(false);
                    callBackInfo.setSms("");
                    callBackInfo.setNumber(callBackNumber);
                    callBackInfo.setEmail(myInfoModel.getEmail());
                    callBackInfo.setRole(ConfRole.ROLE_HOST);
                    callBackInfo.setType(AttendeeType.ATTENDEE_TYPE_NORMAL);
                    callBackInfo.setAccountId(myInfoModel.getAccount());
                    callBackInfo.setUserUuid("");
                    attendees.add(callBackInfo);
                    attendees.add(inviteeInfo);

                    BookConfParam bookConfParam = new BookConfParam();
                    ConfCommonParam commonParam = new ConfCommonParam();
                    commonParam.setNumOfAttendee(attendees.size());
                    commonParam.setAttendees(attendees);
                    // The subject is formatted with the user's name, or with the account when the
                    // name is empty.
                    String myInfoName = myInfoModel.getName();
                    if (TextUtils.isEmpty(myInfoName)) {
                        myInfoName = myInfoModel.getAccount();
                    }

                    commonParam.setSubject(String.format(AppContextHolder.getContext().getString(R.string.hwmconf_default_subject), myInfoName));
                    bookConfParam.setConfCommonParam(commonParam);
                    return bookConfParam;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookConfParam -> PrivateSdkApi.getConfMgrApi().bookConf(bookConfParam, new SdkCallbackWrapper<>(
                        new CtdBookCallback(activity, bookConfParam))),
                        throwable -> HCLog.error(logTag, " startCTDCall error: " + throwable.toString())
                );
    }

    public static void startCall(boolean isVideoConf, String number, String name, CancelableCallback callback) {
        // An empty number or a null callback logs and returns without invoking the callback.
        if (TextUtils.isEmpty(number) || callback == null) {
            HCLog.error(logTag, "startCall error some Params is empty");
            return;
        }
        StartCallParam param = new StartCallParam()
                .setVideoCall(isVideoConf);
        param.setNumber(number);
        param.setName(name);
        MeetingSdkInitializer.createCloudLinkApi(AppContextHolder.getApplication()).startCall(param, callback);
    }

    public static void openEditContact(Activity activity, ContactDetailModel contactDetailModel, boolean isEditContact) {
        // Opens the edit screen with the detail and the isEditContact flag as extras, under
        // request code 10000.
        if (activity == null || contactDetailModel == null) {
            HCLog.error(logTag, "activity or contactDetailModel is empty return");
            return;
        }
        Intent intent = new Intent(activity, EditContactActivity.class);
        intent.putExtra("contactDetail", contactDetailModel);
        intent.putExtra("isEditContact", isEditContact);
        RouterUtil.launchActivity(activity, intent, 10000);
    }

    /**
     * 只保留联系人优先使用的号码或邮箱，返回true表示没有可用的号码或邮箱
     *
     */
    public static boolean isContactUnavailable(ContactModel contact, List<ContactModel> selectedContacts,
                                               boolean isEmailSupported, boolean isMobileAllowed) {
        // Strips the contact in place down to one reachable channel and reports whether none is
        // usable; the priority is SIP number, then mobile, then email. A null contact or list
        // returns true. Example: no SIP number, a mobile, PSTN off, mobiles not allowed, and a
        // supported email: the mobile is cleared and false is returned. The same case with email
        // unsupported returns true.
        if (contact == null || selectedContacts == null) {
            return true;
        }
        String sipNumber = contact.getSipNumber();
        String mobileNumber = contact.getMobileNumber();
        String email = contact.getEmail();
        boolean hasSipNumber = !TextUtils.isEmpty(sipNumber);
        boolean hasMobileNumber = !TextUtils.isEmpty(mobileNumber);
        boolean hasEmail = !TextUtils.isEmpty(email);
        // With a SIP number, the mobile and email are cleared whatever the flags are.
        if (hasSipNumber) {
            contact.setMobileNumber("");
            contact.setEmail("");
        } else if (hasMobileNumber) {
            // A mobile is usable when PSTN is on or mobiles are allowed, and the email is then
            // cleared.
            if (!isPstnEnabled() && !isMobileAllowed) {
                if (!hasEmail || !isEmailSupported) {
                    return true;
                }
                contact.setMobileNumber("");
            } else {
                contact.setEmail("");
            }
        } else if (!hasEmail || !isEmailSupported) {
            return true;
        }
        return false;
    }

    public static List<ContactModel> buildSearchResultList(List<ContactModel> result, ContactSearchResultItemType type) {
        // Wraps one group of search hits: a title row chosen by type goes in front and a row of
        // the given type closes the group. The caller's list changes too: the title is inserted at
        // its index 0, and when the group is trimmed, the show-all row is inserted at index 4
        // through the sub-list. Example: 6 hits plus the title make 7, which is over 4, so the
        // result is the title, 3 hits and a show-all row with top divider and text.
        List<ContactModel> searchResult = new ArrayList<>();
        List<ContactModel> tempResult = result;
        // The limit counts the title row. Three hits give 4 rows, all shown with a plain closing
        // row; four hits give 5 rows, so only 3 hits are shown.
        int contactMaxNum = 4;
        // A null or empty list gives an empty result, with no title.
        if (tempResult != null && !tempResult.isEmpty()) {
            ContactModel contactTitle = new ContactModel();
            contactTitle.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            // Types without a title string leave the title row unnamed.
            if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT) {
                contactTitle.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_enterprise));
            } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL) {
                contactTitle.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_detail_external));
            } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT) {
                contactTitle.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_mine));
            } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL) {
                contactTitle.setName(AppContextHolder.getContext().getString(R.string.hwmconf_device));
            }
            tempResult.add(0, contactTitle);
            /*超过四条的处理*/
            ContactModel showAllContact = new ContactModel();
            showAllContact.setType(type);
            showAllContact.setShowDividerBottom(true);
            if (tempResult.size() > contactMaxNum) {
                List<ContactModel> temContacts = tempResult.subList(0, contactMaxNum);
                showAllContact.setShowDividerTop(true);
                showAllContact.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_all));
                temContacts.add(showAllContact);
                searchResult.addAll(temContacts);
            } else {
                tempResult.add(showAllContact);
                searchResult.addAll(tempResult);
                HCLog.error(logTag, "get my contact ie empty");
            }
        }
        return searchResult;
    }

    public static List<ContactSearchItem> buildSearchResultWithTitle(List<ContactSearchItem> result, ContactSearchResultItemType type) {
        // Same grouping as buildSearchResultList, for ContactSearchItem rows. The title is
        // inserted at index 0 of the caller's list, the limit is 4 including the title, and the
        // ShowAllSearchItem gets its split line and show-all text only when the group is trimmed.
        List<ContactSearchItem> searchResult = new ArrayList<>();
        List<ContactSearchItem> tempResult = result;
        int contactMaxNum = 4;
        if (tempResult != null && !tempResult.isEmpty()) {
            TitleSearchItem contactTitle = new TitleSearchItem();
            contactTitle.setType(ContactSearchResultItemType.ITEM_TYPE_TITLE);
            if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT) {
                contactTitle.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_enterprise));
            } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL) {
                contactTitle.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_detail_external));
            } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT) {
                contactTitle.setName(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_mine));
            } else if (type == ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL) {
                contactTitle.setName(AppContextHolder.getContext().getString(R.string.hwmconf_device));
            }
            tempResult.add(0, contactTitle);
            /*超过四条的处理*/
            ShowAllSearchItem showAllContact = new ShowAllSearchItem();
            showAllContact.setType(type);
            showAllContact.setShowDivider(true);
            if (tempResult.size() > contactMaxNum) {
                List<ContactSearchItem> temContacts = tempResult.subList(0, contactMaxNum);
                showAllContact.setShowSplitLine(true);
                showAllContact.setShowAllText(AppContextHolder.getContext().getString(R.string.hwmconf_contact_search_all));
                temContacts.add(showAllContact);
                searchResult.addAll(temContacts);
            } else {
                tempResult.add(showAllContact);
                searchResult.addAll(tempResult);
            }
        }
        return searchResult;
    }

    /**
     * A null model yields an empty detail. externalType is stored as its decimal string, so 0
     * becomes "0".
     */
    public static ContactDetailModel corpToContactDetail(@NonNull CorporateContactInfoModel model) {
        ContactDetailModel contactDetailModel = new ContactDetailModel();
        if (model != null) {
            contactDetailModel.setAccount(model.getAccount());
            contactDetailModel.setBindNumber(model.getBindNum());
            contactDetailModel.setContactId(model.getContactId());
            contactDetailModel.setCorpName(model.getDeptName());
            contactDetailModel.setDeptName(model.getDeptName());
            contactDetailModel.setDeptNameEn(model.getDeptName());
            contactDetailModel.setDeptNameCN(model.getDeptName());
            contactDetailModel.setDeptFullName(model.getDeptFullName());
            contactDetailModel.setEmail(model.getEmail());
            contactDetailModel.setMobile(model.getMobile());
            contactDetailModel.setName(model.getName());
            contactDetailModel.setPingYing(model.getPinYin());
            contactDetailModel.setShowAccount(model.getShowAccount());
            contactDetailModel.setExternalContact(model.isExternalContact());
            contactDetailModel.setExternalType(model.getExternalType() + "");
            contactDetailModel.setHideType(model.getHideType());
        }
        return contactDetailModel;
    }

    public static void showToast(final String toastText, final Activity activity) {
        // Empty text or a null activity logs and returns. The toast is posted to the activity's UI
        // thread, so callers on any thread can use it; it is built with the application context.
        if (TextUtils.isEmpty(toastText) || activity == null) {
            HCLog.error(logTag, "showToast error some Params is empty");
            return;
        }
        activity.runOnUiThread(() -> ToastBuilder.getInstance()
                .setContext(activity.getApplicationContext())
                .setText(toastText)
                .show());
    }

    public static void queryPhoneContactList(final Activity activity, final String filterStr, boolean batch,
                                             final CancelableCallback<List<Contact>> callback) {
        // Loads device contacts through ContactLoader and relays success or failure to callback,
        // which must be non-null; batch is passed through as given.
        ContactLoader contactLoader = new ContactLoader();
        contactLoader.fetchContacts(activity, filterStr, batch, true, new FailureCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> contactList) {
                HCLog.info(logTag, "query contact result size:" + contactList.size());
                callback.onSuccess(contactList);
            }

            @Override
            public void onFailed(int nRetCode, String strDescription) {
                HCLog.info(logTag, "query contact fail");
                callback.onFailed(nRetCode, strDescription);
            }
        });
    }

    public static void queryPhoneContactsWithPermission(final Activity activity, final String keywords, final boolean hasMobileNumber,
                                                        final CancelableCallback<List<Contact>> callback) {
        // Without keywords, callback or activity, nothing runs and the callback is not called.
        if (keywords == null || callback == null || activity == null) {
            HCLog.error(logTag, "queryPhoneContact failed param is empty");
            return;
        }
        PermissionUtil.requestPermissionWithCurrentActivity(Manifest.permission.READ_CONTACTS,
                13432, true, new PermissionCallback() {
                    @Override
                    public void onGrant() {
                        // hasMobileNumber is passed as queryPhoneContactList's batch argument.
                        queryPhoneContactList(activity, keywords, hasMobileNumber, callback);
                    }

                    @Override
                    public void onDeny() {
                        callback.onFailed(-3, "permission denied!");
                    }
                });
    }

    public static List<ContactModel> transPhoneContacts(List<Contact> contacts) {
        // Produces one row per phone number, not per person: a contact with two numbers gives two
        // rows with the same name and first non-empty email, and a contact with no numbers gives
        // none. Each number is cut to digits by StringUtil.keepDigits, and an empty number still
        // yields a row without a mobile. Every row is typed as a phone contact and a mobile
        // attendee.
        List<ContactModel> contactModelList = new ArrayList<>();
        if (contacts != null && !contacts.isEmpty()) {
            for (Contact contact : contacts) {
                List<PhoneNumber> phoneNumberList = contact.getPhoneNumbers();
                List<String> mobileNumbers = new ArrayList<>();
                ContactModel contactModel;
                for (PhoneNumber phoneNum : phoneNumberList) {
                    contactModel = new ContactModel();
                    contactModel.setName(contact.getDisplayName());
                    contactModel.setType(ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT);
                    String orgNumber = phoneNum.getNumber();
                    if (!TextUtils.isEmpty(orgNumber)) {
                        String number = StringUtil.keepDigits(orgNumber);
                        if (TextUtils.isEmpty(contactModel.getMobileNumber())) {
                            contactModel.setMobileNumber(number);
                        }
                        mobileNumbers.add(number);
                    }
                    for (Email email : contact.getEmails()) {
                        if (!TextUtils.isEmpty(email.getAddress())) {
                            contactModel.setEmail(email.getAddress());
                            break;
                        }
                    }
                    contactModel.setHwmAttendeeType(HwmAttendeeType.ATTENDEE_TYPE_MOBILE);
                    contactModelList.add(contactModel);
                }

            }
        }
        return contactModelList;

    }

    public static boolean isSelfAccount(String uuid) {
        // Compares with the cached own account; no cache or an empty account means not self.
        boolean isSelf = false;
        CorporateContactInfoModel myInfoModel = MyInfoCache.getInstance(AppContextHolder.getApplication()).getMyInfoCached();
        if (myInfoModel != null) {
            String myAccount = myInfoModel.getAccount();
            if (!TextUtils.isEmpty(myAccount)) {
                isSelf = myAccount.equals(uuid);
            }
        }
        return isSelf;

    }

    public static void handleCorpContactResult(CorpContactResult result, boolean isSearch, ContactSearchView view,
                                               List<ContactModel> alreadyExistContact, @NonNull FailureCallback<Integer> callback) {
        // Maps each corporate record to a ContactModel with one number: the bind number as SIP,
        // else the mobile, else the short phone as SIP. StringUtil.isNullOrNullText decides
        // absence, and a record with none of the three is skipped. In search mode, entries already
        // in alreadyExistContact (by ContactModel.equals) are dropped. In both modes, entries
        // matching a selected attendee per containsAttendee are dropped before
        // notifyContactsLoaded gets the rest.
        List<CorporateContactInfoModel> corpContacts = result.getContacts();
        List<ContactModel> searchResult = new ArrayList<>();
        for (int i = 0; i < corpContacts.size(); i++) {
            CorporateContactInfoModel corpContactInfoModel = corpContacts.get(i);
            if (corpContactInfoModel != null) {
                ContactModel contact = new ContactModel();
                contact.setHideType(corpContactInfoModel.getHideType());
                contact.setName(corpContactInfoModel.getName());
                contact.setAccount(corpContactInfoModel.getAccount());
                contact.setDeptCodes(corpContactInfoModel.getDeptCodes());
                boolean isSet = false;
                if (!StringUtil.isNullOrNullText(corpContactInfoModel.getBindNum())) {
                    contact.setSipNumber(corpContactInfoModel.getBindNum());
                    isSet = true;
                }
                if (!isSet) {
                    if (!StringUtil.isNullOrNullText(corpContactInfoModel.getMobile())) {
                        contact.setMobileNumber(corpContactInfoModel.getMobile());
                        isSet = true;
                    }
                }
                if (!isSet) {
                    if (!StringUtil.isNullOrNullText(corpContactInfoModel.getShortPhone())) {
                        contact.setSipNumber(corpContactInfoModel.getShortPhone());
                    } else {
                        continue;
                    }
                }
                if (isSearch && alreadyExistContact.contains(contact)) {
                    continue;
                }
                /*skip contacts that are already selected*/
                if (!containsAttendee(contact, AttendeeListHolder.getSelectedAttendees())) {
                    searchResult.add(contact);
                }

            }
        }
        notifyContactsLoaded(isSearch, searchResult, view, alreadyExistContact, callback);
    }

    public static List<ContactModel> convertCorpContacts(boolean inMyContact, List<CorporateContactInfoModel> corpContactInfoModels, boolean filterExternal) {
        // Converts corporate records for list display, and inMyContact leaves department names
        // out. hardTerminal is set only when the record's value is 1, and the attendee type comes
        // from toAttendeeType.
        List<ContactModel> contactModels = new ArrayList<>();
        if (corpContactInfoModels == null) {
            HCLog.error(logTag, "transCorpContactToContactModel corpContactModels empty");
            return contactModels;
        }
        for (CorporateContactInfoModel contactModel : corpContactInfoModels) {
            String sipNumber = contactModel.getBindNum();
            ContactModel model = new ContactModel();
            model.setId(contactModel.getId());
            model.setHideType(contactModel.getHideType());
            model.setType(ContactSearchResultItemType.ITEM_TYPE_CONTENT);
            model.setName(contactModel.getName());
            if (!inMyContact) {
                model.setDeptName(contactModel.getDeptName());
                model.setDeptFullName(contactModel.getDeptFullName());
            }
            model.setMobileNumber(pickPhoneNumber(contactModel));
            model.setSipNumber(sipNumber);
            model.setAccount(contactModel.getAccount());

            model.setDeptCodes(contactModel.getDeptCodes());
            model.setEmail(contactModel.getEmail());
            model.setHardTerminal(contactModel.getHardTerminal() == 1);
            model.setContactId(contactModel.getContactId());
            model.setPinYin(contactModel.getPinYin());
            model.setShowAccount(contactModel.getShowAccount());
            model.setExternalContact(contactModel.isExternalContact());
            model.setExternalType(contactModel.getExternalType() + "");
            model.setTitle(contactModel.getTitle());
            model.setAddress(contactModel.getAddress());
            model.setCompany(contactModel.getCorpName());
            HwmAttendeeType attendeeType = toAttendeeType(contactModel.getType().getType());
            model.setHwmAttendeeType(attendeeType);
            if (!filterExternal) {
                contactModels.add(model);
            } else {
                // With filterExternal, records without a contact id are dropped. A record is kept
                // when the own info is cached and the record's non-empty account differs from the
                // user's; failing that, it is kept only if it is external with externalType 0.
                // Example: the user's own record, with a contact id and not external, is dropped.
                if (!TextUtils.isEmpty(contactModel.getContactId())) {
                    CorporateContactInfoModel myInfo = MyInfoCache.getInstance(AppContextHolder.getApplication()).getMyInfoCached();
                    if (myInfo != null && !TextUtils.isEmpty(contactModel.getAccount()) && !contactModel.getAccount().equals(myInfo.getAccount())) {
                        contactModels.add(model);
                    } else if (contactModel.isExternalContact() && contactModel.getExternalType() == 0) {
                        contactModels.add(model);
                    }
                }

            }
        }
        return contactModels;
    }

    public static List<ContactModel> convertExternalContacts(List<ExternalContactInfoModel> externalContactInfoModels) {
        // Type "0" entries are skipped; all others become external rows with externalType "1" and
        // the outside attendee type. The custom number becomes the SIP number; where StringUtil
        // treats the custom number, department or company as null text, it is turned into an empty
        // string.
        List<ContactModel> contactModels = new ArrayList<>();
        if (externalContactInfoModels == null || externalContactInfoModels.isEmpty()) {
            HCLog.error(logTag, "transExternalToContactModel externalContactInfoModels empty");
            return contactModels;
        }
        for (ExternalContactInfoModel externalContactModel : externalContactInfoModels) {
            if ("0".equals(externalContactModel.getType())) {
                continue;
            }
            ContactModel model = new ContactModel();
            model.setType(ContactSearchResultItemType.ITEM_TYPE_CONTENT);
            model.setName(externalContactModel.getName());
            model.setDeptName(externalContactModel.getDeptName());
            if (!TextUtils.isEmpty(externalContactModel.getPhone())) {
                model.setMobileNumber(externalContactModel.getPhone());
            }
            String customNumber = StringUtil.isNullOrNullText(externalContactModel.getCustomNumber()) ? "" : externalContactModel.getCustomNumber();
            model.setSipNumber(customNumber);
            model.setEmail(externalContactModel.getEmail());
            model.setHardTerminal(false);
            model.setContactId(externalContactModel.getId());
            model.setDeptName(StringUtil.isNullOrNullText(externalContactModel.getDeptName()) ? "" : externalContactModel.getDeptName());
            model.setExternalContact(true);
            model.setExternalType("1");
            model.setTitle(externalContactModel.getPosition());
            model.setAddress(externalContactModel.getAddress());
            String companyName = StringUtil.isNullOrNullText(externalContactModel.getCorpName()) ? "" : externalContactModel.getCorpName();
            model.setCompany(companyName);
            HwmAttendeeType attendeeType = HwmAttendeeType.ATTENDEE_TYPE_OUTSIDE;
            model.setHwmAttendeeType(attendeeType);
            contactModels.add(model);
        }
        return contactModels;
    }

    public static void removeDuplicateContacts(ContactModel contactModel, List<ContactModel> phoneContacts) {
        // Removes in place, through the iterator, every phone contact that shares a non-empty SIP
        // number, mobile or email with contactModel; empty values never match.
        if (contactModel == null || phoneContacts == null) {
            return;
        }
        if (!phoneContacts.isEmpty()) {
            Iterator<ContactModel> iterable = phoneContacts.iterator();
            String mobileNumber = contactModel.getMobileNumber();
            String sipNumber = contactModel.getSipNumber();
            String email = contactModel.getEmail();
            while (iterable.hasNext()) {
                ContactModel next = iterable.next();
                boolean sipNumberResult = !TextUtils.isEmpty(sipNumber) && sipNumber.equals(next.getSipNumber());
                boolean mobileNumberResult = !TextUtils.isEmpty(mobileNumber) && mobileNumber.equals(next.getMobileNumber());
                boolean mailResult = !TextUtils.isEmpty(email) && email.equals(next.getEmail());
                if (sipNumberResult || mobileNumberResult || mailResult) {
                    iterable.remove();
                }
            }
        }
    }

    public static List<ContactSearchItem> convertCorpExternalToSearch(List<ExternalContactInfoModel> corpContactModels) {
        // Each external contact becomes a title/message row showing name and company. The row
        // carries a detail model marked external of enterprise type, whose department fills all
        // department-name variants.
        List<ContactSearchItem> contactModels = new ArrayList<>();
        if (corpContactModels == null || corpContactModels.isEmpty()) {
            HCLog.error(logTag, "transCorpExternalToSearchModel corpContactModels empty");
            return contactModels;
        }
        for (ExternalContactInfoModel contactModel : corpContactModels) {
            TitleMessageInfo item = new TitleMessageInfo();
            item.setType(ContactSearchResultItemType.ITEM_TYPE_CONTENT);
            String deptName = contactModel.getDeptName();
            String corpName = contactModel.getCorpName();
            item.setTitle(contactModel.getName());
            item.setMessage(corpName);
            ContactDetailModel detailModel = new ContactDetailModel();
            detailModel.setBindNumber(contactModel.getCustomNumber());
            detailModel.setHardTerminal(false);
            detailModel.setCorpName(corpName);
            detailModel.setDeptName(deptName);
            detailModel.setDeptNameEn(deptName);
            detailModel.setDeptNameCN(deptName);
            detailModel.setEmail(contactModel.getEmail());
            detailModel.setMobile(contactModel.getPhone());
            detailModel.setName(contactModel.getName());
            detailModel.setTitle(contactModel.getPosition());
            detailModel.setExternalContact(true);
            /*enterprise external */
            detailModel.setExternalType(ExternalContactType.EXTERNAL_CONTACT_TYPE_ENTERPRISE.getType());
            item.setDetail(detailModel);
            contactModels.add(item);
        }
        return contactModels;
    }

    public static String getCountryCode(String mobile) {
        // Looks the argument up as a whole code in the country list resource, whose entries are a
        // name and a code separated by '*'; entries without both parts are skipped. The first
        // exact match gives the name, and empty input or no match gives "chinaPR".
        if (TextUtils.isEmpty(mobile)) {
            return "chinaPR";
        }
        String countryCode = "chinaPR";
        String[] arry = AppContextHolder.getApplication().getResources().getStringArray(R.array.hwmconf_country_code_list_js);
        if (arry.length > 0) {
            for (String i : arry) {
                String[] item = i.split("\\*");
                if (item.length < 2) {
                    continue;
                }
                String itemCode = item[1].trim();
                String name = item[0].trim();
                if (mobile.equals(itemCode)) {
                    countryCode = name;
                    break;
                }
            }
        }
        return countryCode;
    }

    public static String[] splitCountryCode(String mobile) {
        // Returns the code, the rest of the number and the country label. A number without a
        // leading '+' is taken as local and gets "+86" with the China label.
        String[] countryCode = new String[]{"", "", ""};
        if (TextUtils.isEmpty(mobile)) {
            return countryCode;
        }
        if (!mobile.startsWith("+")) {
            countryCode[0] = "+86";
            countryCode[1] = mobile;
            countryCode[2] = AppContextHolder.getContext().getString(R.string.hwmconf_edit_contact_china);
            return countryCode;
        }

        int maxLength = 0;
        String text = "";
        String tempCode = "";
        String[] arry = AppContextHolder.getApplication().getResources().getStringArray(R.array.hwmconf_country_code_list_js);
        if (arry.length > 0) {
            for (String i : arry) {
                String[] item = i.split("\\*");
                if (item.length < 2) {
                    continue;
                }
                String itemCode = item[1].trim();
                String textName = item[0].trim();
                // The longest code that prefixes the number wins. For example, if "+1" and "+12"
                // both prefixed "+1234", "+12" would be chosen.
                if (mobile.startsWith(itemCode) && maxLength < itemCode.length()) {
                    maxLength = itemCode.length();
                    text = textName;
                    tempCode = itemCode;
                }
            }
        }
        countryCode[0] = tempCode;
        // With no match, the code and label stay empty, and replacing an empty string leaves the
        // number unchanged.
        countryCode[1] = mobile.replace(tempCode, "");
        countryCode[2] = text;
        return countryCode;

    }

    public static BaseActivity findBaseActivity(Context context) {
        // Walks down the ContextWrapper chain through getBaseContext until a BaseActivity turns
        // up. A context that is not a wrapper, or a chain without one, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseActivity) {
                return (BaseActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static HwmAttendeeType toAttendeeType(String type) {
        // Only "HARD_TERMINAL" and "HW_VISION_MEMBER" map to special types; every other value,
        // null included, is a normal attendee.
        HwmAttendeeType outType = HwmAttendeeType.ATTENDEE_TYPE_NORMAL;
        if ("HARD_TERMINAL".equals(type)) {
            outType = HwmAttendeeType.ATTENDEE_TYPE_TERMINAL;
        } else if ("HW_VISION_MEMBER".equals(type)) {
            outType = HwmAttendeeType.ATTENDEE_TYPE_HWVISION;
        }
        return outType;
    }

    /**
     * 尝试依次获取手机号
     * 手机号->座机->短号
     *
     */
    public static String pickPhoneNumber(CorporateContactInfoModel corporateContactInfoModel) {
        // Returns an empty string when all three numbers are empty; the record itself must be
        // non-null.
        String phone = "";
        if (!TextUtils.isEmpty(corporateContactInfoModel.getMobile())) {
            phone = corporateContactInfoModel.getMobile();
        } else if (!TextUtils.isEmpty(corporateContactInfoModel.getOfficePhone())) {
            phone = corporateContactInfoModel.getOfficePhone();
        } else if (!TextUtils.isEmpty(corporateContactInfoModel.getShortPhone())) {
            phone = corporateContactInfoModel.getShortPhone();
        }
        return phone;
    }

    public static void queryCorpContacts(final @NonNull String deptCode, final boolean isSearch, final @NonNull ContactSearchView view,
                                         @NonNull final List<ContactModel> alreadyExistContact, @NonNull final FailureCallback<Integer> callback) {
        // Downloads one department's normal users and handles the result on the main thread; a
        // download error reports UISDK_COMMON_ERROR.
        DepartmentInfoApiImpl.getInstance(AppContextHolder.getApplication()).downloadDepartmentContactInfo(deptCode, true, 1,
                CorporateContactSearchConstant.CorporateContactSearchScope.NORMAL_USER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contactResult -> {
                    handleCorpContactResult(contactResult, isSearch, view, alreadyExistContact, callback);
                }, throwable -> {
                    HCLog.error(logTag, throwable.toString());
                    SDKERR errorCode = SDKERR.UISDK_COMMON_ERROR;
                    callback.onFailed(errorCode.getValue(), errorCode.getDescription());
                });
    }

    public static Observable<ExternalContactInfoModel> queryExternalContact(String contactName, String contactNumber) {
        // A missing name or number gives an empty model at once, the same value as when no match
        // is found.
        if (TextUtils.isEmpty(contactName) || TextUtils.isEmpty(contactNumber)) {
            HCLog.error(logTag, "contactName or contactNumber is empty");
            return Observable.just(new ExternalContactInfoModel());
        }
        // The number is put in stored form. It becomes '+' and its digits when it starts with '+'
        // and a list code matches; otherwise every digit goes after "+86". Example: "138 0000
        // 0000" becomes "+8613800000000".
        boolean isInternational = contactNumber.startsWith("+") && splitCountryCode(contactNumber)[0].length() > 0;
        String phoneNumber = (isInternational ? "+" : "+86") + contactNumber.replaceAll("[^\\d]", "");
        // Scans all saved external contacts for the same name and normalized phone and emits the
        // first match, or an empty model. The observable emits once or errors and does not signal
        // completion.
        return Observable.create(emitter -> ExternalContactInfoDBImpl.getInstance(AppContextHolder.getApplication())
                .queryAllExternalContact()
                .subscribe(externalContactList -> {
                    ExternalContactInfoModel externalContactInfoModel = new ExternalContactInfoModel();
                    if (externalContactList != null) {
                        for (ExternalContactInfoModel contactModel : externalContactList) {
                            if (contactName.equals(contactModel.getName()) && phoneNumber.equals(contactModel.getPhone())) {
                                externalContactInfoModel = contactModel;
                                break;
                            }
                        }
                    }
                    emitter.onNext(externalContactInfoModel);
                }, e -> {
                    Throwable error = new Throwable(" failed to getSavedExternalContact. ");
                    emitter.onError(error);
                }));
    }

    public static void notifyContactsLoaded(boolean isSearch, List<ContactModel> searchResult, ContactSearchView view, List<ContactModel> alreadyExistContact, FailureCallback<Integer> callback) {
        if (isSearch) {
            // A department whose people would bring the picked ones over 500 fails with code 0 and
            // adds nothing.
            if ((alreadyExistContact.size() + searchResult.size()) > 500) {
                callback.onFailed(0, "");
                return;
            }
            view.appendContacts(searchResult);
        } else {
            // Outside search, the whole result goes to showContacts with no size limit.
            view.showContacts(searchResult);
        }
        // Success always reports 0, whether or not anything was added or removed.
        callback.onSuccess(0);
    }

    public static void clearContactCache() {
        // Empties every list cached by cacheContactDetailList.
        if (contactCache != null) {
            contactCache.clear();
        }
    }

    public static void setViewVisibility(View view, int visibility) {
        // A null view is ignored.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 弹出联系人显示操作popup
     *
     */
    public static void showContactCallPopup(boolean isAddContact, View anchorView, Context context,
                                            PopItemClickListener clickListener, ContactDetailModel contactDetailModel) {
        /*添加外部联系人按钮在国内版添加，国际版中隐藏*/
        if (anchorView == null || context == null || clickListener == null || contactDetailModel == null) {
            HCLog.error(logTag, "doMobileClicked error some Params is empty");
            return;
        }
        // Items appear in this order, each only when its condition holds: add an external contact
        // when not already adding and on the China site; call through a meeting when PSTN is on
        // and basic call or new P2P is available; dial the mobile when there is one and it is not
        // fully hidden.
        List<PopWindowItem> items = new ArrayList<PopWindowItem>();
        if (!isAddContact && BizApiRegistry.getSdkHandle().isChinaSite()) {
            PopWindowItem addContact = new PopWindowItem(context, AppContextHolder.getContext().getString(R.string.hwmconf_app_add_external_contact));
            addContact.setTag("CONTACT_DETAIL_ADD_CONTACT");
            items.add(addContact);
        }
        PopWindowItem dialMeeting = new PopWindowItem(context, AppContextHolder.getContext().getString(R.string.hwmconf_contact_detail_call_by_conf));
        dialMeeting.setTag("CONTACT_DETAIL_DIAL_BY_MEETING");
        dialMeeting.setStrData(contactDetailModel.getMobile());
        if (isPstnEnabled() && (canBasicCall() || isNewP2PEnabled())) {
            items.add(dialMeeting);
        }
        String mobile = contactDetailModel.getMobile();
        if (!TextUtils.isEmpty(mobile) && contactDetailModel.getHideType() != NumberHideType.HIDE_ALL.getValue()) {
            // The label shows the formatted number, masked in the middle for HIDE_MIDDLE, while
            // the item data keeps the raw mobile for the click handler.
            mobile = PhoneNumberChecker.formatMobile(anchorView.getContext(), mobile, contactDetailModel.getHideType() == NumberHideType.HIDE_MIDDLE.getValue());
            PopWindowItem dialMobile = new PopWindowItem(context, AppContextHolder.getContext().getString(R.string.hwmconf_contact_detail_dial_by_mobile) + mobile);
            dialMobile.setTag("CONTACT_DETAIL_DIAL_BY_MOBILE");
            dialMobile.setStrData(contactDetailModel.getMobile());
            items.add(dialMobile);
        }
        // Any earlier popup is dismissed before the empty check, so with no items nothing is left
        // open.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (items.isEmpty()) {
            HCLog.error(logTag, " doMobileClicked empty items ");
            return;
        }
        // The popup fills the screen, is focusable, is titled with the contact's name and is shown
        // at the bottom of the anchor's window.
        popupWindow = new PopWindowBuilder(context);
        popupWindow.setItems(items)
                .setItemClickListener(clickListener)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .setTitle(contactDetailModel.getName())
                .setOutsideTouchable(true)
                .setShowCancel(true)
                .showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }
}
