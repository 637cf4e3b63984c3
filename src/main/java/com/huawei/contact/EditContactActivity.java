/*
 * Hosts the screen for adding or editing a personal external contact, with a country-code picker
 * page in the same window. handleIntentExtras reads the mode and any existing contact, initViews
 * wires the two child views, the keyboard observer and the toolbar, and initData fills the form.
 * On confirm, saveContact builds an ExternalContactInfoModel and calls the add or modify service,
 * and the callbacks on the main thread toast, set the result and close. isCountryCodeShown and
 * isKeyboardShown are shared by switchToPage, refreshTitle and onBackPressed to decide which title
 * shows and what back does.
 */
package com.huawei.contact;

import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.view.EditContact;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmcommonui.ui.view.activity.BaseActivity;
import com.huawei.hwmconf.presentation.view.component.CountryCode;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.Serializable;

import unnamed.ContactUtil;
import unnamed.SoftKeyboardObserver;
import unnamed.AppContextHolder;
import unnamed.IdGenerator;
import unnamed.ExternalContactInfoImpl;
import unnamed.ActionEvent;
import unnamed.ToolbarHelper;
import unnamed.ToastBuilder;

@CloudlinkRouter(value = "cloudlink://hwmeeting/EditContactActivity")
public class EditContactActivity extends BaseActivity {
    public static final String LOG_TAG = "EditContactActivity";

    /**
     * Starts true, but handleIntentExtras overwrites it with the "isEditContact" extra (default
     * false) whenever the activity has an intent, so it stays true only if getIntent() returns
     * null.
     */
    public boolean isEditMode = true;

    public ContactDetailModel contactDetail;

    public EditContact editContactView;

    public CountryCode countryCodeView;

    public ImageView backButton;

    public TextView titleView;

    public TextView subtitleView;

    /**
     * Set by the soft keyboard observer; refreshTitle reads it to choose between the title and
     * subtitle views.
     */
    public boolean isKeyboardShown = false;

    /**
     * True while the country code page is the one shown; onBackPressed uses it to return to the
     * form instead of finishing.
     */
    public boolean isCountryCodeShown;

