/*
 * Shows one contact's details (name, avatar, numbers, email, address, company, department and
 * title) and lets the user call, start a point-to-point conference, join the contact's personal
 * conference, collect or uncollect the contact, and edit or delete external contacts. The model
 * arrives as an intent extra in handleIntentExtras. initData then calls loadContactDetail, which
 * refreshes it from the local contact database or the server and ends most paths in
 * bindContactInfo, bindHeadAndTerminal and updateFavouriteButton. The shared fields
 * contactDetailModel, isCollected, isExternalContact, isHardTerminal and isMyself decide which
 * rows and which navigation bar button appear, and the Rx chains observe on the main thread before
 * touching views. Clicks pass through onClick to onClickAroundBody, and EventBus delivers
 * conference-end and head-portrait events.
 */
package com.huawei.contact;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.presenter.ContactDetailSureBtnRes;
import com.huawei.contact.presenter.ExternalContactType;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmcommonui.ui.view.GradationLayout;
import com.huawei.hwmcommonui.ui.view.MScrollView;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.model.NumberHideType;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.SDKERR;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.EditDialogBuilder;
import unnamed.AnalyticsReporter;
import unnamed.ActivityManager2;
import unnamed.AppContextHolder;
import unnamed.UiHook;
import unnamed.AvatarLoader;
import unnamed.HeadPortraitUtil;
import unnamed.BizApiRegistry;
import unnamed.ContactDetailView;
import unnamed.ContactDetailAction;
import unnamed.ContactInfoCache;
import unnamed.ContactUtil;
import unnamed.ActionEvent;
import unnamed.CorporateContactDbImpl;
import unnamed.CorporateContactInfoImpl;
import unnamed.DeptSelectCallback;
import unnamed.DialogButtonConfig;
import unnamed.DialogClickListener;
import unnamed.ErrorMsgHelper;
import unnamed.ExternalConfDialogUtil;
import unnamed.ExternalContactInfoImpl;
import unnamed.IdGenerator;
import unnamed.JsonUtils;
import unnamed.HeadPortraitPath;
import unnamed.BookResult;
import unnamed.MyInfoCache;
import unnamed.OnSelectionListener;
import unnamed.PhoneNumberChecker;
import unnamed.PopItemClickListener;
import unnamed.PopWindowBuilder;
import unnamed.CancelableCallback;
import unnamed.RouterUtil;
import unnamed.SdkResult;
import unnamed.ToastBuilder;
import unnamed.StringUtil;
import unnamed.ThemeColorPicker;
import unnamed.WrappedTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 联系人、用户信息界面
 */
@CloudlinkRouter("cloudlink://hwmeeting/ContactDetailActivity")
public class ContactDetailActivity extends BaseActivity implements View.OnClickListener, ContactDetailView {

    /**
     * Extra key under which the caller passes the contact, and under which openEditContact hands
     * the same model on to the edit screen.
     */
    private static final String CONTACT_DETAIL_INTENT_KEY = "contactDetail";

    /**
     * Separator placed between department levels by buildDeptSpannable, so two levels read as
     * "Sales | East".
     */
    private static final String LEFT_WITH_SPACE = " | ";

    /**
     * Pop-up item tags. onMenuItemSelected matches the edit tag and treats any other tag as
     * delete, while onDialItemClicked matches the two dial tags and only logs anything else.
     */
    private static final String CONTACT_DETAIL_EDIT = "CONTACT_DETAIL_EDIT";

    private static final String CONTACT_DETAIL_DELETE = "CONTACT_DETAIL_DELETE";

    private static final String CONTACT_DETAIL_DIAL_BY_MEETING = "CONTACT_DETAIL_DIAL_BY_MEETING";

    private static final String CONTACT_DETAIL_DIAL_BY_MOBILE = "CONTACT_DETAIL_DIAL_BY_MOBILE";

    /**
     * Request code for the edit screen; onActivityResult does not compare it and finishes on any
     * RESULT_OK.
     */
    private static final int REQUEST_EDIT_CONTACT_CODE = 100;
    /**
     * Static join point description, built once as the class loads and passed with every click to
     * UiHook.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;
    public static final String logTag;
    public GradationLayout headLayout;
    public ImageView headAvatar;
    public TextView headNameText;
    public View externalLayout;
    public TextView externalText;
    public View externalDivider;
    public View p2pStartConfContainer;
    public View sipNumberLayout;
    public TextView sipNumberTitle;
    public TextView sipNumberText;
    public View sipNumberAudioButton;
    public View sipNumberVideoButton;
    public View personalConfIdLayout;
    public TextView personalConfIdText;
    public View personalConfIdAudioButton;
    public View personalConfIdVideoButton;
    public View mobileLayout;
    public TextView mobileText;
    public View mobileAudioButton;
    public View emailLayout;
    public TextView emailText;
    public View addressLayout;
    public TextView addressText;
    public View corpDivider;
    public View corpLayout;
    public TextView corpText;
    public View deptLayout;
    public TextView deptText;
    public View jobLayout;
    public TextView jobText;
    /**
     * Contact being shown. It is replaced wholesale whenever a database or server lookup returns,
     * so views must be rebound afterwards, and most methods log and return early while it is null.
     */
    public ContactDetailModel contactDetailModel;
    /**
     * True for external contacts, which get the more menu instead of the collect toggle and are
     * never matched against the signed-in user.
     */
    public boolean isExternalContact = false;
    /**
     * Set from the model in bindContactInfo; a hard terminal gets a placeholder avatar, a retitled
     * number row and no portrait download.
     */
    public boolean isHardTerminal = false;
    /**
     * Whether the contact is in the user's collected list; it picks the star icon and whether the
     * sure button collects at once or asks before uncollecting.
     */
    public boolean isCollected = false;
    /**
     * Set only by onMyInfoLoaded when the contact's account equals the signed-in user's; it
     * unmasks the mobile number and blocks calling oneself.
     */
    public boolean isMyself = false;
    public View containerView;
    /**
     * Created in initPresenter; it reads the intent in initData and performs conference joins.
     */
    public WrappedTask presenter;

    static {
        // The join point part has to exist before any click reaches onClick, so it is built in the
        // static initializer.
        initJoinPointFactory();
        logTag = ContactDetailActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_contact_detail_layout;
    }

    public static void initJoinPointFactory() {
        Factory androidJPAspectFactory = new Factory(
                "ContactDetailActivity.java",
                ContactDetailActivity.class);
        ContactDetailActivity.onClickJoinPoint =
                androidJPAspectFactory.makeSJP("method-execution",
                        androidJPAspectFactory.makeMethodSig("1", "onClick", "com.huawei.contact.ContactDetailActivity",
                                "android.view.View", "v", "", "void"), 924);
    }

    @Override
    public void handleIntentExtras(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        try {
            Serializable serializable = intent.getSerializableExtra(CONTACT_DETAIL_INTENT_KEY);
            if (serializable == null) {
                return;
            }

            // Either model type is accepted, and a corporate record is converted by ContactUtil.
            // Any other type leaves the model null, the external-flag read below then throws, and
            // the catch logs it, so initData later stops at its null check.
            if (serializable instanceof ContactDetailModel) {
                contactDetailModel = (ContactDetailModel) serializable;
            } else if (serializable instanceof CorporateContactInfoModel) {
                contactDetailModel = ContactUtil.corpToContactDetail((CorporateContactInfoModel) serializable);
            }
            // 是否是外部联系人
            isExternalContact = contactDetailModel.isExternalContact();

        } catch (Exception e) {
            // Failures while reading or converting the extra are only logged; the rest of the
            // screen relies on its own null checks.
            HCLog.error(logTag, e.toString());
        }

    }

