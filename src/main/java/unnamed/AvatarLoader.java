/*
 * Acts as a static registry for the conference UI's pluggable providers, callbacks and feature
 * flags, and adds helpers that build dialogs, share text and avatar bitmaps from them. Each
 * provider slot has a setter, and many getters create a default implementation the first time they
 * find their slot null. A later setter call replaces that default, and setting null brings it back
 * on the next get. Share text flows from getShareContent, which formats the meeting time and looks
 * up the organizer, into buildShareContent, which picks a template per share type and hands
 * regular meetings to buildInvitationText or buildPrepareConfShareText. Avatars go through
 * loadAvatarBitmap to the current BitmapLoader, whose default may block on a portrait lookup, and
 * the default contact picker and handleSubscribeResult together complete a contact selection over
 * EventBus.
 */
package unnamed;

import app.core.conf.data.util.timezone.TimeZoneManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.presentation.dependency.share.model.ShareTypeEnum;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.model.HWMIncomingAnswerType;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.AutoRegisterMode;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.UserType;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.SupportCapability;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class AvatarLoader {
    /**
     * Log tag passed to every HCLog call in this class.
     */
    public static final String TAG = "ConfUI";

    /**
     * This flag and the five after it are plain static fields, each with one unsynchronized setter
     * and one getter.
     */
    public static boolean privateMode;

    public static boolean confEnded;

    public static boolean muteOnEntryEnabled;

    public static boolean sdkInitialized;

    public static boolean waitingRoomEnabled;

    public static boolean multiScreenEnabled;

    /**
     * Null until setSupportCapability is called; getSupportCapability returns it as is, with no
     * default.
     */
    public static SupportCapability supportCapability;

    /**
     * Filled lazily by getScreenShotPolicy or by setScreenShotPolicy, and the two pass opposite
     * values to TupConfig.setScreenShareHandle.
     */
    public static ScreenShotPolicy screenShotPolicy;

    /**
     * While this is null, getShareContactProvider hands out a new VrbkSettingConfig on each call
     * without storing it.
     */
    public static VrbkSettingConfig shareContactProvider;

    /**
     * Filled lazily by getCallStateListener with a listener whose start and stop handlers do
     * nothing.
     */
    public static StartStopCallback callStateListener;

    /**
     * When set, getMeetingShareProvider wraps it in a new FallbackTextProvider on every call
     * instead of returning it directly.
     */
    public static CustomTextFormatter meetingShareProvider;

    /**
     * While null, getShareHelper returns a new DefaultShareHelper on each call.
     */
    public static ShareHelper shareHelper;

    public static boolean uiSdk;

    public static boolean inCallUi;

    /**
     * The lazy default launches the add-contact screen and waits for the result through EventBus
     * and handleSubscribeResult.
     */
    public static ActivityLauncher contactPicker;

    /**
     * Has no default; getConfTitleProvider returns null until a provider is set.
     */
    public static ConfTitleProvider confTitleProvider;

    public static ShareItemProvider shareContentProvider;

    public static OtherActivityRouter otherActivityRouter;

    public static UserDetailProvider userDetailProvider;

    /**
     * Read through getAvatarLoader, so loadAvatarBitmap always uses the loader set here or the
     * lazily built default.
     */
    public static BitmapLoader avatarLoader;

    /**
     * The lazy default reports a count of -1.
     */
    public static NotificationIconProvider notificationIdProvider;

    /**
     * The lazy default denies permission.
     */
    public static CallerPermission callerPermission;

    public static LabelProvider notificationChannelProvider;

    public static ViewStyler viewStyler;

    public static ConfStateProvider confStateProvider;

    public static AttendeeListProvider meetingListProvider;

    public static BreakoutUserListProvider userInfoProvider;

    /**
     * hasCallbackOfType scans the menu items of whatever provider sits here, or of
     * DefaultModuleProvider.
     */
    public static MenuItemProvider webDelegate;

    public static ConfFeatureProvider confFeatureProvider;

    /**
     * The lazy default is a method reference to routeToUserProfile.
     */
    public static AttendeeListener contactDetailRouter;

    public static DialogFactory dialogFactory;

    public static AutoRegisterProvider autoRegisterProvider;

    public static AnswerTypeProvider incomingAnswerProvider;

    /**
     * The lazy default answers true to every listener at once and keeps none of them.
     */
    public static BooleanStateObserver alwaysAllowChecker;

    public static FeatureSwitch featureSwitch;

    /**
     * Has no default, so getConferenceMessenger can return null.
     */
    public static WaterMarkProvider conferenceMessenger;

    public static boolean recordingEnabled;

    public static boolean rtcMode;

    public static boolean enterpriseMode;

    /**
     * Created eagerly, so getStateHolder never returns null; setMenuProviders fills its five
     * slots.
     */
    public static MenuProviderSelector stateHolder = new MenuProviderSelector();

    /**
     * Chooses the lookup used by the default avatar loader. DOWNLOAD_WHEN_NO_CACHE and
     * FORCE_DOWNLOAD both query getAvatarPath, with the refresh flag set only for FORCE_DOWNLOAD.
     * NOT_DOWNLOAD reads the local path only, and any other value logs an error and yields no
     * avatar.
     */
    public static HeadPortraitDownloadType headPortraitDownloadType
            = HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE; // default

    /**
     * Written once by getInstance; volatile makes the finished object visible to readers in other
     * threads.
     */
    public static volatile AvatarLoader instance = null;

    public static boolean avatarLoadEnabled = true;

    public static boolean sharePasswordShown = false;

    public static boolean previewEnabled = false;

    public static boolean sharingEnabled = false;

    /**
     * Creates the single AvatarLoader on the first call and returns that same object afterwards.
     * Every other member is static, so the instance only serves
     * getExperienceConfVideoBackgroundRes.
     */
    public static synchronized AvatarLoader getInstance() {
        if (instance == null) {
            synchronized (AvatarLoader.class) {
                if (instance == null) {
                    instance = new AvatarLoader();
                }
            }
        }
        return instance;
    }

    /**
     * The picture the experience meeting's video player shows behind the video before it plays.
     */
    public int getExperienceConfVideoBackgroundRes() {
        return R.drawable.hwmconf_experience_video_bg;
    }

    /**
     * The default channel provider reads its title from a string resource on every getTitle call,
     * so the title follows the current configuration, while the subtitle is a fixed channel id
     * string.
     */
    public static synchronized LabelProvider getNotificationChannelProvider() {
        if (notificationChannelProvider == null) {
            notificationChannelProvider = new LabelProvider() {
                @Override
                public String getTitle() {
                    return AppContextHolder.getContext().getString(R.string.hwmconf_notification_channel_conf);
                }

                @Override
                public String getSubtitle() {
                    return "cloudlink_channelId";
                }
            };
        }
        return notificationChannelProvider;
    }

    /**
     * A provider set through setNotificationIdProvider replaces the default that always reports
     * -1.
     */
    public static synchronized NotificationIconProvider getNotificationIdProvider() {
        if (notificationIdProvider == null) {
            notificationIdProvider = new NotificationIconProvider() {
                @Override
                public int count() {
                    return -1;
                }
            };
        }
        return notificationIdProvider;
    }

    /**
     * Opens the contact detail screen for an attendee, and a null attendee is only logged. When
     * the local user is anonymous or the attendee has no user UUID, the screen gets the model that
     * routeContactDetail builds locally. Otherwise the corporate contact detail is downloaded
     * asynchronously, delivered on the main thread and passed on. A failed download falls back to
     * the same local model.
     */
    public static void routeToUserProfile(AttendeeInfo attendeeModel) {
        if (attendeeModel == null) {
            HCLog.error(TAG, "loadUserInfo return attendeeInfo is null");
            return;
        }
        // The download path and the fallback path both use this route, so it is built once here.
        Uri uri = Uri.parse("cloudlink://hwmeeting/ContactDetailActivity").buildUpon().build();
        HCLog.info(TAG, "goRouteUserProfile: " + uri.getEncodedPath());
        if (!NativeSDK.getConfStateApi().getSelfIsAnonymous() && !TextUtils.isEmpty(attendeeModel.getUserUuid())) {
            CorporateContactInfoImpl.create(AppContextHolder.getApplication())
                .downloadUserDetail(attendeeModel.getUserUuid())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    // Department codes are cleared before navigation, the same as in the locally
                    // built model from routeContactDetail.
                    value.setDeptCodes(null);
                    ActivityRouter.navigateWithParam(uri.toString(), "contactDetail", value);
                },
                throwable -> routeContactDetail(uri, attendeeModel));
        } else {
            routeContactDetail(uri, attendeeModel);
        }

    }

    /**
     * Falls back to a DefaultAttendeeListProvider the first time the slot is found null.
     */
    public static synchronized AttendeeListProvider getMeetingListProvider() {
        if (meetingListProvider == null) {
            meetingListProvider = new DefaultAttendeeListProvider();
        }
        return meetingListProvider;
    }

    /**
     * A default avatar resource id of -1 means none is set. Any other id is decoded directly and
     * the account is never looked up. The account path goes through getAvatarLoader, so a loader
     * installed with setAvatarLoader is used here too. The record's status holds the default avatar
     * resource id; the loader gets its user UUID, third-party account and number.
     */
    public static Bitmap loadAvatarBitmap(AttendeeRecord record) {
        int defaultAvatarResId = record.getStatus();

        if (defaultAvatarResId != -1) {
            return BitmapFactory.decodeResource(AppContextHolder.getApplication().getResources(), defaultAvatarResId);
        }

        return getAvatarLoader().loadBitmap(record.getUrl(), record.getTitle(), record.getSubtitle());
    }

    /**
     * Shows a single-button dialog that is cancelable and closes on an outside touch. It returns
     * null and shows nothing when both title and message are null or empty, when the context is
     * null, or when the activity is finishing. A null listener becomes a DismissDefaultListener,
     * so the button still closes the dialog. The context is cast to Activity, so a non-Activity
     * context throws ClassCastException.
     */
    public static Dialog createNormalDialog(String strTitle, String strMessage, String positiveText, DialogButtonConfig.ButtonClickListener listener, Context context) {
        if (StringUtil.isNullOrEmptyText(strTitle)
                && StringUtil.isNullOrEmptyText(strMessage)) {
            HCLog.error(TAG, "normal dialog must has title or message");
            return null;
        }

        if (listener == null) {
            listener = new DismissDefaultListener();
        }

        // A null context survives the cast and is then caught by the null check on the next line.
        Activity confUiActivity = (Activity) context;
        if (confUiActivity != null && !confUiActivity.isFinishing()) {
            return new NormalDialogBuilder(context)
                    .setTitle(strTitle)
                    .setMessage(strMessage)
                    .setWindowFlags(14)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .setLayoutResId(Gravity.CENTER)
                    .setButtonWithDefaults(positiveText, listener)
                    .show();
        }
        return null;
    }

    /**
     * Passing null restores the EventBus-based default picker on the next getContactPicker call.
     */
    public static synchronized void setContactPicker(ActivityLauncher ucContactPicker) {
        contactPicker = ucContactPicker;
    }

    /**
     * The default loader returns the bundled default portrait for an empty account. It returns
     * null when the local user is anonymous, when a registered user asks for another account, when
     * no portrait path is found, or when decoding fails. Otherwise it decodes the file found by
     * the lookup that headPortraitDownloadType selects. That lookup runs on the sub-thread
     * scheduler, but blockingFirst holds the calling thread until it emits, for about five seconds
     * at most.
     */
    public static synchronized BitmapLoader getAvatarLoader() {
        if (avatarLoader == null) {
            avatarLoader = (account, thirdAccount, number) -> {
                // An empty account has nothing to look up, so the bundled portrait is decoded
                // instead of returning null.
                if (TextUtils.isEmpty(account)) {
                    HCLog.info(TAG, "get avatar account is empty.");
                    return BitmapFactory.decodeResource(AppContextHolder.getApplication().getResources(), R.drawable.hwmconf_default_headportrait);
                }

                if (NativeSDK.getConfStateApi().getSelfIsAnonymous()) {
                    HCLog.info(TAG, "user is anonymous, show default avatar");
                    return null;
                }

                // A null corp config counts as not registered, and every account then goes on to
                // the lookup. A registered user only gets a portrait for its own UUID from
                // LoginInfoCache: asking for account A while logged in as B returns null.
                CorpConfigParam param = NativeSDK.getLoginApi().getCorpConfigInfo();
                boolean isRegisteredUser = param != null && param.getUserType() == UserType.USER_TYPE_REGISTERED;
                if (isRegisteredUser && !account.equals(LoginInfoCache.getInstance(AppContextHolder.getApplication()).getUserUuid())) {
                    HCLog.info(TAG, "registered user cannot request head of others");
                    return null;
                }

                String path = null;
                // The download type is read on every call, so setHeadPortraitDownloadType takes
                // effect on the next load without rebuilding the loader.
                try {
                    if (headPortraitDownloadType == HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE ||
                        headPortraitDownloadType == HeadPortraitDownloadType.FORCE_DOWNLOAD) {
                        boolean forceRefresh = headPortraitDownloadType == HeadPortraitDownloadType.FORCE_DOWNLOAD;
                        // If the portrait lookup has not emitted within 5 seconds, the timeout
                        // switches to an observable that emits an empty string, and that value
                        // goes on to the path check below.
                        path = HeadPortraitInfoImpl.getInstance(AppContextHolder.getApplication())
                            .getAvatarPath(account, forceRefresh)
                            .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                            .timeout(5, TimeUnit.SECONDS, Observable.just(""))
                            .blockingFirst();
                    } else if (headPortraitDownloadType == HeadPortraitDownloadType.NOT_DOWNLOAD) {
                        // NOT_DOWNLOAD only reads the local path and never asks for a download; it
                        // uses the same scheduler and the same 5-second fallback.
                        path = HeadPortraitInfoImpl.getInstance(AppContextHolder.getApplication())
                            .getAvatarPathLocal(account)
                            .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                            .timeout(5, TimeUnit.SECONDS, Observable.just(""))
                            .blockingFirst();
                    } else {
                        // Any other type leaves path null, so the loader returns null.
                        HCLog.error(TAG, "Invalid headPortraitDownloadType:" + headPortraitDownloadType);
                    }
                } catch (NoSuchElementException rx) {
                    HCLog.error(TAG, rx.toString());
                }

                if (StringUtil.isNullOrEmptyText(path)) {
                    HCLog.info(TAG, "no avatar cache in local");
                    return null;
                }
                // BitmapUtil.decodeSampledBitmap is given 240 as both the requested width and the
                // requested height.
                final int maxSize = 240;
                Bitmap bitmap = BitmapUtil.decodeSampledBitmap(path, maxSize, maxSize);
                // A failed decode is only logged, and the null bitmap is still returned to the
                // caller.
                if (bitmap == null) {
                    HCLog.error(TAG, "avatar bitmap is null after decode");
                }
                return bitmap;
            };
        }
        return avatarLoader;
    }

    /**
     * Passing null restores the disabled default on the next getAutoRegisterProvider call.
     */
    public static synchronized void setAutoRegisterProvider(AutoRegisterProvider regProvider) {
        autoRegisterProvider = regProvider;
    }

    /**
     * Until a provider is set, hasPermission returns false.
     */
    public static synchronized CallerPermission getCallerPermission() {
        if (callerPermission == null) {
            callerPermission = new CallerPermission() {
                @Override
                public boolean hasPermission() {
                    return false;
                }
            };
        }
        return callerPermission;
    }

    /**
     * Passing null restores DefaultConfFeatureProvider on the next getConfFeatureProvider call.
     */
    public static synchronized void setConfFeatureProvider(ConfFeatureProvider featureProvider) {
        confFeatureProvider = featureProvider;
    }

    /**
     * The default policy always allows screenshots, never reports them blocked, and ignores show,
     * hide and forbidden-screenshot changes. Building it calls
     * TupConfig.setScreenShareHandle(false), while setScreenShotPolicy passes true, and this
     * happens only while the slot is null.
     */
    public static synchronized ScreenShotPolicy getScreenShotPolicy() {
        if (screenShotPolicy == null) {
            TupConfig.setScreenShareHandle(false);
            screenShotPolicy = new ScreenShotPolicy() {
                @Override
                public boolean isAllowed() {
                    return true;
                }

                @Override
                public boolean isBlocked() {
                    return false;
                }

                @Override
                public void onShow() {
                    
                }

                @Override
                public void onHide() {
                    
                }

                @Override
                public void onConfForbiddenScreenShotsEnableChanged(ForbiddenScreenShotsEnableType type) {
                    
                }
            };
        }
        return screenShotPolicy;
    }

    /**
     * Chooses the share text for a share type. Meeting types take their phone numbers from the
     * first two entries of ConfShareUtils.getSupportPhoneNumbers, passed as the China and
     * international numbers. That list therefore needs at least two entries, or get throws
     * IndexOutOfBoundsException; webinar types never index it. Prepare types read organizer[0],
     * which getShareContent leaves null for anonymous joins, and unlisted types return an empty
     * string.
     */
    public static String buildShareContent(BookResult goConfInfo, ShareTypeEnum opType, String timeInfo, String[] organizer) {
        String shareInfo = "";

        // A null or empty conference number falls back to the VMR number, so a booking that has
        // only a VMR number shares that one.
        String conferenceNumber = TextUtils.isEmpty(goConfInfo.getConfNumber()) ? goConfInfo.getVmrNumber()
                : goConfInfo.getConfNumber();
        List<String> telList = ConfShareUtils.getSupportPhoneNumbers();
        switch (opType) {
            case SHARE_IN_CONF:
            case SHARE_IN_ADDRESS_INVITE:
                // In-meeting sharing and address-book invites share the same invitation text.
                shareInfo = buildInvitationText(goConfInfo, conferenceNumber, telList.get(0), telList.get(1));
                break;
            case SHARE_PREPARE_CONF:
                // Scheduled-meeting sharing also needs the time range and organizer.
                shareInfo = buildPrepareConfShareText(goConfInfo, conferenceNumber, telList.get(0),
                        telList.get(1), timeInfo, organizer);
                break;

            // Webinar guest text uses the guest code and the regular password.
            case SHARE_IN_WEBINAR_GUEST:
                shareInfo = String.format(AppContextHolder.getContext()
                                .getString(R.string.hwmconf_share_info_in_conf_webinar_guest), goConfInfo.getHostName(),
                        goConfInfo.getGuestCode(), StringUtil.groupByThree(conferenceNumber),
                        StringUtil.groupByThree(goConfInfo.getPassword()));
                break;

            case SHARE_IN_PREPARE_WEBINAR_GUEST:
                shareInfo = String.format(AppContextHolder.getContext()
                                .getString(R.string.hwmconf_share_info_prepare_conf_webinar_guest), organizer[0],
                        goConfInfo.getHostName(), timeInfo, goConfInfo.getGuestCode(),
                        StringUtil.groupByThree(conferenceNumber), StringUtil.groupByThree(goConfInfo.getPassword()));
                break;

            // Audience text uses the audience code and the audience password instead of the guest
            // code and the regular password.
            case SHARE_IN_WEBINAR_AUDIENCE:
                shareInfo = String.format(AppContextHolder.getContext()
                        .getString(R.string.hwmconf_share_info_in_conf_webinar_audience), goConfInfo.getHostName(),
                        goConfInfo.getAudienceCode(), StringUtil.groupByThree(conferenceNumber),
                        StringUtil.groupByThree(goConfInfo.getAudiencePassword()));
                break;

            case SHARE_IN_PREPARE_WEBINAR_AUDIENCE:
                shareInfo = String.format(AppContextHolder.getContext()
                                .getString(R.string.hwmconf_share_info_prepare_conf_webinar_audience), organizer[0],
                        goConfInfo.getHostName(), timeInfo, goConfInfo.getAudienceCode(),
                        StringUtil.groupByThree(conferenceNumber),
                        StringUtil.groupByThree(goConfInfo.getAudiencePassword()));
                break;
            default:
                break;
        }

        return shareInfo;
    }

    /**
     * Fills one of four invitation templates, chosen by whether the meeting has a password and
     * whether the SDK reports a China site. Only the China-site texts get two newlines and a
     * phone-join line appended, built from whichever dial-in numbers are present. With a password,
     * that line carries the raw password, while the main text passes it through groupByThree.
     * Outside a China site the dial-in numbers are not used.
     */
    public static String buildInvitationText(BookResult goConfInfo, String conferenceNumber, String chinaTelNumber, String internationalTelNumber) {
        String shareInfo = "";

        if (TextUtils.isEmpty(goConfInfo.getPassword())) {
            if (BizApiRegistry.getSdkHandle().isChinaSite()) {
                String mobileLinkStr = "";
                // When both numbers are present the combined template is used; an empty China
                // number picks the international-only template, and otherwise an empty
                // international number picks the China-only one.
                if (!TextUtils.isEmpty(chinaTelNumber) && !TextUtils.isEmpty(internationalTelNumber)) {
                    mobileLinkStr = String.format(AppContextHolder.getContext().
                                    getString(R.string.hwmconf_meeting_invitation_detail_mobile_link), chinaTelNumber,
                            internationalTelNumber, conferenceNumber);
                } else if (TextUtils.isEmpty(chinaTelNumber)) {
                    mobileLinkStr = String.format(AppContextHolder.getContext().
                                    getString(R.string.hwmconf_meeting_invitation_detail_mobile_link_en),
                            internationalTelNumber, conferenceNumber);
                } else if (TextUtils.isEmpty(internationalTelNumber)) {
                    mobileLinkStr = String.format(AppContextHolder.getContext().
                                    getString(R.string.hwmconf_meeting_invitation_detail_mobile_link_cn),
                            chinaTelNumber, conferenceNumber);
                }

                shareInfo = String.format(
                        AppContextHolder.getContext().getString(R.string.hwmconf_share_info_in_conf_rtc_no_pwd_content),
                                                    goConfInfo.getHostName(),
                                                    goConfInfo.getGuestCode(),
                                                    StringUtil.groupByThree(conferenceNumber))
                        + "\n\n" + mobileLinkStr;
            } else {
                shareInfo = String.format(
                        AppContextHolder.getContext().getString(R.string.hwmconf_share_info_in_conf_no_pwd_content_international),
                                                    goConfInfo.getHostName(),
                                                    goConfInfo.getGuestCode(),
                                                    StringUtil.groupByThree(conferenceNumber));
            }
        } else {
            if (BizApiRegistry.getSdkHandle().isChinaSite()) {
                String mobileLinkStr = "";
                // The numbers are chosen as in the no-password branch, and the password is added
                // as the last template argument.
                if (!TextUtils.isEmpty(chinaTelNumber) && !TextUtils.isEmpty(internationalTelNumber)) {
                    mobileLinkStr = String.format(AppContextHolder.getContext().
                                    getString(R.string.hwmconf_meeting_invitation_detail_p_mobile_link),
                            chinaTelNumber, internationalTelNumber, conferenceNumber,
                            goConfInfo.getPassword());
                } else if (TextUtils.isEmpty(chinaTelNumber)) {
                    mobileLinkStr = String.format(AppContextHolder.getContext().
                                    getString(R.string.hwmconf_meeting_invitation_detail_p_mobile_link_en),
                            internationalTelNumber, conferenceNumber, goConfInfo.getPassword());
                } else if (TextUtils.isEmpty(internationalTelNumber)) {
                    mobileLinkStr = String.format(AppContextHolder.getContext().
                                    getString(R.string.hwmconf_meeting_invitation_detail_p_mobile_link_cn),
                            chinaTelNumber, conferenceNumber, goConfInfo.getPassword());
                }

                shareInfo = String.format(
                        AppContextHolder.getContext().getString(R.string.hwmconf_share_info_in_conf_rtc_with_pwd_content),
                                                    goConfInfo.getHostName(),
                                                    goConfInfo.getGuestCode(),
                                                    StringUtil.groupByThree(conferenceNumber),
                                                    StringUtil.groupByThree(goConfInfo.getPassword()))
                        + "\n\n" + mobileLinkStr;
            } else {
                shareInfo = String.format(
                        AppContextHolder.getContext()
                                .getString(R.string.hwmconf_share_info_in_conf_with_pwd_content_international),
                                                    goConfInfo.getHostName(),
                                                    goConfInfo.getGuestCode(),
                                                    StringUtil.groupByThree(conferenceNumber),
                                                    StringUtil.groupByThree(goConfInfo.getPassword()));
            }
        }
        return shareInfo;
    }

    public static synchronized void setOtherActivityRouter(OtherActivityRouter errorReporter) {
        otherActivityRouter = errorReporter;
    }

    /**
     * No default exists for this slot, so getConferenceMessenger returns whatever was set here,
     * null included.
     */
    public static synchronized void setConferenceMessengerProvider(WaterMarkProvider provider) {
        conferenceMessenger = provider;
    }

    /**
     * May be null when the host set no watermark handler; callers check.
     */
    public static synchronized WaterMarkProvider getConferenceMessenger() {
        return conferenceMessenger;
    }

    /**
     * Builds the text for sharing a scheduled meeting, with the same password and China-site split
     * as buildInvitationText. Each template also takes organizer[0], the host name and timeInfo
     * ahead of the guest code. These number checks test for non-empty values, so when both numbers
     * are empty the phone line stays empty and the China-site text ends with the two newlines
     * alone.
     */
    public static String buildPrepareConfShareText(BookResult goConfInfo, String conferenceNumber,
            String chinaTelNumber, String internationalTelNumber, String timeInfo, String[] organizer) {
        String shareInfo = "";

        if (TextUtils.isEmpty(goConfInfo.getPassword())) {
            if (BizApiRegistry.getSdkHandle().isChinaSite()) {
                String mobileLinkStr = "";
                if (!TextUtils.isEmpty(chinaTelNumber) && !TextUtils.isEmpty(internationalTelNumber)) {
                    mobileLinkStr = String.format(AppContextHolder.getContext()
                                    .getString(R.string.hwmconf_meeting_invitation_detail_mobile_link), chinaTelNumber,
                            internationalTelNumber, conferenceNumber);
                } else if (!TextUtils.isEmpty(chinaTelNumber)) {
                    mobileLinkStr = String.format(AppContextHolder.getContext()
                                    .getString(R.string.hwmconf_meeting_invitation_detail_mobile_link_cn),
                            chinaTelNumber, conferenceNumber);
                } else if (!TextUtils.isEmpty(internationalTelNumber)) {
                    mobileLinkStr = String.format(AppContextHolder.getContext()
                                    .getString(R.string.hwmconf_meeting_invitation_detail_mobile_link_en),
                            internationalTelNumber, conferenceNumber);
                }

                shareInfo = String.format(AppContextHolder.getContext().getString(
                                R.string.hwmconf_share_info_prepare_conf_rtc_no_pwd_content), organizer[0],
                        goConfInfo.getHostName(), timeInfo, goConfInfo.getGuestCode(),
                        StringUtil.groupByThree(conferenceNumber)) + "\n\n" + mobileLinkStr;
            } else {
                shareInfo = String.format(AppContextHolder.getContext().getString(
                                R.string.hwmconf_share_info_prepare_conf_no_pwd_content_international), organizer[0],
                        goConfInfo.getHostName(), timeInfo, goConfInfo.getGuestCode(),
                        StringUtil.groupByThree(conferenceNumber));
            }
        } else {
            if (BizApiRegistry.getSdkHandle().isChinaSite()) {
                String mobileLinkStr = "";
                if (!TextUtils.isEmpty(chinaTelNumber) && !TextUtils.isEmpty(internationalTelNumber)) {
                    mobileLinkStr = String.format(AppContextHolder.getContext()
                                    .getString(R.string.hwmconf_meeting_invitation_detail_p_mobile_link),
                            chinaTelNumber, internationalTelNumber, conferenceNumber,
                            goConfInfo.getPassword());
                } else if (!TextUtils.isEmpty(chinaTelNumber)) {
                    mobileLinkStr = String.format(AppContextHolder.getContext()
                                    .getString(R.string.hwmconf_meeting_invitation_detail_p_mobile_link_cn),
                            chinaTelNumber, conferenceNumber, goConfInfo.getPassword());
                } else if (!TextUtils.isEmpty(internationalTelNumber)) {
                    mobileLinkStr = String.format(AppContextHolder.getContext()
                                    .getString(R.string.hwmconf_meeting_invitation_detail_p_mobile_link_en),
                            internationalTelNumber, conferenceNumber, goConfInfo.getPassword());
                }

                shareInfo = String.format(AppContextHolder.getContext().getString(
                                R.string.hwmconf_share_info_prepare_conf_rtc_with_pwd_content), organizer[0],
                        goConfInfo.getHostName(), timeInfo, goConfInfo.getGuestCode(),
                        StringUtil.groupByThree(conferenceNumber),
                        StringUtil.groupByThree(goConfInfo.getPassword())) + "\n\n" + mobileLinkStr;
            } else {
                shareInfo = String.format(AppContextHolder.getContext().getString(
                                R.string.hwmconf_share_info_prepare_conf_with_pwd_content_international), organizer[0],
                        goConfInfo.getHostName(), timeInfo, goConfInfo.getGuestCode(),
                        StringUtil.groupByThree(conferenceNumber),
                        StringUtil.groupByThree(goConfInfo.getPassword()));
            }
        }
        return shareInfo;
    }

    /**
     * The default provider builds SMS, email and copy-link items that all carry the same text from
     * getShareContent, and the email title comes from a resource. Items come in that order. SMS is
     * included only on a China site where ShareSmsHelper.isSupported(context) is also true, so
     * elsewhere the list holds just email and copy-link.
     */
    public static synchronized ShareItemProvider getShareContentProvider() {
        if (shareContentProvider == null) {
            shareContentProvider = new ShareItemProvider() {
                @Override
                public List<ShareItem> getShareItems(Context context, BookResult goConfInfo, ShareTypeEnum opType) {
                    String shareInformation = getShareContent(goConfInfo, opType);
                    SmsShareItem smsShareSelection = new SmsShareItem();
                    smsShareSelection.setMessage(shareInformation);
                    EmailShareItem emailItem = new EmailShareItem();
                    emailItem.setMessage(shareInformation);
                    emailItem.setTitle(AppContextHolder.getContext().getString(R.string.hwmconf_email_share_title));
                    CopyLinkShareItem copyLinkItem = new CopyLinkShareItem();
                    copyLinkItem.setShareLink(shareInformation);
                    List<ShareItem> datas = new ArrayList<>();
                    if (BizApiRegistry.getSdkHandle().isChinaSite() && ShareSmsHelper.isSupported(context)) {
                        datas.add(smsShareSelection);
                    }
                    datas.add(emailItem);
                    datas.add(copyLinkItem);

                    return datas;
                }
            };
        }
        return shareContentProvider;
    }

    /**
     * Falls back to DefaultModuleProvider; hasCallbackOfType reads its menu items through this
     * getter.
     */
    public static synchronized MenuItemProvider getWebDelegate() {
        if (webDelegate == null) {
            webDelegate = new DefaultModuleProvider();
        }
        return webDelegate;
    }

    /**
     * Shows a two-button dialog on the given activity. It returns null when both title and message
     * are null or empty or when the activity is finishing, and a null activity throws
     * NullPointerException. An empty positive label becomes the hwmconf_dialog_cancle_btn_str
     * resource, and a null positive listener becomes a DismissConfirmListener. The negative label
     * and listener are passed on unchanged, and window flags are set only when a title is present.
     */
    public static Dialog createConfirmDialog(String strTitle, String strMessage, String strPositiveButton,
            DialogButtonConfig.ButtonClickListener positiveButtonClickListener,
            String strNegativeButton, DialogButtonConfig.ButtonClickListener negativeButtonClickListener, Activity context) {
        NormalDialogBuilder builder;

        if (StringUtil.isNullOrEmptyText(strTitle)
                && StringUtil.isNullOrEmptyText(strMessage)) {
            HCLog.error(TAG, "normal dialog must has title or message");
            return null;
        }
        if (context.isFinishing()) {
            return null;
        }
        if (TextUtils.isEmpty(strPositiveButton)) {
            strPositiveButton = AppContextHolder.getContext().getString(R.string.hwmconf_dialog_cancle_btn_str);
        }
        if (positiveButtonClickListener == null) {
            positiveButtonClickListener = new DismissConfirmListener();
        }
        builder = new NormalDialogBuilder(context);
        if(!TextUtils.isEmpty(strTitle)){
            builder.setTitle(strTitle);
            builder.setWindowFlags(14);
        }
        builder.setMessage(strMessage)
            .setButtonWithColor(strPositiveButton, R.style.hwmconf_ClBtnTransBgGrayTxt, positiveButtonClickListener)
            .setButtonWithDefaults(strNegativeButton, negativeButtonClickListener);

        return builder.show();
    }

    /**
     * Logs only when the type actually changes. The default loader reads this field on every load,
     * so the new type applies from the next avatar request.
     */
    public static void setHeadPortraitDownloadType(HeadPortraitDownloadType downloadType) {
        if (AvatarLoader.headPortraitDownloadType != downloadType) {
            AvatarLoader.headPortraitDownloadType = downloadType;
            HCLog.info(TAG, " setHeadPortraitDownloadType : " + downloadType);
        }
    }

    /**
     * Works like createConfirmDialog but adds a close icon item wired to closeClickListener. It
     * has no title-or-message check, so it still shows when both are empty. An empty positive
     * label becomes the hwmconf_dialog_cancle_btn_str resource, and a null positive listener
     * becomes a DismissCloseListener.
     */
    public static Dialog createDialogWithCloseIcon(String strTitle, String strMessage, String strPositiveButton,
                                                     DialogButtonConfig.ButtonClickListener positiveButtonClickListener,
                                                     String strNegativeButton, DialogButtonConfig.ButtonClickListener negativeButtonClickListener,
                                                     DialogButtonConfig.ViewCallback closeClickListener, Activity context) {
        NormalDialogBuilder builder;

        if (context.isFinishing()) {
            return null;
        }

        if (TextUtils.isEmpty(strPositiveButton)) {
            strPositiveButton = AppContextHolder.getContext().getString(R.string.hwmconf_dialog_cancle_btn_str);
        }
        if (positiveButtonClickListener == null) {
            positiveButtonClickListener = new DismissCloseListener();
        }
        builder = new NormalDialogBuilder(context);
        if(!TextUtils.isEmpty(strTitle)){
            builder.setTitle(strTitle);
            builder.setWindowFlags(14);
        }
        builder.setMessage(strMessage)
            .setItem(R.mipmap.hwmconf_popupwindow_close, closeClickListener)
            .setButtonWithColor(strPositiveButton, R.style.hwmconf_ClBtnTransBgGrayTxt, positiveButtonClickListener)
            .setButtonWithDefaults(strNegativeButton, negativeButtonClickListener);

        return builder.show();
    }

    /**
     * Unlike the stored lazy defaults, this returns a new DefaultShareHelper on every call while
     * none is set.
     */
    public static ShareHelper getShareHelper() {
        return shareHelper != null ? shareHelper : new DefaultShareHelper();
    }

    public static synchronized void setFeatureSwitch(FeatureSwitch featureSwc) {
        featureSwitch = featureSwc;
    }

    /**
     * A set provider is wrapped in a new FallbackTextProvider on each call, and with none set a
     * new DefaultTextProvider is returned; neither result is stored.
     */
    public static CustomTextFormatter getMeetingShareProvider() {
        return meetingShareProvider != null ? new FallbackTextProvider(meetingShareProvider) : new DefaultTextProvider();
    }

    public static synchronized void setIncomingAnswerProvider(AnswerTypeProvider answerProvider) {
        incomingAnswerProvider = answerProvider;
    }

    /**
     * The default router is routeToUserProfile itself.
     */
    public static synchronized AttendeeListener getContactDetailRouter() {
        if (contactDetailRouter == null) {
            contactDetailRouter = AvatarLoader::routeToUserProfile;
        }
        return contactDetailRouter;
    }

    public static synchronized void setUserDetailProvider(UserDetailProvider userInfoProvider) {
        userDetailProvider = userInfoProvider;
    }

    /**
     * Logs every call, whether or not the value changes.
     */
    public static void setUiSdk(boolean isUiSdk) {
        HCLog.info(TAG, " setIsUiSdk isUiSdk: " + isUiSdk);
        uiSdk = isUiSdk;
    }

    /**
     * The default factory maps each dialog kind onto this class's static builders. The simple,
     * toggle, choice and option kinds go to createMessageDialogNoTitle, and the input kind goes to
     * createNormalDialog. Dual-action goes to createDialogFromParams, count to createCancelDialog,
     * list to createDialogWithCloseIcon and confirm to createConfirmDialog. The confirm and list
     * kinds cast the context to Activity.
     */
    public static synchronized DialogFactory getDialogFactory() {
        if (dialogFactory == null) {
            dialogFactory = new DialogFactory() {
                @Override
                public Dialog createSimpleDialog(String strMessage, DialogButtonConfig.ButtonClickListener listener, Context context) {
                    // Simple dialogs are always cancelable and centred, and use the
                    // hwmconf_dialog_confirm_btn_str resource as the button label.
                    return createMessageDialogNoTitle(strMessage,
                            AppContextHolder.getContext().getString(R.string.hwmconf_dialog_confirm_btn_str), true,
                            Gravity.CENTER, listener, context);
                }

                @Override
                public Dialog createDualActionDialog(String strTitle, String strMessage, String positiveText, int gravity,
                        boolean cancelable, String leftText, String rightText,
                        DialogButtonConfig.ButtonClickListener leftListener,
                        DialogButtonConfig.ButtonClickListener rightListener, Context context) {
                    // leftStyle and rightStyle are not set here, so they keep the int default of 0
                    // when createDialogFromParams passes them to addItem.
                    DialogParams params = new DialogParams();
                    params.title = strTitle;
                    params.message = strMessage;
                    params.positiveText = positiveText;
                    params.gravity = gravity;
                    params.cancelable = cancelable;
                    params.leftText = leftText;
                    params.rightText = rightText;
                    params.leftListener = leftListener;
                    params.rightListener = rightListener;
                    params.context = context;
                    return createDialogFromParams(params);
                }

                @Override
                public Dialog createToggleDialog(String strMessage, boolean cancelable, DialogButtonConfig.ButtonClickListener listener, Context context) {
                    return createMessageDialogNoTitle(strMessage,
                            AppContextHolder.getContext().getString(R.string.hwmconf_dialog_confirm_btn_str), cancelable,
                            Gravity.CENTER, listener, context);
                }

                @Override
                public Dialog createChoiceDialog(String strMessage, String positiveText, int gravity, DialogButtonConfig.ButtonClickListener listener, Context context) {
                    return createMessageDialogNoTitle(strMessage, positiveText, true, gravity, listener, context);
                }

                @Override
                public Dialog createInputDialog(String strTitle, String strMessage, String positiveText, DialogButtonConfig.ButtonClickListener listener, Context context) {
                    return createNormalDialog(strTitle, strMessage, positiveText, listener, context);
                }

                @Override
                public Dialog createConfirmDialog(String strTitle, String strMessage, String positiveText,
                        DialogButtonConfig.ButtonClickListener listener, String negativeText,
                        DialogButtonConfig.ButtonClickListener listener1, Context context) {
                    // A non-Activity context makes this cast throw ClassCastException.
                    return AvatarLoader.createConfirmDialog(strTitle, strMessage, positiveText, listener, negativeText, listener1, (Activity) context);
                }

                @Override
                public Dialog createOptionDialog(String strMessage, String positiveText, boolean cancelable, int gravity,
                        DialogButtonConfig.ButtonClickListener listener, Context context) {
                    return createMessageDialogNoTitle(strMessage, positiveText, cancelable, gravity, listener, context);
                }

                @Override
                public Dialog createCountDialog(String strTitle, String strMessage, String positiveText, int gravity,
                        boolean cancelable, DialogButtonConfig.ButtonClickListener listener,
                        DialogButtonConfig.ButtonClickListener confListener, Context context) {
                    return createCancelDialog(strTitle, strMessage, positiveText, gravity, cancelable, listener, confListener, context);
                }

                @Override
                public Dialog createListDialog(String strTitle, String strMessage, String positiveText,
                        DialogButtonConfig.ButtonClickListener listener, String negativeText,
                        DialogButtonConfig.ButtonClickListener listener1, DialogButtonConfig.ViewCallback viewCallback,
                        Context context) {
                    return createDialogWithCloseIcon(strTitle, strMessage, positiveText, listener, negativeText, listener1, viewCallback, (Activity) context);
                }
            };
        }
        return dialogFactory;
    }

    /**
     * The default styler reports style id 0 and leaves text views unchanged.
     */
    public static synchronized ViewStyler getViewStyler() {
        if (viewStyler == null) {
            viewStyler = new ViewStyler() {
                @Override
                public int getStyleId() {
                    return 0;
                }

                @Override
                public void applyStyle(TextView iconFont) {

                }
            };
        }
        return viewStyler;
    }

    /**
     * Passing null restores the default that reports -1 on the next get.
     */
    public static synchronized void setNotificationIdProvider(NotificationIconProvider msgIdProvider) {
        notificationIdProvider = msgIdProvider;
    }

    /**
     * Opens the contact detail screen with a model built only from the attendee's display name and
     * number, with department codes cleared and no network lookup. A null route or attendee is
     * logged, and nothing opens.
     */
    public static void routeContactDetail(Uri uri, AttendeeInfo attendeeModel) {
        if (uri == null || attendeeModel == null) {
            HCLog.error(TAG, "goRouterContactDetail return uri or attendeeInfo is null");
            return;
        }

        CorporateContactInfoModel data = new CorporateContactInfoModel();
        String displayName = AttendeeNameUtil.getDisplayName(attendeeModel);
        data.setName(displayName);
        data.setBindNum(attendeeModel.getNumber());
        data.setDeptCodes(null);
        ActivityRouter.navigateWithParam(uri.toString(), "contactDetail", data);
    }

    /**
     * The participant menu strategy an integrator sets (MeetingConfig's participantMenuStrategy);
     * null until one is set.
     */
    public static synchronized BreakoutUserListProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static synchronized void setUserInfoProvider(BreakoutUserListProvider participantMenuStrategy) {
        userInfoProvider = participantMenuStrategy;
    }

    /**
     * Passing null restores DefaultAttendeeListProvider on the next get.
     */
    public static synchronized void setMeetingListProvider(AttendeeListProvider attendeeList) {
        meetingListProvider = attendeeList;
    }

    // Only the subscriber registered for this request finishes the selection.
    public static void handleSubscribeResult(int handleId, TaggedValue scopeParams, Object cacheData,
            FailureCallback<List<AttendeeModel>> callback) {
        // The tag carries the request id, and only an event whose tag equals handleId completes
        // the selection. Every event ends the wait: the listener object passed as cacheData goes to
        // EventBus.getDefault().unregister, then on a match the attendees in AttendeeListHolder are
        // delivered. Any other tag reports failure with code 0 and an empty message.
        EventBus.getDefault().unregister(cacheData);
        if (handleId == scopeParams.getTag()) {
            callback.onSuccess(AttendeeListHolder.getAttendees());
        } else {
            callback.onFailed(0, "");
        }
    }

    /**
     * Replaces the loader used by loadAvatarBitmap; null restores the default on the next
     * getAvatarLoader call.
     */
    public static synchronized void setAvatarLoader(BitmapLoader queryTask) {
        avatarLoader = queryTask;
    }

    /**
     * Ends a join attempt on the given view by hiding loading, clearing the pending action and
     * possibly showing a centred toast. A null view does nothing. For a nonzero code, the codes
     * accepted by isJoinBlockedError return with no toast, and any other nonzero code replaces
     * failMessage with the SDK reason text.
     */
    public static void handleJoinError(ConfMeetingView meetingView, int send, String failMessage) {
        if (null != meetingView) {
            meetingView.dismissLoading();
            // The pending action is cleared before the blocked-code return, so it is cleared for
            // every non-null view.
            ConfRouter.setPendingAction("");
            if (send != 0) {
                if (isJoinBlockedError(send)) {
                    return;
                }
                // The caller's message is discarded for every nonzero code; only code 0 keeps it.
                failMessage = ErrorMessageFactory.getReasonMessage(SDKERR.enumOf(send));
            }
            // No toast is shown for the literal code 487, for the conf-end-reject or
            // force-open-camera hangup codes, while aux sharing is active, or when the message is
            // empty.
            if (send != 487
                && send != SDKERR.SDK_CONFCTRL_CONF_END_REJECT_CONF.getValue()
                && !ConfUiConfig.getInstance().isAuxSharing()
                && send != SDKERR.SDK_CONFCTRL_E_ERR_END_FORCE_OPEN_CAMERA_HANGUP.getValue()
                && !TextUtils.isEmpty(failMessage)) {
                meetingView.showToast(failMessage, 2000, Gravity.CENTER);
            }
        }
    }

    public static synchronized void setCallerPermission(CallerPermission permissionProvider) {
        callerPermission = permissionProvider;
    }

    /**
     * Returns true when any menu item from the current menu provider has exactly the
     * PauseRecordingMenuItem class. Because class names are compared, subclasses do not match, and
     * an empty list gives false. The class lock is held while the list is read.
     */
    public static boolean hasCallbackOfType() {
        synchronized (AvatarLoader.class) {
            List<ConfMenuItem> menuItemList = getWebDelegate().getMenuItems();
            for (ConfMenuItem menuItem : menuItemList) {
                if (menuItem.getClass().getName().equals(PauseRecordingMenuItem.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Passes true to TupConfig.setScreenShareHandle even when the policy is null. A null policy is
     * then replaced by the default on the next get, which passes false.
     */
    public static void setScreenShotPolicy(ScreenShotPolicy screenShotPolicyProvider) {
        TupConfig.setScreenShareHandle(true);
        screenShotPolicy = screenShotPolicyProvider;
    }

    /**
     * Passing null restores the SMS, email and copy-link default on the next get.
     */
    public static synchronized void setShareContentProvider(ShareItemProvider itemProvider) {
        shareContentProvider = itemProvider;
    }

    /**
     * Passing null restores DefaultModuleProvider on the next get.
     */
    public static synchronized void setWebDelegate(MenuItemProvider delegate) {
        webDelegate = delegate;
    }

    /**
     * Builds the share text for a booking: it formats the start and end times, looks up the
     * organizer name, and hands both to buildShareContent. timeInfo holds the start date and start
     * time, a dash, the end time, and the offset from TimeZoneManager. The end date is inserted
     * before the end time only when compareDates gives a positive result.
     */
    public static String getShareContent(BookResult goConfInfo, ShareTypeEnum shareType) {
        String shareInfo = null;
        String dateStartTime = TimeFormatUtil.formatDate(goConfInfo.getStartTime(), "yyyy-MM-dd HH:mm");
        String dateEndTime = TimeFormatUtil.formatDate(goConfInfo.getEndTime(), "yyyy-MM-dd HH:mm");
        int mettingTimezoneOffset = TimeZoneManager.getInstance().getOffset();
        // Both times are first formatted down to the minute, then split back into their date and
        // HH:mm parts; two spaces separate the end time from the offset.
        String timeInfo = TimeFormatUtil.convertFormat(dateStartTime, "yyyy-MM-dd", "yyyy-MM-dd") + " "
                            + TimeFormatUtil.convertFormat(dateStartTime, "yyyy-MM-dd HH:mm", "HH:mm") + " - "
                            + (TimeFormatUtil.compareDates(dateStartTime, dateEndTime) > 0 ? TimeFormatUtil.convertFormat(
                                        dateEndTime, "yyyy-MM-dd", "yyyy-MM-dd") + " " : "")
                            + TimeFormatUtil.convertFormat(dateEndTime, "yyyy-MM-dd HH:mm", "HH:mm") + "  "
                            + TimeZoneManager.formatOffset(mettingTimezoneOffset);

        // organizer[0] stays null for an anonymous join or when no cached self info exists, and
        // the prepare share types read it.
        String[] organizer = new String[1];
        if (!ConfRouter.getPendingAction().equals(ConfRouter.actionAnonymousJoinConf)) {
            HCLog.info(TAG, "[getShareContentByShareType] get my info start.");
            CorporateContactInfoModel myInfoCache = MyInfoCache.getInstance(AppContextHolder.getApplication()).getMyInfoCached();
            if (myInfoCache != null) {
                organizer[0] = myInfoCache.getName();
            } else {
                HCLog.info(TAG, "failed to get MyInfoModel in MyInfoCache");
            }
        }
        shareInfo = buildShareContent(goConfInfo, shareType, timeInfo, organizer);

        return shareInfo;
    }

    /**
     * The default picker links the contact screen to the callback through a fresh request id. It
     * registers an EventBus subscriber for TaggedValue events delivered on the main thread, stores
     * the current selections, and navigates to the add-contact screen with the id and the schedule
     * flag. An empty hashKey also adds the isConfAddContact flag and request code 13.
     * handleSubscribeResult unregisters the subscriber on its first event and completes the
     * callback.
     */
    public static synchronized ActivityLauncher getContactPicker() {
        if (contactPicker == null) {
            contactPicker = new ActivityLauncher() {
                @Override
                public void launch(Activity activity, List<AttendeeModel> selections, String hashKey, boolean ischeckOperate, FailureCallback<List<AttendeeModel>> callback) {
                    int requestId = IdGenerator.nextId();
                    Object listener = new Object() {
                        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
                        public void subscriberSnoEvent(TaggedValue event) {
                            // this is the anonymous subscriber itself, which lets
                            // handleSubscribeResult unregister it.
                            handleSubscribeResult(requestId, event, this, callback);
                        }
                    };
                    // As a sticky subscriber it also receives, right on registration, the latest
                    // sticky TaggedValue posted earlier, and handleSubscribeResult treats that
                    // like any other event.
                    EventBus.getDefault().register(listener);
                    // handleSubscribeResult later returns whatever AttendeeListHolder holds at
                    // that time.
                    AttendeeListHolder.setAttendees(selections);
                    if (TextUtils.isEmpty(hashKey)) {
                        ActivityRouter.navigate("cloudlink://hwmeeting/AddContactActivity?requestId=" + requestId + "&isSchedule=" + ischeckOperate + "&isConfAddContact=true&requestCode=13");
                    } else {
                        ActivityRouter.navigate("cloudlink://hwmeeting/AddContactActivity?requestId=" + requestId + "&isSchedule=" + ischeckOperate);
                    }
                }

                @Override
                public void handleIntent(Intent intent) {

                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {

                }
            };
        }
        return contactPicker;
    }

    /**
     * The default keeps auto registration off, with mode STATE_DISABLED and isAutoRegisterEnabled
     * false.
     */
    public static synchronized AutoRegisterProvider getAutoRegisterProvider() {
        if (autoRegisterProvider == null) {
            autoRegisterProvider = new AutoRegisterProvider() {
                @Override
                public AutoRegisterMode getRegisterMode() {
                    return AutoRegisterMode.STATE_DISABLED;
                }

                @Override
                public boolean isAutoRegisterEnabled() {
                    return false;
                }
            };
        }
        return autoRegisterProvider;
    }

    /**
     * Falls back to DefaultConfFeatureProvider.
     */
    public static synchronized ConfFeatureProvider getConfFeatureProvider() {
        if (confFeatureProvider == null) {
            confFeatureProvider = new DefaultConfFeatureProvider();
        }
        return confFeatureProvider;
    }

    /**
     * True for the eight SDK codes after which handleJoinError shows no toast. They are conference
     * locked, link login locked and invited users only, the 487 request-terminated reason, and the
     * conference-end reasons for chair end, time over, callee refused and callee timeout.
     */
    public static boolean isJoinBlockedError(int result) {
        return result == SDKERR.CMS_PARTICIPANT_CONF_IS_LOCKED.getValue()
                || result == SDKERR.CMS_CONF_LINK_LOGIN_LOCKED.getValue()
                || result == SDKERR.CMS_CONF_ONLY_ALLOW_USER_INVITED.getValue()
                || result == SDKERR.SDK_CALL_REASON_CODE_487_REQ_TEMINATED.getValue()
                || result == SDKERR.SDK_CONFCTRL_E_ERR_CHAIR_END_CONF.getValue()
                || result == SDKERR.SDK_CONFCTRL_E_ERR_TIMEOVER_END_CONF.getValue()
                || result == SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_REFUSED_END_CONF.getValue()
                || result == SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_TIMEOUT_END_CONF.getValue();
    }

    /**
     * Neither method keeps the listener: both call onSuccess(true) on it at once.
     */
    public static synchronized BooleanStateObserver getAlwaysAllowChecker() {
        if (alwaysAllowChecker == null) {
            alwaysAllowChecker = new BooleanStateObserver() {
                @Override
                public void addListener(ConfCallback<Boolean> listener) {
                    listener.onSuccess(true);
                }

                @Override
                public void removeListener(ConfCallback<Boolean> listener) {
                    listener.onSuccess(true);
                }
            };
        }

        return alwaysAllowChecker;
    }

    /**
     * Builds a list-style dialog from DialogParams. It returns null when both title and message
     * are null or empty, even though the builder has already been created. Each button is added
     * only when its text is non-empty, the left one with the gray style and the right one with -1
     * in that argument. A gravity of -1 skips setCancelButton, and an empty message skips
     * setCancelText.
     */
    public static Dialog createDialogFromParams(DialogParams paramsD) {
        ListDialogBuilder builder = new ListDialogBuilder(paramsD.context, paramsD.cancelable);
        if (StringUtil.isNullOrEmptyText(paramsD.title)
                && StringUtil.isNullOrEmptyText(paramsD.message)) {
            HCLog.error(TAG, "normal dialog must has title or message");
            return null;
        }
        builder.setConfirmText(paramsD.title).setTitle(paramsD.positiveText);

        if (!TextUtils.isEmpty(paramsD.leftText)) {
            builder.addItem(paramsD.leftText, R.style.hwmconf_ClBtnTransBgGrayTxt, paramsD.leftStyle, paramsD.leftListener);
        }

        if (!TextUtils.isEmpty(paramsD.rightText)) {
            builder.addItem(paramsD.rightText, -1, paramsD.rightStyle, paramsD.rightListener);
        }

        if (!TextUtils.isEmpty(paramsD.message)) {
            builder.setCancelText(paramsD.message);
        }

        if (paramsD.gravity != -1) {
            builder.setCancelButton(paramsD.gravity);
        }

        return builder.show();
    }

    /**
     * The arguments fill stateHolder's base, guest, host, webinar and role providers, in that
     * order.
     */
    public static void setMenuProviders(GroupedListSource firstProvider, GroupedListSource secondProvider,
            GroupedListSource thirdProvider, GroupedListSource fourthProvider, GroupedListSource fifthProvider) {
        stateHolder.setBaseProvider(firstProvider);
        stateHolder.setGuestProvider(secondProvider);
        stateHolder.setHostProvider(thirdProvider);
        stateHolder.setWebinarProvider(fourthProvider);
        stateHolder.setRoleProvider(fifthProvider);
    }

    /**
     * Builds a list-style dialog with a cancel item and a confirm item, both labelled from string
     * resources. It returns null when both title and message are null or empty. A null cancel
     * listener becomes a DismissMessageListener, while confListener is passed as given. The
     * message is applied only when non-empty, and the gravity only when it is not -1.
     */
    public static Dialog createCancelDialog(String strTitle, String strMessage, String positiveText, int gravity, boolean cancelable, DialogButtonConfig.ButtonClickListener listener, DialogButtonConfig.ButtonClickListener confListener, Context context) {
        if (StringUtil.isNullOrEmptyText(strTitle)
                && StringUtil.isNullOrEmptyText(strMessage)) {
            HCLog.error(TAG, "normal dialog must has title or message");
            return null;
        }
        ListDialogBuilder builder = new ListDialogBuilder(context, cancelable);

        if (listener == null) {
            listener = new DismissMessageListener();
        }

        builder.setConfirmText(strTitle).setTitle(positiveText)
                .addItemWithStyle(AppContextHolder.getContext().getString(R.string.hwmconf_dialog_cancle_btn_str), R.style.hwmconf_ClBtnTransBgGrayTxt, listener)
                .addItemDefault(AppContextHolder.getContext().getString(R.string.hwmconf_dialog_confirm_btn_str), confListener);

        if (!TextUtils.isEmpty(strMessage)) {
            builder.setCancelText(strMessage);
        }

        if (gravity != -1) {
            builder.setCancelButton(gravity);
        }
        return builder.show();
    }

    /**
     * The default router passes route results to handleJoinError, does nothing on reset, and on
     * route back only hides loading on a non-null view.
     */
    public static synchronized OtherActivityRouter getOtherActivityRouter() {
        if (otherActivityRouter == null) {
            otherActivityRouter = new OtherActivityRouter() {
                @Override
                public void onRouteResult(ConfMeetingView meetingView, int result, String message) {
                    // The pending action is logged here, before handleJoinError clears it.
                    HCLog.info(TAG, " goRouteOtherActivity: " + ConfRouter.getPendingAction() + " result: " + result);
                    handleJoinError(meetingView, result, message);
                }

                @Override
                public void onReset() {
                    
                }

                @Override
                public void onRouteBack(ConfMeetingView meetingView, int state) {
                    if (null != meetingView) {
                        meetingView.dismissLoading();
                    }
                }
            };
        }
        return otherActivityRouter;
    }

    /**
     * The default reads ConfUiModeHolder on every call, so it reports the mode at query time, not
     * the mode at creation.
     */
    public static synchronized ConfStateProvider getConfStateProvider() {
        if (confStateProvider == null) {
            confStateProvider = () -> ConfUiModeHolder.getConfUiMode();
        }
        return confStateProvider;
    }

    /**
     * Shows a single-button dialog that needs only a message; the title may be null, and
     * createMessageDialogNoTitle relies on that. It never closes on an outside touch and returns
     * null when the activity is finishing. A null listener becomes a DismissCancelListener. The
     * context is cast before any null check, so a null context throws NullPointerException and a
     * non-Activity context throws ClassCastException.
     */
    public static Dialog createMessageDialog(String strTitle, String strMessage, String positiveText, boolean cancelable, int gravity, DialogButtonConfig.ButtonClickListener listener, Context context) {
        if (StringUtil.isNullOrEmptyText(strMessage)) {
            HCLog.error(TAG, "normal dialog must has title or message");
            return null;
        }
        if (listener == null) {
            listener = new DismissCancelListener();
        }
        if (!((Activity) context).isFinishing()) {
            return new NormalDialogBuilder(context)
                    .setTitle(strTitle)
                    .setMessage(strMessage)
                    .setCancelable(cancelable)
                    .setCanceledOnTouchOutside(false)
                    .setLayoutResId(Gravity.CENTER)
                    .setIconResId(gravity)
                    .setButtonWithDefaults(positiveText, listener)
                    .show();
        }
        return null;
    }

    /**
     * Unlike the other lazy getters it is not synchronized; the default ignores start and stop.
     */
    public static StartStopCallback getCallStateListener() {
        if (isNull(callStateListener)) {
            callStateListener = new StartStopCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onStop() {

                }
            };
        }
        return callStateListener;
    }

    /**
     * The default switch reports disabled.
     */
    public static synchronized FeatureSwitch getFeatureSwitch() {
        if (featureSwitch == null) {
            featureSwitch = new FeatureSwitch() {
                @Override
                public boolean isEnabled() {
                    return false;
                }
            };
        }
        return featureSwitch;
    }

    /**
     * Returns a new VrbkSettingConfig on each call while none is set, without storing it.
     */
    public static VrbkSettingConfig getShareContactProvider() {
        return shareContactProvider != null ? shareContactProvider : new VrbkSettingConfig();
    }

    /**
     * By default both incoming meetings and incoming calls get the normal answer type.
     */
    public static synchronized AnswerTypeProvider getIncomingAnswerProvider() {
        if (incomingAnswerProvider == null) {
            incomingAnswerProvider = new AnswerTypeProvider() {
                @Override
                public HWMIncomingAnswerType getConfAnswerType() {
                    return HWMIncomingAnswerType.HWM_IMCOMING_NORMAL;
                }

                @Override
                public HWMIncomingAnswerType getCallAnswerType() {
                    return HWMIncomingAnswerType.HWM_IMCOMING_NORMAL;
                }
            };
        }
        return incomingAnswerProvider;
    }

    /**
     * Falls back to CallbackConfig.
     */
    public static synchronized UserDetailProvider getUserDetailProvider() {
        if (userDetailProvider == null) {
            userDetailProvider = new CallbackConfig();
        }
        return userDetailProvider;
    }

    public static ContactSelectProvider getContactSelectProvider() {
        return null;
    }

    public static LocaleProvider getLocaleProvider() {
        return null;
    }

    public static AvatarClickHandler getAvatarClickHandler() {
        return null;
    }

    public static void setAvatarLoadEnabled(boolean enabled) {
        avatarLoadEnabled = enabled;
    }

    public static void setConfMenuHandler(ConfMenuHandler menuHandler) {
    }

    /**
     * Not synchronized, unlike getConfStateProvider; null restores the UI-mode default on the next
     * get.
     */
    public static void setConfStateProvider(ConfStateProvider stateProvider) {
        confStateProvider = stateProvider;
    }

    public static void setRecordProvider(RecordProvider recordProvider) {
    }

    public static void setSdkInitialized(boolean sdkIni) {
        sdkInitialized = sdkIni;
    }

    public static void setWaitingRoomEnabled(boolean waitingRoom) {
        waitingRoomEnabled = waitingRoom;
    }

    public static SupportCapability getSupportCapability() {
        return supportCapability;
    }

    public static void setMultiScreenEnabled(boolean multiScreen) {
        multiScreenEnabled = multiScreen;
    }

    public static MenuProviderSelector getStateHolder() {
        return stateHolder;
    }

    /**
     * Null restores the do-nothing default on the next getCallStateListener call.
     */
    public static void setCallStateListener(StartStopCallback callState) {
        callStateListener = callState;
    }

    public static void setRecordingEnabled(boolean enableRecording) {
        recordingEnabled = enableRecording;
    }

    public static void setShareContactProvider(VrbkSettingConfig contactProvider) {
        shareContactProvider = contactProvider;
    }

    public static ShareViewProvider getShareViewProvider() {
        return null;
    }

    public static WebinarProvider getWebinarProvider() {
        return null;
    }

    public static void setSharePasswordShown(boolean shown) {
        sharePasswordShown = shown;
    }

    public static ConfTitleProvider getConfTitleProvider() {
        return confTitleProvider;
    }

    public static void setInCallUi(boolean inCall) {
        inCallUi = inCall;
    }

    /**
     * Creates and executes a new ConfUiTask on every call.
     */
    public static void executeConfUiTask() {
        new ConfUiTask().execute();
    }

    public static boolean isAvatarLoadEnabled() {
        return avatarLoadEnabled;
    }

    public static void setMuteOnEntryEnabled(boolean muteOnEntry) {
        muteOnEntryEnabled = muteOnEntry;
    }

    public static boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public static boolean isWaitingRoomEnabled() {
        return waitingRoomEnabled;
    }

    public static void setSupportCapability(SupportCapability supportInfo) {
        supportCapability = supportInfo;
    }

    public static boolean isMultiScreenEnabled() {
        return multiScreenEnabled;
    }

    public static void setSharingEnabled(boolean sharing) {
        sharingEnabled = sharing;
    }

    public static boolean isRecordingEnabled() {
        return recordingEnabled;
    }

    public static void setEnterpriseMode(boolean enterprise) {
        enterpriseMode = enterprise;
    }

    public static void setRtcMode(boolean rtc) {
        rtcMode = rtc;
    }

    public static ConfMenuHandler getConfMenuHandler() {
        return null;
    }

    public static boolean isSharePasswordShown() {
        return sharePasswordShown;
    }

    public static void setPrivateMode(boolean priMode) {
        privateMode = priMode;
    }

    /**
     * Null test used by getCallStateListener to decide whether to build its default.
     */
    public static boolean isNull(Object user) {
        return user == null;
    }

    public static void setConfEnded(boolean ended) {
        confEnded = ended;
    }

    public static boolean isMuteOnEntryEnabled() {
        return muteOnEntryEnabled;
    }

    public static boolean isPreviewEnabled() {
        return previewEnabled;
    }

    public static void setShareHelper(ShareHelper shareHepr) {
        shareHelper = shareHepr;
    }

    public static boolean isSharingEnabled() {
        return sharingEnabled;
    }

    public static void setMeetingShareProvider(CustomTextFormatter textProvider) {
        meetingShareProvider = textProvider;
    }

    public static boolean isEnterpriseMode() {
        return enterpriseMode;
    }

    public static void setWebinarProvider(WebinarProvider webinarProvider) {
    }

    public static RecordProvider getRecordProvider() {
        return null;
    }

    public static boolean isRtcMode() {
        return rtcMode;
    }

    public static void setConfTitleProvider(ConfTitleProvider titleProvider) {
        confTitleProvider = titleProvider;
    }

    public static AnalyticsListener getAnalyticsListener() {
        return null;
    }

    public static boolean isPrivateMode() {
        return privateMode;
    }

    public static boolean isConfEnded() {
        return confEnded;
    }

    /**
     * Delegates to createMessageDialog with a null title, so only the message is required.
     */
    public static Dialog createMessageDialogNoTitle(String strMessage, String positiveText, boolean cancelable, int gravity, DialogButtonConfig.ButtonClickListener listener, Context context) {
        return createMessageDialog(null, strMessage, positiveText, cancelable, gravity, listener, context);
    }

    public static boolean isUiSdk() {
        return uiSdk;
    }

    public static boolean isInCallUi() {
        return inCallUi;
    }

    /**
     * Parameter holder for createDialogFromParams. A gravity of -1 skips setCancelButton, and
     * style fields that are never set stay 0.
     */
    public static class DialogParams {
        public String title;
        public String message;
        public String positiveText;
        public int gravity;
        public boolean cancelable;
        public String leftText;
        public int leftStyle;
        public String rightText;
        public int rightStyle;
        public DialogButtonConfig.ButtonClickListener leftListener;
        public DialogButtonConfig.ButtonClickListener rightListener;
        public Context context;

        public DialogParams() {
        }
    }
}