    public void onPostCreateHook() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_edit_contact_activity;
    }

    @Override
    public void initComponents() {
        initStatusBar();
    }

    public void initStatusBar() {
        updateStatusBarMode(true);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.hwmconf_white));
    }

    @Override
    public void handleIntentExtras(Bundle bundle) {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        try {
            isEditMode = intent.getBooleanExtra("isEditContact", false);
            Serializable contactDetailSerializable = intent.getSerializableExtra("contactDetail");
            if (contactDetailSerializable == null) {
                return;
            }
            if (contactDetailSerializable instanceof ContactDetailModel) {
                contactDetail = (ContactDetailModel) contactDetailSerializable;
            }
        } catch (Exception exception) {
            HCLog.error(LOG_TAG, exception.toString());
        }
    }

    @Override
    public void initListeners() {
        // BaseActivity calls this before initViews; the views get their listeners there, as each
        // is looked up.
    }

    @Override
    public void initViews() {
        editContactView = findViewById(R.id.edit_contact);
        countryCodeView = findViewById(R.id.conf_country_code_page);
        backButton = findViewById(R.id.common_top_back);
        titleView = findViewById(R.id.common_top_title1);
        subtitleView = findViewById(R.id.common_top_title2);

        countryCodeView.getCountryList();
        editContactView.setEditContact(isEditMode);
        // Both toolbar texts start with the form's title; refreshTitle later decides which of the
        // two is visible.
        titleView.setText(editContactView.getComponentHelper().getTitle());
        subtitleView.setText(editContactView.getComponentHelper().getTitle());
        countryCodeView.setListener(countryCode -> onCountryCodeSelected(countryCode));
        titleView.setOnClickListener(view -> onTitleClicked(view));
        backButton.setOnClickListener(view -> onBackClicked(view));
        // Confirm closes the keyboard and shows a loading dialog that stays up until finishEdit
        // hides it; a null ContactInfo is ignored so no dialog is left hanging. Cancel opens the
        // country code page through switchToPage(true).
        editContactView.setListener(new EditContact.OnContactListener() {
            @Override
            public void onConfirm(EditContact.ContactInfo contactInfo) {
                if (contactInfo == null) {
                    return;
                }
                hideSoftInput();
                showLoadingDialog(true);
                saveContact(contactInfo);
            }

            @Override
            public void onCancel() {
                hideSoftInput();
                switchToPage(true);
            }
        });

        SoftKeyboardObserver.observe(this, new SoftKeyboardObserver.OnSoftKeyboardChangeListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                isKeyboardShown = false;
                refreshTitle();
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                isKeyboardShown = true;
                refreshTitle();
            }
        });
    }

    private void onTitleClicked(View view) {
        onBackPressed();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void initData() {
        editContactView.setContactParam(contactDetail);
    }

    public final void saveContact(EditContact.ContactInfo contactInfo) {
        if (contactInfo == null) {
            return;
        }
        // The phone is stored as country code and number concatenated, e.g. "+1" and "5550100"
        // give "+15550100". The id is set only when an existing contact was passed in, so an add
        // request carries no id.
        ExternalContactInfoModel infoModel = new ExternalContactInfoModel();
        infoModel.setAddress(contactInfo.getAddress());
        infoModel.setCorpName(contactInfo.getCompany());
        infoModel.setCountry(contactInfo.getExtraPhone());
        infoModel.setPhone(contactInfo.getCountryCode() + contactInfo.getPhone());
        infoModel.setType("PERSONAL");
        infoModel.setDeptName(contactInfo.getDepartment());
        infoModel.setEmail(contactInfo.getEmail());
        infoModel.setExternalContact(true);
        if (contactDetail != null) {
            infoModel.setId(contactDetail.getContactId());
        }
        infoModel.setName(contactInfo.getName());
        infoModel.setPosition(contactInfo.getJob());
        if (isEditMode) {
            // observeOn moves the callbacks to the main thread because they show toasts, change
            // the activity result and close the screen.
            ExternalContactInfoImpl.getInstance(getApplication()).modifyExternalContact(infoModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> onEditSuccess(success),
                                error -> onEditFailure(error));
        } else {
            ExternalContactInfoImpl.getInstance(getApplication()).addExternalContact(infoModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> onAddSuccess(success),
                                error -> onAddFailure(error));
        }
    }

    private void onEditSuccess(Boolean res) throws Throwable {
        String desc = AppContextHolder.getContext().getString(R.string.hwmconf_edit_contact_success_tips);
        ContactUtil.showToast(desc, this);
        finishEdit(true);
    }

    /**
     * An HTTP 429 from the server shows the request-limit tip instead of the generic failure
     * toast; either way finishEdit(false) keeps the screen open so the user can retry.
     */
    private void onEditFailure(Throwable error) throws Throwable {
        if (ServerException.isHttpError429(error)) {
            ToastBuilder.getInstance().showRequestLimitTip();
        } else {
            String desc = AppContextHolder.getContext().getString(R.string.hwmconf_edit_contact_fail_tips);
            ContactUtil.showToast(desc, this);
        }
        finishEdit(false);
    }

    private void onAddSuccess(Boolean res) throws Throwable {
        String desc = AppContextHolder.getContext().getString(R.string.hwmconf_add_contact_success_tips);
        ContactUtil.showToast(desc, this);
        finishEdit(true);
    }

    private void onAddFailure(Throwable error) throws Throwable {
        if (ServerException.isHttpError429(error)) {
            ToastBuilder.getInstance().showRequestLimitTip();
        } else {
            String desc = AppContextHolder.getContext().getString(R.string.hwmconf_add_contact_fail_tips);
            ContactUtil.showToast(desc, this);
        }
        finishEdit(false);
    }

    /**
     * On success the result is RESULT_OK and the activity finishes before the reload event is
     * posted; on failure only the keyboard and the loading dialog are dismissed. The loading
     * dialog is hidden in both cases.
     */
    public final void finishEdit(boolean isSucess) {
        hideSoftInput();
        if (isSucess) {
            setResult(RESULT_OK, new Intent());
            finish();
            notifyContactListReload();
        }
        hideLoadingDialog();
    }

    public final void notifyContactListReload() {
        HCLog.info(LOG_TAG, "reloadContactList ");
        // Each event gets a fresh id from IdGenerator and no payload; the action string is what
        // subscribers on the default EventBus match on.
        EventBus.getDefault().post(new ActionEvent("reloadContactList", IdGenerator.nextId(), null));
    }

    private void onCountryCodeSelected(String countryCode) {
        // Passes the picked code into the form, then switchToPage(false) goes back to the form and
        // clears isCountryCodeShown.
        editContactView.setCountryCode(countryCode);
        switchToPage(false);
    }

    public final void switchToPage(boolean isEditPageDisplay) {
        // The first call hides the page being left and the second shows the other one: true hides
        // the form and shows the country code page, false does the reverse. The flag is then set
        // to match and the titles are refreshed.
        ToolbarHelper.setupToolbar(this, isEditPageDisplay ? editContactView.getComponentHelper()
            : countryCodeView.getComponentHelper(), View.GONE);
        ToolbarHelper.setupToolbar(this, isEditPageDisplay ? countryCodeView.getComponentHelper()
            : editContactView.getComponentHelper(), View.VISIBLE);
        isCountryCodeShown = isEditPageDisplay;
        refreshTitle();
    }

    public final void refreshTitle() {
        // The title view is visible when the keyboard is up or the country page is shown, and the
        // subtitle otherwise; e.g. on the form with the keyboard hidden only the subtitle shows.
        String title = (isCountryCodeShown ? countryCodeView.getComponentHelper() : editContactView.getComponentHelper()).getTitle();
        titleView.setText(title);
        titleView.setVisibility(isKeyboardShown || isCountryCodeShown ? View.VISIBLE : View.GONE);
        subtitleView.setVisibility(isKeyboardShown || isCountryCodeShown ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        hideSoftInput();
        // Before initViews has run there is nothing to switch, so back is ignored; once views
        // exist, back leaves the country page first and finishes only from the form.
        if (editContactView == null) {
            return;
        }
        if (isCountryCodeShown) {
            switchToPage(false);
            return;
        }
        finish();
    }
}