    @Override
    public void onDestroyCleanup() {
        super.onDestroyCleanup();
        // Pairs with the registration at the end of initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        containerView = this.findViewById(R.id.hwmconf_contact_detail_container);
        externalLayout = findViewById(R.id.hwmconf_contact_detail_external_layout);
        externalText = findViewById(R.id.hwmconf_contact_detail_external);
        externalDivider = findViewById(R.id.hwmconf_contact_detail_external_divider);

        MScrollView scrollView = findViewById(R.id.hwmconf_contact_detail_scroll);
        // Every scroll reruns the header fade, which also switches the title bar between its
        // transparent and titled states.
        scrollView.setOnScrollListener((scrollX, scrollY, oldX, oldY) -> onScrollChanged(scrollX, scrollY, oldX, oldY));
        headLayout = findViewById(R.id.hwmconf_contact_detail_head_layout);
        headAvatar = findViewById(R.id.hwmconf_contact_detail_head_avatar);
        headNameText = findViewById(R.id.hwmconf_contact_detail_head_name);

        p2pStartConfContainer = findViewById(R.id.hwmconf_p2p_conf_start_conf_container);

        sipNumberLayout = findViewById(R.id.hwmconf_contact_detail_sip_number_layout);
        sipNumberTitle = findViewById(R.id.hwmconf_contact_detail_sip_number_title);
        sipNumberText = findViewById(R.id.hwmconf_contact_detail_sip_number);
        sipNumberAudioButton = findViewById(R.id.hwmconf_contact_detail_sip_number_audio);
        sipNumberVideoButton = findViewById(R.id.hwmconf_contact_detail_sip_number_video);
        // Each row button is wired to this activity's onClick; initOnclickListener skips any view
        // the layout lacks.
        initOnclickListener(sipNumberAudioButton);
        initOnclickListener(sipNumberVideoButton);

        personalConfIdLayout = findViewById(R.id.hwmconf_contact_detail_personal_confid_layout);
        personalConfIdText = findViewById(R.id.hwmconf_contact_detail_personal_confid);
        personalConfIdAudioButton = findViewById(R.id.hwmconf_contact_detail_personal_confid_audio);
        // The personal conference ID audio button starts hidden, but it still gets a click
        // listener so onClickAroundBody can route it if it is shown.
        ContactUtil.setViewVisibility(personalConfIdAudioButton, View.GONE);
        personalConfIdVideoButton = findViewById(R.id.hwmconf_contact_detail_personal_confid_video);
        initOnclickListener(personalConfIdAudioButton);
        initOnclickListener(personalConfIdVideoButton);

        mobileLayout = findViewById(R.id.hwmconf_contact_detail_mobile_layout);
        mobileText = findViewById(R.id.hwmconf_contact_detail_mobile);
        mobileAudioButton = findViewById(R.id.hwmconf_contact_detail_mobile_audio);
        initOnclickListener(mobileAudioButton);

        emailLayout = findViewById(R.id.hwmconf_contact_detail_email_layout);
        emailText = findViewById(R.id.hwmconf_contact_detail_email);

        addressLayout = findViewById(R.id.hwmconf_contact_detail_address_layout);
        addressText = findViewById(R.id.hwmconf_contact_detail_address);

        corpDivider = findViewById(R.id.hwmconf_contact_detail_corp_divider);
        corpLayout = findViewById(R.id.hwmconf_contact_detail_corp_layout);
        corpText = findViewById(R.id.hwmconf_contact_detail_corp);

        deptLayout = findViewById(R.id.hwmconf_contact_detail_dept_layout);
        deptText = findViewById(R.id.hwmconf_contact_detail_dept);

        jobLayout = findViewById(R.id.hwmconf_contact_detail_job_layout);
        jobText = findViewById(R.id.hwmconf_contact_detail_job);
    }

    private void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        updateTitleBar();
    }

    public final void updateTitleBar() {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }
        // Fades the name first, then reads its alpha. A fully faded name (top at or above the
        // screen top) means the header has scrolled away, so the bar turns white and shows the
        // name; otherwise it stays transparent with no title.
        doCalculatePosition(headNameText);
        if (navigationBar != null) {
            if (0.0f == headNameText.getAlpha()) {
                navigationBar.setBackText(contactDetailModel.getName());
                navigationBar.setBackgroundColor(R.color.hwmconf_white);
            } else {
                navigationBar.setBackgroundColor(R.color.hwmconf_transparent);
                navigationBar.setBackText("");
            }
        }

        // The avatar fades by the same rule, independently of the name.
        doCalculatePosition(headAvatar);
    }

    public final void doCalculatePosition(View view) {
        int[] position = new int[2];
        view.getLocationOnScreen(position);
        final int height = 100;
        // Maps the view's on-screen top y to alpha over the first 100 pixels: y=40 gives 0.4, y=0
        // and y=-10 give 0, and y=150 gives 1.
        if (position[1] < height && position[1] >= 0) {
            view.setAlpha(position[1] / 100.0f);
        } else if (position[1] < 0) {
            view.setAlpha(0);
        } else {
            view.setAlpha(1.0f);
        }
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK with an empty intent, including exits through finishView,
        // after joining and after a delete.
        setResult(RESULT_OK, new Intent());
        super.finish();
    }

    public void initNavigation() {
        initNavigationBar("", "");
        // 添加沉浸式状态栏
        if (navigationBar != null) {
            setNavigationBarBackgroundColor(R.color.hwmconf_transparent);
            // Clears the margins of the content root's first child so the layout runs up under the
            // transparent navigation bar; the cast needs that child to carry margin layout
            // parameters.
            ViewGroup contentLayout = getWindow().getDecorView().findViewById(android.R.id.content);
            View child = contentLayout.getChildAt(0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            child.setLayoutParams(lp);
        }
    }

    @Override
    public void initData() {
        // The presenter reads the intent on its own, separately from handleIntentExtras; it is
        // null only if initPresenter has not run.
        if (null != presenter) {
            presenter.initDataWithIntent(getIntent());
        }
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }
        // The first load starts before the EventBus registration, and neither happens without a
        // model.
        loadContactDetail();
        EventBus.getDefault().register(this);
    }

    // 初始化界面上的信息，包括名字，邮箱，电话号码，公司，职务，外部标签等信息
    public final void bindContactInfo() {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }
        // Both flags are reread because loadContactDetail may have replaced the model since
        // handleIntentExtras.
        isExternalContact = contactDetailModel.isExternalContact();
        isHardTerminal = contactDetailModel.isHardTerminal();
        bindTextRow(headNameText, headNameText, contactDetailModel.getName());
        // 显示视频电话入口的优先级为新版P2P > 基础通话
        if (ContactUtil.isNewP2PEnabled()) {
            HCLog.info(logTag, "P2P conf is enabled.");
            showP2pStartConfButton();
        } else if (ContactUtil.canBasicCall()) {
            HCLog.info(logTag, "Basic call is enabled.");
            // Without P2P the bound number row is shown only when basic calls are allowed; with
            // neither feature it stays hidden.
            bindTextRow(sipNumberText, sipNumberLayout, contactDetailModel.getBindNumber());
        } else {
            HCLog.warning(logTag, "P2P conf and basic call are both disabled.");
        }
        // A VMR ID stored as the literal text "null" is skipped; StringUtil.groupByThree formats
        // the rest for display.
        if (!"null".equals(contactDetailModel.getVmrId())) {
            bindTextRow(personalConfIdText, personalConfIdLayout, StringUtil.groupByThree(contactDetailModel.getVmrId()));
        }
        bindTextRow(emailText, emailLayout, contactDetailModel.getEmail());
        bindTextRow(addressText, addressLayout, contactDetailModel.getAddress());
        bindTextRow(corpText, corpLayout, contactDetailModel.getCorpName());
        bindTextRow(jobText, jobLayout, contactDetailModel.getTitle());

        // Outside the China site the mobile row is never bound. On it, the user's own mobile is
        // shown unmasked, while others' numbers are skipped under HIDE_ALL and masked in the
        // middle under HIDE_MIDDLE. Department binding runs on both branches.
        if (!BizApiRegistry.getSdkHandle().isChinaSite()) {
            bindDepartment();
        } else {
            if (isMyself) {
                bindTextRow(mobileText, mobileLayout, PhoneNumberChecker.formatMobile(this, contactDetailModel.getMobile(), false));
            } else if (contactDetailModel.getHideType() != NumberHideType.HIDE_ALL.getValue()) {
                bindTextRow(mobileText, mobileLayout, PhoneNumberChecker.formatMobile(this, contactDetailModel.getMobile(),
                        contactDetailModel.getHideType() == NumberHideType.HIDE_MIDDLE.getValue()));
            }
            bindDepartment();
        }

        // The external label and divider are only ever made visible here; the enterprise type also
        // gets its own label text.
        if (isExternalContact) {
            ContactUtil.setViewVisibility(externalLayout, View.VISIBLE);
            ContactUtil.setViewVisibility(externalDivider, View.VISIBLE);
            if (ExternalContactType.EXTERNAL_CONTACT_TYPE_ENTERPRISE.getType().equals(contactDetailModel.getExternalType())) {
                externalText.setText(AppContextHolder.getResources().getString(R.string.hwmconf_contact_detail_external));
            }
        }
        // Runs after every row is bound and decides the company divider from the same model
        // fields.
        updateDividers(!BizApiRegistry.getSdkHandle().isChinaSite());
    }

    public final void showP2pStartConfButton() {
        // Shows the P2P audio and video entries and wires both to onClick, where they share the
        // handlers of the bound-number buttons.
        p2pStartConfContainer.setVisibility(View.VISIBLE);
        View audioStartConf = p2pStartConfContainer.findViewById(R.id.hwmconf_contact_detail_p2p_start_conf_audio);
        initOnclickListener(audioStartConf);
        View videoStartConf = p2pStartConfContainer.findViewById(R.id.hwmconf_contact_detail_p2p_start_conf_video);
        initOnclickListener(videoStartConf);
    }

    public final void updateDividers(boolean isOverseas) {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }
        if (isExternalContact) {
            ContactUtil.setViewVisibility(externalDivider, View.VISIBLE);
        }

        // DeptFullName holds a JSON array of department names; a null or empty parse counts as no
        // department.
        List<String> deptNameList = (List<String>) JsonUtils.fromJson(contactDetailModel.getDeptFullName(), new TypeToken<List<String>>() { }.getType());
        boolean isDeptNameEmpty = true;
        if (deptNameList != null && !deptNameList.isEmpty()) {
            isDeptNameEmpty = false;
        }
        // Example: a company name but no bind number, mobile, email, address or VMR ID makes the
        // corp group true and both other groups false, so the divider stays hidden. This method
        // shows the divider but never hides it.
        boolean isCorpInfoNeedShow = ((!TextUtils.isEmpty(contactDetailModel.getCorpName())) || (!isDeptNameEmpty) || (!TextUtils.isEmpty(contactDetailModel.getTitle())));

        boolean isContactInfoNeedShow = !TextUtils.isEmpty(contactDetailModel.getBindNumber()) || !TextUtils.isEmpty(contactDetailModel.getMobile()) || !TextUtils.isEmpty(contactDetailModel.getEmail());

        boolean isAddressInfoNeedShow = !TextUtils.isEmpty(contactDetailModel.getAddress()) || !TextUtils.isEmpty(contactDetailModel.getVmrId());
        if (isCorpInfoNeedShow && (isContactInfoNeedShow || isAddressInfoNeedShow)) {
            ContactUtil.setViewVisibility(corpDivider, View.VISIBLE);
        }
    }

    /**
     * Description: 绑定字段
     */
    public final void bindTextRow(TextView textView, View layout, String text) {
        // A row is revealed only for non-empty text that is not the literal "null", and nothing
        // here hides a row, so a row shown by an earlier bind stays shown. A null layout, as
        // passed by bindHeadAndTerminal, changes only the text.
        if (textView != null && !TextUtils.isEmpty(text) && !text.equals("null")) {
            textView.setText(text);
            ContactUtil.setViewVisibility(layout, View.VISIBLE);
        }
    }

    public final void bindDepartment() {
        // The full department path takes precedence over the single department name; copying into
        // a new list turns a null parse into an empty list.
        List<String> deptNameList = (List<String>) JsonUtils.fromJson(contactDetailModel.getDeptFullName(), new TypeToken<List<String>>() { }.getType());
        String deptName = contactDetailModel.getDeptName();
        List<String> deptList = new ArrayList<>();
        if (deptNameList != null) {
            deptList.addAll(deptNameList);
        }
        if (!deptList.isEmpty()) {
            SpannableStringBuilder spannableStringBuilder = buildDeptSpannable(deptList);
            deptText.setText(spannableStringBuilder);
            deptLayout.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(deptName)) {
            deptText.setText(deptName);
            deptLayout.setVisibility(View.VISIBLE);
        }
    }

    public final SpannableStringBuilder buildDeptSpannable(List<String> deptList) {
        SpannableStringBuilder spanString = new SpannableStringBuilder();
        // For ["Sales", "East", "Team 3"] the result reads "Sales | East | Team 3", each name in
        // black and each separator in a second color, with no separator after the last name.
        for (int i = 0; i < deptList.size(); i++) {
            SpannableString spannableString = new SpannableString(deptList.get(i));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.hwmconf_text_black));
            spannableString.setSpan(foregroundColorSpan, 0, deptList.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.append(spannableString);
            if (i < deptList.size() - 1) {
                SpannableString spaceString = new SpannableString(LEFT_WITH_SPACE);
                ForegroundColorSpan foregroundColorSpanSpace = new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.hwmconf_chat_recv_click_bg));
                spaceString.setSpan(foregroundColorSpanSpace, 0, spaceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.append(spaceString);
            }
        }
        return spanString;
    }

    /**
     * Description:加载联系人信息
     */
    public final void loadContactDetail() {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }

        // External contacts that are not enterprise-type are looked up in the local database by
        // contact ID, and a record found there counts as collected.
        if (isExternalContact && !ExternalContactType.EXTERNAL_CONTACT_TYPE_ENTERPRISE.getType().equals(contactDetailModel.getExternalType())) {
            CorporateContactDbImpl.getInstance(getApplication()).getContactByAccount(contactDetailModel.getContactId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> onCorporateContactLoaded(model),
                            err -> HCLog.error(logTag, "queryAllCorporateContactInfoByUuid failed" + err.toString()));
            return;
        }

        // Without an account there is nothing to search by, so the model passed in is bound as it
        // is.
        String contactUuid = contactDetailModel.getAccount();
        if (TextUtils.isEmpty(contactUuid)) {
            bindContactInfo();
            bindHeadAndTerminal();
            updateFavouriteButton();
            return;
        }

        List<String> uuidList = new ArrayList<>();
        uuidList.add(contactUuid);
        // Searches the local database by account; if the search fails, onCorporateQueryError
        // downloads the details from the server instead.
        CorporateContactDbImpl.getInstance(getApplication()).searchContacts(contactUuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> onAccountContactsLoaded(model),
                        err -> onCorporateQueryError(contactUuid, err));
    }

    private void onCorporateContactLoaded(CorporateContactInfoModel model) throws Throwable {
        if (model != null) {
            // A null record leaves the screen unbound. The model is rebuilt from the record's
            // JSON, and the refresh after ContactInfoCache.loadDetail binds from the field.
            contactDetailModel = new ContactDetailModel(model.getJSON());
            isCollected = true;
            ContactInfoCache.loadDetail(contactDetailModel,
                    updated -> refreshViewsAfterLoad(updated));
        }
    }

    private void refreshViewsAfterLoad(ContactDetailModel updated) {
        bindContactInfo();
        bindHeadAndTerminal();
        updateFavouriteButton();
    }

    private void onAccountContactsLoaded(List contactList) throws Throwable {
        // A null or empty result binds nothing. The loop keeps the first record with a non-empty
        // contact ID, or the last record if none has one; records with IDs "", "42" and "7" yield
        // the "42" record, which counts as collected because its ID is neither empty nor "null".
        if (contactList != null && contactList.size() > 0) {
            String contactId = "";
            for (Object record : contactList) {
                CorporateContactInfoModel tempModel = (CorporateContactInfoModel) record;
                contactId = tempModel.getContactId();
                contactDetailModel = new ContactDetailModel(tempModel.getJSON());
                if (!TextUtils.isEmpty(contactId)) {
                    break;
                }
            }
            isCollected = contactDetailModel.isCollected() || (!TextUtils.isEmpty(contactId)
                    && !"null".equals(contactId));
            ContactInfoCache.loadDetail(contactDetailModel,
                    updated -> onContactModelReady(updated));
        }
    }

    private void onContactModelReady(ContactDetailModel updated) {
        bindContactInfo();
        bindHeadAndTerminal();
        updateFavouriteButton();
        // Only this account-search path goes on to check whether the contact is the signed-in
        // user.
        loadMyInfo();
    }

    private void onCorporateQueryError(String contactUuid, Throwable err) throws Throwable {
        HCLog.error(logTag, "queryAllCorporateContactInfoByUuid failed" + err.toString());
        // A failed local search falls back to downloading the user's details from the server.
        CorporateContactInfoImpl.create(getApplication())
                .downloadUserDetail(contactUuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> onUserDetailLoaded(model),
                        e -> onUserDetailError(e));
    }

    private void onUserDetailLoaded(CorporateContactInfoModel model) throws Throwable {
        if (model != null) {
            contactDetailModel = new ContactDetailModel(model.getJSON());
            // On this path collection comes only from the downloaded model's own flag.
            isCollected = contactDetailModel.isCollected();
            ContactInfoCache.loadDetail(contactDetailModel,
                    updated -> refreshViewsFromCache(updated));
        }
    }

    private void refreshViewsFromCache(ContactDetailModel updated) {
        bindContactInfo();
        bindHeadAndTerminal();
        updateFavouriteButton();
    }

    private void onUserDetailError(Throwable e) throws Throwable {
        // If the download fails as well, the views are bound from the model the screen already
        // holds.
        bindContactInfo();
        bindHeadAndTerminal();
        updateFavouriteButton();
        HCLog.error(logTag, "downloadUserDetail failed" + e.toString());
    }

    /**
     * Description: 加载头像图片
     */
    public final void loadHeadPortrait() {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }

        // Sets the avatar loader's download type before loading, so this screen's portrait is
        // forced to download.
        AvatarLoader.setHeadPortraitDownloadType(HeadPortraitDownloadType.FORCE_DOWNLOAD);

        // The bitmap is loaded on a worker thread, while theme-color picking and the error
        // fallback run on the main thread.
        Observable.fromCallable(() -> loadHeadBitmap())
                .subscribeOn(AnalyticsReporter.getThreadApi().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> applyThemeColor(bitmap),
                        e -> onHeadPortraitError(e));
    }

    private Bitmap loadHeadBitmap() throws Exception {
        return AvatarLoader.loadAvatarBitmap(contactDetailModel.getContactInfo());
    }

    private void applyThemeColor(Bitmap bitmap) throws Throwable {
        // ThemeColorCallback sets the bitmap and the header gradient only after a color is picked,
        // so a failed pick leaves the current drawable in place.
        ThemeColorPicker.pickThemeColor(bitmap, new ThemeColorCallback(this, bitmap));
    }

    private void onHeadPortraitError(Throwable e) throws Throwable {
        HCLog.error(logTag, "setHeadPortrait : " + e.toString());
        // The fallback circle drawable is built from the pinyin, or from the name when the pinyin
        // is empty.
        setHeadDrawable(new CircleHeaderDefaultDrawable(this,
                TextUtils.isEmpty(contactDetailModel.getPingYing())
                        ? contactDetailModel.getName() : contactDetailModel.getPingYing(),
                contactDetailModel.getName()));
    }

    /**
     * Description: 弹窗提示
     */
    public final void showTipDialog(String msg) {
        // A single-button dialog that cannot be cancelled; the button only dismisses it.
        new EditDialogBuilder(this)
                .setMessage(msg)
                .setMessageGravity(17)
                .addButton(
                        AppContextHolder.getResources().getString(R.string.hwmconf_record_end_i_know),
                        R.style.hwmconf_ClBtnBlueNoBg, -1,
                        (dialog, btn, index) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    /**
     * The drawable's light color also seeds the header gradient, so the header matches the avatar.
     */
    public final void setHeadDrawable(CircleHeaderDefaultDrawable drawable) {
        if (drawable != null) {
            if (headAvatar != null) {
                headAvatar.setImageDrawable(drawable);
            }

            if (headLayout != null) {
                headLayout.setColorStart(drawable.getLightColor());
                headLayout.postInvalidate();
            }
        }
    }

    public final void bindHeadAndTerminal() {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }
        // Hard terminals never load a portrait. The number row is retitled, and its visibility is
        // left as it is because the layout passed is null.
        if (isHardTerminal) {
            setHeadDrawable(new CircleHeaderDefaultDrawable(this, "-", contactDetailModel.getName()));
            bindTextRow(sipNumberTitle, null,
                    getString(R.string.hwmconf_contact_detail_hard_terminal_no));
        } else {
            // The default drawable is set only while the avatar is empty, so a rebind does not
            // overwrite a portrait that has already loaded.
            if (headAvatar.getDrawable() == null) {
                setHeadDrawable(new CircleHeaderDefaultDrawable(this,
                        TextUtils.isEmpty(contactDetailModel.getPingYing())
                                ? contactDetailModel.getName() : contactDetailModel.getPingYing(),
                        contactDetailModel.getName()));
            }
            // A portrait is downloaded only for contacts that have an account.
            if (!TextUtils.isEmpty(contactDetailModel.getAccount())) {
                loadHeadPortrait();
            }
        }
    }

    /**
     * Description: 将联系人添加到常用联系人。
     */
    public final void collectContactFromDetail() {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }
        // Downloads fresh details by account, gives them a new contact ID from IdGenerator, marks
        // them collected and saves them; the Boolean from the save picks the toast.
        CorporateContactInfoImpl.create(getApplication())
                .downloadUserDetail(contactDetailModel.getAccount())
                .flatMap(model -> collectContactModel(model))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> onCollectResult(model),
                        e -> HCLog.error(logTag, e.toString()));
    }

    private ObservableSource<Boolean> collectContactModel(CorporateContactInfoModel model) throws Throwable {
        if (model != null) {
            model.setContactId(IdGenerator.nextId() + "");
            model.setCollected(true);
            return CorporateContactDbImpl.getInstance(getApplication()).saveContact(model);
        }
        // No details from the server counts as a failed collect.
        return Observable.just(false);
    }

    private void onCollectResult(Boolean collect) throws Throwable {
        if (collect) {
            // On success other screens are told to reload their contact lists. Either way the
            // details reload, so isCollected and the star follow the database.
            EventBus.getDefault().post(new ActionEvent(
                    "reloadContactList", IdGenerator.nextId(), null));
            ContactUtil.showToast(AppContextHolder.getResources().getString(
                    R.string.hwmconf_contact_detail_already_collect), this);
        } else {
            ContactUtil.showToast(AppContextHolder.getResources().getString(
                    R.string.hwmconf_toast_operation_fail), this);
        }
        loadContactDetail();
    }

    public final void updateFavouriteButton() {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }
        int imageId;
        int resourcesId;
        // External contacts get the menu button unless they are enterprise-type, internal contacts
        // without a department get the empty button, and the rest get a filled or hollow star
        // according to isCollected.
        if (isExternalContact) {
            imageId = ContactDetailSureBtnRes.RESOURCES_ID_MENU.getResourcesId();
            resourcesId = ContactDetailSureBtnRes.RESOURCES_ID_MENU.getId();
            if (ExternalContactType.EXTERNAL_CONTACT_TYPE_ENTERPRISE.getType().equals(contactDetailModel.getExternalType())) {
                imageId = ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getResourcesId();
                resourcesId = ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getId();
            }
        } else if (TextUtils.isEmpty(contactDetailModel.getDeptName())) {
            imageId = ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getResourcesId();
            resourcesId = ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getId();
        } else {
            imageId = isCollected ? ContactDetailSureBtnRes.RESOURCES_ID_FAVOURTITE.getResourcesId()
                    : ContactDetailSureBtnRes.RESOURCES_ID_UNFAVOURTITE.getResourcesId();
            resourcesId = isCollected ? ContactDetailSureBtnRes.RESOURCES_ID_FAVOURTITE.getId()
                    : ContactDetailSureBtnRes.RESOURCES_ID_UNFAVOURTITE.getId();
        }

        if (navigationBar != null) {
            // The view ID and the image are always switched as a pair taken from the same
            // ContactDetailSureBtnRes entry.
            navigationBar.getSureImage().setId(resourcesId);
            navigationBar.setSureImageResource(imageId);
        }
    }

    /**
     * Description: 将联系人从常用联系人中删除。
     */
    public final void cancelCollectContact() {
        HCLog.info(logTag, "cancelCollectContact ");
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }
        // Removes the collected record by account, then reloads the details whatever the outcome
        // so the star reflects the database.
        CorporateContactDbImpl.getInstance(getApplication()).deleteContact(contactDetailModel.getAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> onCancelCollectResult(model),
                        err -> onCancelCollectError(err));
    }

    private void onCancelCollectResult(Boolean cancel) throws Throwable {
        if (cancel) {
            EventBus.getDefault().post(new ActionEvent(
                    "reloadContactList", IdGenerator.nextId(), null));
        } else {
            ContactUtil.showToast(AppContextHolder.getResources().getString(
                    R.string.hwmconf_toast_operation_fail), this);
        }
        loadContactDetail();
    }

    private void onCancelCollectError(Throwable err) throws Throwable {
        ContactUtil.showToast(AppContextHolder.getResources().getString(
                R.string.hwmconf_toast_operation_fail), this);
        HCLog.error(logTag, err.toString());
    }

    public final void confirmCancelCollect() {
        // Only the confirm button reaches cancelCollectContact; the cancel button just closes the
        // dialog.
        new EditDialogBuilder(this)
                .setMessage(AppContextHolder.getResources().getString(R.string.hwmconf_contact_detail_sure_cancel_collect))
                .setMessageGravity(17)
                .addButton(
                        AppContextHolder.getResources().getString(R.string.hwmconf_mine_cancel),
                        R.style.hwmconf_ClBtnGrayNoBg, -1,
                        (dialog, btn, index) -> dialog.dismiss())
                .addButton(
                        AppContextHolder.getResources().getString(R.string.hwmconf_confirm),
                        R.style.hwmconf_ClBtnBlueNoBg, -1,
                        (dialog, btn, index) -> onCancelCollectConfirmed(dialog, btn, index))
                .show();
    }

    private void onCancelCollectConfirmed(Dialog dialog, Button btn, int index) {
        dialog.dismiss();
        cancelCollectContact();
    }

    @Override
    public void onNavigationSureClicked() {
        // Routes the navigation bar button by contact kind: external contacts get the menu,
        // collected ones a confirmation before uncollecting, and others an immediate collect.
        if (isExternalContact) {
            // 外部联系人点击出现更多菜单
            showMoreMenu();
        } else {
            if (isCollected) {
                confirmCancelCollect();
            } else {
                collectContactFromDetail();
            }
        }
    }

    public final void showMoreMenu() {
        List<ViewGroup> popItemList = new ArrayList<>();
        // 中国版才支持编辑第三方联系人
        if (BizApiRegistry.getSdkHandle().isChinaSite()) {
            popItemList.add(createPopupItem(CONTACT_DETAIL_EDIT, R.drawable.hwmconf_contact_detail_edit,
                    getString(R.string.hwmconf_contact_detail_edit)));
        }
        popItemList.add(createPopupItem(CONTACT_DETAIL_DELETE, R.drawable.hwmconf_contact_detail_delete,
                getString(R.string.hwmconf_contact_detail_delete)));
        OnSelectionListener itemClickListener = (tag, position) -> onMenuItemSelected(tag, position);

        // On tablets the width bounds are raw pixels; on phones they are converted from dp.
        int wideWeight = LayoutUtil.isTabletDevice(this) ?
                700 : LayoutUtil.dpToPx(this, 200);
        int minWidth = LayoutUtil.isTabletDevice(this) ?
                400 : LayoutUtil.dpToPx(this, 120);
        // The menu width is the widest item plus its horizontal padding, raised to the minimum and
        // capped at the maximum, and every item gets that width. On a 3x phone the bounds are 360
        // to 600 px, so an item of 420 px with 24 px padding on each side gives 468 px.
        for (ViewGroup item : popItemList) {
            item.measure(0, 0);
            minWidth = Math.max(item.getMeasuredWidth() + item.getPaddingStart()
                    + item.getPaddingEnd(), minWidth);
        }
        minWidth = Math.min(wideWeight, minWidth);
        for (ViewGroup item : popItemList) {
            item.setMinimumWidth(minWidth);
        }

        new PopWindowBuilder(this)
                .setItemViews(popItemList)
                .setFocusable(true)
                .setOnSelectionListener(itemClickListener)
                .setWidth(minWidth)
                .showAsDropDown(navigationBar.getSureImage());
    }

    private void onMenuItemSelected(String tag, int position) {
        // Any tag other than edit, including the delete tag, opens the delete confirmation.
        if (CONTACT_DETAIL_EDIT.equals(tag)) {
            openEditContact();
        } else {
            confirmDeleteContact();
        }
    }

    public final void openEditContact() {
        Intent intent = new Intent(this, EditContactActivity.class);
        // The edit screen gets the same model under the key this screen reads; its RESULT_OK
        // closes this screen in onActivityResult.
        intent.putExtra(CONTACT_DETAIL_INTENT_KEY, contactDetailModel);
        intent.putExtra("isEditContact", true);
        RouterUtil.launchActivity(this, intent, REQUEST_EDIT_CONTACT_CODE);
    }

    public final void confirmDeleteContact() {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }
        new EditDialogBuilder(this)
                .setMessage(AppContextHolder.getResources().getString(R.string.hwmconf_contact_detail_call_delete_contact))
                .setMessageGravity(17)
                .addButton(
                        AppContextHolder.getResources().getString(R.string.hwmconf_mine_cancel),
                        R.style.hwmconf_ClBtnGrayNoBg, -1,
                        (dialog, btn, index) -> dialog.dismiss())
                .addButton(
                        AppContextHolder.getResources().getString(R.string.hwmconf_delete),
                        R.style.hwmconf_ClBtnBlueNoBg, -1,
                        (dialog, btn, index) -> onDeleteConfirmed(dialog, btn, index))
                .show();
    }

    private void onDeleteConfirmed(Dialog dialog, Button btn, int index) {
        dialog.dismiss();
        // Deletes by the contact ID, not the account, so external contacts are removed by their
        // own ID.
        deleteExternalContact(contactDetailModel.getContactId());
    }

    public final void deleteExternalContact(String contactId) {
        HCLog.info(logTag, "deleteExternalContact ");
        ExternalContactInfoImpl.getInstance(getApplication()).deleteExternalContact(contactId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> onDeleteContactResult(model),
                        err -> onDeleteContactError(err));
    }

    private void onDeleteContactResult(Boolean delete) throws Throwable {
        // Any value emitted by the delete posts the reload event, resets the button to the hollow
        // star, clears isCollected, shows the success toast and closes the screen.
        EventBus.getDefault().post(new ActionEvent("reloadContactList", IdGenerator.nextId(), null));
        if (navigationBar != null) {
            navigationBar.getSureImage().setId(ContactDetailSureBtnRes.RESOURCES_ID_UNFAVOURTITE.getId());
            navigationBar.setSureImageResource(ContactDetailSureBtnRes.RESOURCES_ID_UNFAVOURTITE.getResourcesId());
        }
        isCollected = false;
        ContactUtil.showToast(AppContextHolder.getResources().getString(
                R.string.hwmconf_delete_contact_success_tips), this);
        finish();
    }

    private void onDeleteContactError(Throwable err) throws Throwable {
        // An HTTP 429 error gets ToastBuilder's join-error toast, and any other error gets the
        // delete-failed toast.
        if (ServerException.isHttpError429(err)) {
            ToastBuilder.getInstance().showJoinErrorAsync();
        } else {
            ContactUtil.showToast(AppContextHolder.getResources().getString(R.string.hwmconf_delete_contact_fail_tips), this);
        }
        HCLog.error(logTag, "deleteExternalContact failed : " + err);
    }

    public final void doStartCallOrP2PConf(ContactDetailModel contactDetailModel, boolean isClickBindNumber) {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }

        // The feature flags are read before the call type is looked up asynchronously, then passed
        // through to onCallTypeResolved.
        boolean enablePstn = ContactUtil.isPstnEnabled();
        boolean enableStartP2PConf = ContactUtil.isNewP2PEnabled();
        HCLog.info(logTag, " doStartCallOrP2PConf enablePstn : " + enablePstn + " , enableStartP2PConf : " + enableStartP2PConf);

        BizApiRegistry.getCtdConfigApi().getCallType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callType -> onCallTypeResolved(enablePstn, contactDetailModel, isClickBindNumber,
                                enableStartP2PConf, callType),
                        err -> HCLog.error(logTag, " doStartCallOrP2PConf getCallType error : " + err.toString()));
    }

    private void onCallTypeResolved(boolean enablePstn, ContactDetailModel contactDetailModel,
                                    boolean isClickBindNumber, boolean enableStartP2PConf,
                                    Integer callType) throws Throwable {
        // Call type 1 together with PSTN goes to ContactUtil.startCtdCall with a trimmed copy
        // whose mobile is the bound number when a bind-number button was tapped. Otherwise P2P
        // comes first, and a plain call is the last resort and the only branch here that adds a
        // call record.
        boolean enableSipCallMobile = callType == 1;
        if (enableSipCallMobile && enablePstn) {
            ContactDetailModel tmpContactDetailModel = new ContactDetailModel();
            tmpContactDetailModel.setHideType(contactDetailModel.getHideType());
            tmpContactDetailModel.setMobile(isClickBindNumber ? contactDetailModel.getBindNumber() : contactDetailModel.getMobile());
            tmpContactDetailModel.setName(contactDetailModel.getName());
            tmpContactDetailModel.setAccount(contactDetailModel.getAccount());
            ContactUtil.startCtdCall(tmpContactDetailModel, ContactDetailActivity.this);
        } else if (enableStartP2PConf) {
            startP2PConf(contactDetailModel, false, isClickBindNumber);
        } else {
            startCall(contactDetailModel, false, isClickBindNumber);
            AnalyticsReporter.getReporter().addCallRecord(isClickBindNumber ? contactDetailModel.getBindNumber() : contactDetailModel.getMobile(),
                    false, isHardTerminal, isClickBindNumber, isClickBindNumber ? "bind_no" : "mobile");
        }
    }

    public final void showDialMenu() {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }
        // The popup's item tags are matched in onDialItemClicked.
        PopItemClickListener itemClickListener = (item, index) -> onDialItemClicked(item, index);
        ContactUtil.showContactCallPopup(true, containerView, ContactDetailActivity.this, itemClickListener, contactDetailModel);
    }

    private void onDialItemClicked(PopWindowItem item, int index) {
        if (CONTACT_DETAIL_DIAL_BY_MEETING.equals(item.getTag())) {
            dialContact();
        } else if (CONTACT_DETAIL_DIAL_BY_MOBILE.equals(item.getTag())) {
            // The mobile is dialled directly only when the number is fully shown; any masking gets
            // a not-supported toast instead.
            if (contactDetailModel.getHideType() == NumberHideType.SHOW_ALL.getValue()) {
                ContactUtil.doCallByMobile(contactDetailModel.getMobile(), this);
            } else {
                HCLog.info(logTag, " contact mobile is hide ");
                ToastBuilder.getInstance().setContext(this).setText(
                        AppContextHolder.getResources().getString(R.string.hwmconf_unsupport_call_phone)).show();
            }
        } else {
            HCLog.debug(logTag, "no matched item clicked");
        }
    }

    public final void dialContact() {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }
        // Nothing happens while a call or conference is already running; otherwise the call uses
        // the mobile number, because isClickBindNumber is false.
        if (ContactUtil.isCallingOrInConf(this)) {
            return;
        }
        doStartCallOrP2PConf(contactDetailModel, false);
    }

    public final void startCall(ContactDetailModel contactDetailModel, boolean isPersonalId, boolean isBindNumber) {
        if (contactDetailModel == null) {
            HCLog.error(logTag, " startCall contactDetailModel is null ");
            return;
        }
        // isBindNumber chooses between the bound number and the mobile, and an empty number or
        // name stops the call before any dialog opens.
        String number = isBindNumber ? contactDetailModel.getBindNumber() : contactDetailModel.getMobile();
        String name = contactDetailModel.getName();
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(name)) {
            HCLog.error(logTag, " startCall invalid param ");
            return;
        }

        if (ContactUtil.isCallingOrInConf(this)) {
            HCLog.info(logTag, " startCall checkCallOrConfConnected ");
            return;
        }

        // The loading dialog opened here is closed on every callback path: success, cancel and
        // failure.
        showLoadingDialog(true);
        ContactUtil.startCall(isPersonalId, number, name, new CancelableCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                HCLog.info(logTag, "startCall onSuccess");
                hideLoadingDialog();
            }

            @Override
            public void onCancel() {
                HCLog.warning(logTag, "startCall onCancel");
                hideLoadingDialog();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                HCLog.error(logTag, "startCall onFailed retCode : " + errorCode);
                // Two SDK errors get dedicated dialogs, and every other failure code shows the
                // generic start-call error toast.
                if (errorCode == SDKERR.UISDK_NOT_SUPPORT_END.getValue()) {
                    showTipDialog(AppContextHolder.getResources().getString(
                            R.string.hwmconf_doc_crop_no_open_call_admin));
                } else if (errorCode == SDKERR.CMS_CONF_MANAGER_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF.getValue()) {
                    ExternalConfDialogUtil.showNotAllowJoinExternalConfDialog();
                } else {
                    ContactUtil.showToast(AppContextHolder.getResources().getString(
                            R.string.hwmconf_sip_disconnect_start_call_error), ContactDetailActivity.this);
                }
                hideLoadingDialog();
            }
        });
    }

    public final void joinConf(String friendVmrId) {
        // An empty VMR ID is ignored. Otherwise the presenter joins with an empty second argument,
        // and onJoinConfSuccess closes the screen.
        if (TextUtils.isEmpty(friendVmrId)) {
            HCLog.info(logTag, "joinConf error confId is empty");
            return;
        }
        presenter.joinCloudConf(friendVmrId, "");
    }

    public final void startP2PConf(ContactDetailModel contactDetailModel, boolean isPersonalConfId, boolean isBindNumber) {
        if (contactDetailModel == null) {
            HCLog.error(logTag, " startP2PConf contactDetailModel is null ");
            return;
        }

        if (ContactUtil.isCallingOrInConf(this)) {
            HCLog.info(logTag, " startP2PConf checkCallOrConfConnected ");
            return;
        }
        showLoadingDialog(true);
        ContactUtil.startP2PConf(contactDetailModel, isPersonalConfId, isBindNumber, new CancelableCallback<BookResult>() {
            @Override
            public void onSuccess(BookResult infoWrapper) {
                HCLog.info(logTag, "startP2PConf onSuccess");
                hideLoadingDialog();
            }

            @Override
            public void onCancel() {
                HCLog.warning(logTag, "startP2PConf onCancel");
                hideLoadingDialog();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                HCLog.error(logTag, "startP2PConf onFailed retCode : " + errorCode);
                // Loading is hidden before any error handling, so every return path leaves it
                // closed.
                hideLoadingDialog();
                // When ErrorMsgHelper.showErrorToast returns true, all of the local messages below
                // are skipped.
                if (ErrorMsgHelper.showErrorToast(errorCode)) {
                    HCLog.info(logTag, "find match error code from remote json, do not show"
                            + " local message!");
                    return;
                }
                // These two capacity codes show a tip dialog with ErrorMessageFactory's text
                // through the static bridge showErrorForCode.
                if (errorCode == SDKERR.CMS_ORG_CONCURRENT_PARTICIPANTS_NUMBER_IS_ZERO.getValue() ||
                        errorCode == SDKERR.CMS_CONF_SIZE_OVER_COMMUNAL_VMR_MAXNUM.getValue()) {
                    showErrorForCode(ContactDetailActivity.this, errorCode);
                } else if (errorCode == SDKERR.CMS_CONF_MANAGER_NOT_ALLOW_JOIN_EXTERNAL_CROP_CONF.getValue()) {
                    ExternalConfDialogUtil.showNotAllowJoinExternalConfDialog();
                } else {
                    ContactUtil.showToast(AppContextHolder.getResources().getString(
                            R.string.hwmconf_sip_disconnect_start_call_error), ContactDetailActivity.this);
                }
            }
        });
    }

    public final void showErrorMessage(int errorCode) {
        String errorMessage = ErrorMessageFactory.getErrorMessage(errorCode);
        showTipDialog(errorMessage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that returns RESULT_OK, the edit screen for one, closes this screen
        // too, which in turn reports RESULT_OK to its own caller.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    public final void initOnclickListener(View layout) {
        if (null != layout) {
            layout.setOnClickListener(this);
        }
    }

    // 点击事件经切面处理后执行 onClickAroundBody
    @Override
    public void onClick(View view) {
        try {
            // The click becomes a join point with this activity as both this and target, and it is
            // handed to UiHook wrapped in a ContactDetailAction built from the activity, the view
            // and the join point.
            JoinPoint joinPoint =
                    Factory.makeJP(ContactDetailActivity.onClickJoinPoint, this, this, view);
            UiHook instance = UiHook.getInstance();
            Object[] objArray = new Object[]{this, view, joinPoint};
            instance.invokeWithLog(new ContactDetailAction(objArray).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the hook are rethrown unchanged through sneakyThrow, since
            // onClick cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickAroundBody(ContactDetailActivity activity, View view, JoinPoint joinPoint) {
        if (activity.contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }
        // Mobile audio opens the dial menu, and the personal conference ID buttons join the
        // contact's VMR unless a call or conference is running. Bound-number and P2P audio buttons
        // go through doStartCallOrP2PConf with the bound number, while their video counterparts
        // start P2P or a call directly.
        if (view.getId() == R.id.hwmconf_contact_detail_mobile_audio) {
            activity.showDialMenu();
        } else if (view.getId() == R.id.hwmconf_contact_detail_personal_confid_audio
                || view.getId() == R.id.hwmconf_contact_detail_personal_confid_video) {
            if (ContactUtil.isCallingOrInConf(activity)) {
                return;
            }
            activity.joinConf(activity.contactDetailModel.getVmrId());
        } else if (view.getId() == R.id.hwmconf_contact_detail_sip_number_audio
                || view.getId() == R.id.hwmconf_contact_detail_p2p_start_conf_audio) {
            // Users cannot call their own number; isMyself becomes true only after the my-info
            // check has matched.
            if (activity.isMyself) {
                ContactUtil.showToast(AppContextHolder.getResources().getString(
                        R.string.hwmconf_can_not_call_myself_number), activity);
                return;
            }
            activity.doStartCallOrP2PConf(activity.contactDetailModel, true);
        } else if (view.getId() == R.id.hwmconf_contact_detail_sip_number_video
                || view.getId() == R.id.hwmconf_contact_detail_p2p_start_conf_video) {
            if (activity.isMyself) {
                ContactUtil.showToast(AppContextHolder.getResources().getString(
                        R.string.hwmconf_can_not_call_myself_number), activity);
                return;
            }
            boolean enableStartP2PConf = ContactUtil.isNewP2PEnabled();
            HCLog.info(logTag, " click sip number video enableStartP2PConf : " + enableStartP2PConf);
            if (enableStartP2PConf) {
                // Video starts pass true for both the personal-ID flag and the bind-number flag,
                // and the call record is added whichever path runs.
                activity.startP2PConf(activity.contactDetailModel, true, true);
            } else {
                activity.startCall(activity.contactDetailModel, true, true);
            }
            AnalyticsReporter.getReporter().addCallRecord(activity.contactDetailModel.getBindNumber(), true,
                    activity.isHardTerminal, true, "bind_no");
        } else {
            HCLog.error(logTag, "unknown clicked");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeConfEndEvent(SdkResult result) {
        // Logs the result code, or an empty string when the event is null.
        HCLog.info(logTag, " subscribeConfEndEvent event : "
                + (result == null ? "" : result.getCode().getValue()));
        if (result == null) {
            return;
        }

        // Only callee timeout and callee refusal produce a dialog; any other code is ignored.
        if (result.getCode() == SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_TIMEOUT_END_CONF) {
            showTipDialog(AppContextHolder.getResources().getString(R.string.hwmconf_p2p_conf_callee_timeout));
        } else if (result.getCode() == SDKERR.SDK_CONFCTRL_E_ERR_CALLEE_REFUSED_END_CONF) {
            showTipDialog(AppContextHolder.getResources().getString(R.string.hwmconf_p2p_conf_callee_refused));
        }
    }

    public void initPresenter() {
        presenter = new WrappedTask(this);
    }

    @Override
    public void initComponents() {
        // The presenter must exist before initData, and the bar before the header fades in.
        initPresenter();
        initNavigation();
    }

    @Override
    public void initListeners() {
        // The row buttons get their click listener in initViews, as each is looked up.
    }

    @Override
    public void setJoinBtnEnable(boolean enable) {
        // The personal conference ID buttons are this screen's join entry.
        if (personalConfIdAudioButton != null) {
            personalConfIdAudioButton.setEnabled(enable);
        }
        if (personalConfIdVideoButton != null) {
            personalConfIdVideoButton.setEnabled(enable);
        }
    }

    @Override
    public void onJoinConfSuccess() {
        // A successful join closes the detail screen.
        finishView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscriberUpdateHeadPortrait(HeadPortraitPath keyValuePair) {
        // Loads the bitmap for the posted path, and a null bitmap leaves the avatar untouched.
        Bitmap bitmap = HeadPortraitUtil.loadAvatarBitmap(keyValuePair);
        if (bitmap != null) {
            // Does the same update as ThemeColorCallback: the bitmap and the header gradient
            // change only after a theme color is picked.
            ThemeColorPicker.pickThemeColor(bitmap, new DeptSelectCallback<Integer>() {
                @Override
                public void onSuccess(Integer value) {
                    if (headAvatar != null) {
                        headAvatar.setImageBitmap(bitmap);
                    }
                    if (headLayout != null) {
                        headLayout.setColorStart(value);
                        headLayout.postInvalidate();
                    }
                }

                @Override
                public void onFailed(int resultCode, String msg) {
                    HCLog.error(logTag, "pick theme color failed");
                }
            });
        }
    }

    @Override
    public void finishView() {
        finish();
    }

    /**
     * Items are inflated from the currently resumed activity's inflater.
     */
    public final ViewGroup createPopupItem(String tag, int resId, String name) {
        // 创建popupItem
        ViewGroup root = (ViewGroup) LayoutInflater.from(ActivityManager2.getInstance().getResumeActivity())
                .inflate(R.layout.hwmconf_contact_detail_popupwindow_item, null);

        // The layout is inflated with no parent, so wrap-content LinearLayout parameters are set
        // explicitly for the pop-up list.
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(lp);
        // The tag is what onMenuItemSelected receives to route the choice.
        root.setTag(tag);
        TextView tv = root.findViewById(R.id.text);
        tv.setText(name);
        ImageView immage = root.findViewById(R.id.image);
        immage.setBackgroundResource(resId);
        return root;
    }

    @Override
    public void showToastMessage(String message, int code, int type) {
        // The code and type are not used; only the message is shown, as a toast.
        ContactUtil.showToast(message, this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        showLoadingDialog(true);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * These view callbacks have no effect on this screen.
     */
    @Override
    public void showMultiButtonDialog(String firstButton, String secondButton,
                  DialogClickListener listener, String thirdButton,
                  DialogClickListener thirdClickListener) {
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void onDialogResult(boolean isyesBtn) {
    }

    public final void refreshHiddenMobile() {
        // Only the user's own record is rebound, unmasked. It runs after onMyInfoLoaded sets
        // isMyself, so a number masked by HIDE_MIDDLE appears in full and a row skipped under
        // HIDE_ALL appears.
        if (!isMyself) {
            return;
        }

        if (mobileText != null && mobileLayout != null && contactDetailModel != null) {
            bindTextRow(mobileText, mobileLayout, PhoneNumberChecker.formatMobile(this, contactDetailModel.getMobile(), false));
        }
    }

    private void onMyInfoLoaded(MyInfoModel myInfoModel) throws Throwable {
        if (myInfoModel != null) {
            String myAccount = myInfoModel.getAccount();
            String contactAccount = contactDetailModel.getAccount();
            // A match also needs the navigation bar, since the empty button is applied to it in
            // the same step.
            if (!TextUtils.isEmpty(contactAccount) && contactAccount.equals(myAccount) && navigationBar != null) {
                isMyself = true;
                navigationBar.getSureImage().setId(ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getId());
                navigationBar.setSureImageResource(ContactDetailSureBtnRes.RESOURCES_ID_EMPTY.getResourcesId());
                refreshHiddenMobile();
            }
        }
    }

    public final void loadMyInfo() {
        if (contactDetailModel == null) {
            HCLog.error(logTag, "contact detail model is null!");
            return;
        }

        // Hard terminals and external contacts are never compared with the signed-in user, so
        // isMyself stays false for them.
        if (!isHardTerminal && !isExternalContact) {
            MyInfoCache.getInstance(AppContextHolder.getApplication()).getObservable().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            myInfoModel -> onMyInfoLoaded(myInfoModel),
                            err -> HCLog.error(logTag, err.toString()));
        } else {
            HCLog.error(logTag, "do not doShowMyInfo return");
        }
    }

    /**
     * Static accessors through which ThemeColorCallback reaches the header views.
     */
    public static ImageView getHeadAvatar(ContactDetailActivity instance) {
        return instance.headAvatar;
    }

    public static GradationLayout getHeadLayout(ContactDetailActivity instance) {
        return instance.headLayout;
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Static bridge that lets the P2P failure callback show the tip dialog for a code.
     */
    public static void showErrorForCode(ContactDetailActivity instance, int errorCode) {
        instance.showErrorMessage(errorCode);
    }

    public static void showTip(ContactDetailActivity instance, String msg) {
        instance.showTipDialog(msg);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
