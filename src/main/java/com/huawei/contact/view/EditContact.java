/*
 * Provides a form for entering or editing an external contact: a name, a phone number with its
 * country code shown in a separate view, and an optional block with email, company, department,
 * job and address. setContactParam fills the fields from a ContactDetailModel, and text watchers
 * keep the OK button enabled only while the required fields are filled. A click on OK validates
 * the input, copies the trimmed text into contactInfo and passes it to the OnContactListener. On
 * AP sites, read from a stored preference at init, the phone row is hidden and phone checks are
 * skipped. For the +86 code the phone number is held to 11 characters in the watcher, in
 * buildContactInfo and in setCountryCode.
 */
package com.huawei.contact.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;
import unnamed.ClickThrottle;
import unnamed.ContactUtil;
import unnamed.NumberFormatter;
import unnamed.PreferenceUtil;
import unnamed.ToastBuilder;
import unnamed.StringUtil;
import unnamed.ViewModelHolder;

public class EditContact extends FrameLayout implements View.OnClickListener {
    public static final String TAG = EditContact.class.getSimpleName();

    public OnContactListener listener;

    public ContactInfo contactInfo;

    public EditText nameEdit;

    public EditText phoneEdit;

    public EditText emailEdit;

    public EditText companyEdit;

    public EditText departmentEdit;

    public EditText jobEdit;

    public EditText addressEdit;

    public ImageView downArrow;

    public TextView showMoreView;

    public View moreLayout;

    public TextView countryCodeView;

    public ImageView phoneUnderline;

    public Button okButton;

    /**
     * True when the stored app edition equals the AP site description. It is set once in initView.
     */
    public boolean apSite;

    /**
     * Supplies the screen title, which reads editMode at the moment the title is requested.
     */
    public ViewModelHolder helper = new ContactHelper(this);

    public Context context;

    /**
     * Starts in edit mode. setEditContact switches between the edit wording and the add wording.
     */
    public boolean editMode = true;

    /**
     * onConfirm receives the validated form. onCancel is raised by both the down arrow and the
     * country code view.
     */
    public interface OnContactListener {
        void onConfirm(ContactInfo contactInfo);

        void onCancel();
    }

    public class ContactHelper extends ViewModelHolder {

        public ContactHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            // Returns the edit-contact title in edit mode and the add-external-contact title
            // otherwise.
            return AppContextHolder.getAppResources().getString(editMode ? R.string.hwmconf_edit_contact : R.string.hwmconf_app_add_external_contact);
        }
    }

    /**
     * Plain holder of form values. It is the result passed to onConfirm and also the intermediate
     * built from a ContactDetailModel, and its fields may be null when copied from a model.
     */
    public class ContactInfo {
        public String name;

        public String countryCode;

        public String extraPhone;

        public String phone;

        public String email;

        public String company;

        public String department;

        public String job;

        public String address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getCompany() {
            return company;
        }

        public String getExtraPhone() {
            return extraPhone;
        }

        public String getDepartment() {
            return department;
        }

        public String getEmail() {
            return email;
        }

        public String getJob() {
            return job;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCountryCode2(String countryCode) {
            this.countryCode = countryCode;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setExtraPhone(String extraPhone) {
            this.extraPhone = extraPhone;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setDepartment(String department) {
            this.department = department;
        }
    }

    public EditContact(Context context) {
        super(context);
        initView(context);
    }

    public EditContact(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EditContact(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EditContact(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Enforces the 11-character limit for +86 while typing, and refreshes the OK button on every
     * change.
     */
    public TextWatcher phoneWatcher = new TextWatcher() {
        private int selectionStart;
        private int selectionEnd;
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateOkButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // limit edit text input length: +86 numbers have at most 11 digits
            selectionStart = phoneEdit.getSelectionStart();
            selectionEnd = phoneEdit.getSelectionEnd();
            // Only acts when the country code view shows exactly +86 and the text is longer than
            // 11 characters. Other codes are not limited here.
            if (temp.length() > 11 &&
                "+86".equals(countryCodeView.getText().toString())) {
                // Removes the character before the cursor through the end of the selection.
                // Example: with 11 digits and the cursor at the end, typing a 12th digit gives
                // start 12, and delete(11, 12) brings the text back to 11.
                if (selectionStart > 0 && selectionEnd >= selectionStart) {
                    s.delete(selectionStart - 1, selectionEnd);
                }
                // When that cut is not enough, for example after pasting several digits,
                // everything past 11 characters is dropped.
                if (s.length() > 11) {
                    s.delete(11, s.length());
                }
                phoneEdit.setText(s);
                // The cursor returns to its old position, clamped to the new length.
                LayoutUtil.setEditTextSelection(phoneEdit, Math.min(selectionStart, s.length()));
            }
        }
    };

    /**
     * Swaps the phone underline between the 0d94ff color resource while the phone field has focus
     * and the gray cccccc resource when it loses focus.
     */
    public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                phoneUnderline.setImageDrawable(AppContextHolder.getAppContext().getDrawable((R.color.hwmconf_color_0d94ff)));
            } else {
                phoneUnderline.setImageDrawable(AppContextHolder.getAppContext().getDrawable((R.color.hwmconf_color_gray_cccccc)));
            }
        }
    };

    public final void initView(Context context) {
        // When no edition is stored, the default HEC CN description is used, so apSite is false.
        String deviceType =
                PreferenceUtil.getString("mjet_preferences", "app_edition", SiteType.SITE_TYPE_HEC_CN.getDescription(),
                        AppContextHolder.getAppContext());
        this.context = context;
        this.apSite = SiteType.SITE_TYPE_HEC_AP.getDescription().equals(deviceType);
        // Inflated against this frame so the layout params apply, but the view is attached only by
        // the next line.
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_edit_contact, this, false);
        addView(view);
        phoneUnderline = view.findViewById(R.id.hwmconf_edit_contact_phone_underline);
        nameEdit = view.findViewById(R.id.hwmconf_edit_contact_name);
        phoneEdit = view.findViewById(R.id.hwmconf_edit_contact_phone);
        emailEdit = view.findViewById(R.id.hwmconf_edit_contact_email);
        companyEdit = view.findViewById(R.id.hwmconf_edit_contact_company);
        departmentEdit = view.findViewById(R.id.hwmconf_edit_contact_department);
        jobEdit = view.findViewById(R.id.hwmconf_edit_contact_job);
        addressEdit = view.findViewById(R.id.hwmconf_edit_contact_address);
        downArrow = view.findViewById(R.id.hwmconf_edit_contact_down);
        showMoreView = view.findViewById(R.id.hwmconf_edit_contact_show_more);
        moreLayout = view.findViewById(R.id.hwmconf_edit_contact_more_layout);
        countryCodeView = view.findViewById(R.id.hwmconf_edit_contact_country_code);
        okButton = view.findViewById(R.id.hwmconf_edit_contact_ok);
        // A single ContactInfo is created here and refilled on each confirmed OK click.
        contactInfo = new ContactInfo();
        okButton.setOnClickListener(this);
        downArrow.setOnClickListener(this);
        countryCodeView.setOnClickListener(this);
        showMoreView.setOnClickListener(this);
        phoneEdit.setOnFocusChangeListener(focusListener);
        // Name changes also re-evaluate the OK button, as the phone watcher does for the phone.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateOkButton();
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        phoneEdit.addTextChangedListener(phoneWatcher);
        if (apSite) {
            // AP站点隐藏手机号输入框
            view.findViewById(R.id.hwmconf_edit_contact_phone_layout).setVisibility(View.GONE);
        }
    }

    /**
     * The button is enabled only with a non-empty name, plus a non-empty phone unless on an AP
     * site. For example, the name "Li" with no phone leaves it disabled on other sites but enabled
     * on AP. The text is checked untrimmed, so a name made only of spaces counts.
     */
    public final void updateOkButton() {
        String name = nameEdit.getText().toString();
        String phone = phoneEdit.getText().toString();
        boolean status = !TextUtils.isEmpty(name) && (apSite || !TextUtils.isEmpty(phone));
        HCLog.i(TAG, "setOkBtnEnable" + status);
        okButton.setEnabled(status);
    }

    /**
     * Only non-empty values overwrite a field, so anything already typed is kept when the model
     * lacks it. The phone is set before the country code so that setCountryCode truncates the new
     * phone when the code is +86.
     */
    public void setContactParam(ContactDetailModel contactModel) {
        ContactInfo contactInfo = buildContactInfo(contactModel);
        if (!TextUtils.isEmpty(contactInfo.getName())) {
            nameEdit.setText(contactInfo.getName());
        }
        if (!TextUtils.isEmpty(contactInfo.getPhone())) {
            phoneEdit.setText(contactInfo.getPhone());
        }
        if (!TextUtils.isEmpty(contactInfo.getCountryCode())) {
            setCountryCode(contactInfo.getCountryCode());
        }
        if (!TextUtils.isEmpty(contactInfo.getAddress())) {
            addressEdit.setText(contactInfo.getAddress());
        }
        if (!TextUtils.isEmpty(contactInfo.getEmail())) {
            emailEdit.setText(contactInfo.getEmail());
        }
        if (!TextUtils.isEmpty(contactInfo.getDepartment())) {
            departmentEdit.setText(contactInfo.getDepartment());
        }
        if (!TextUtils.isEmpty(contactInfo.getJob())) {
            jobEdit.setText(contactInfo.getJob());
        }
        if (!TextUtils.isEmpty(contactInfo.getCompany())) {
            companyEdit.setText(contactInfo.getCompany());
        }
    }

    public final ContactInfo buildContactInfo(ContactDetailModel contactInfo) {
        ContactInfo result = new ContactInfo();
        // A null model yields a ContactInfo with every field unset.
        if (contactInfo == null) {
            return result;
        }
        result.setName(contactInfo.getName());
        String mobile = contactInfo.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            // A leading '+' is kept only when ContactUtil.splitCountryCode finds a non-empty
            // country code in the raw number.
            boolean isCountryCode =
                    mobile.startsWith("+") && ContactUtil.splitCountryCode(mobile)[0].length() > 0;
            // All non-digits are stripped. "+86 138-0013-8000" becomes "+8613800138000" when a
            // code was found, and "(0755) 123" becomes "0755123" with no '+'.
            mobile = ((isCountryCode) ? "+" : "") + mobile.replaceAll("[^\\d]", "");
            if (!TextUtils.isEmpty(mobile)) {
                // The three parts are stored as country code, phone and extra phone, in that
                // order.
                String[] parts = ContactUtil.splitCountryCode(mobile);
                result.setCountryCode2(parts[0]);
                result.setPhone(parts[1]);
                result.setExtraPhone(parts[2]);
                // Applies the same 11-character cap for +86 that the phone watcher applies.
                if (result.getPhone() != null && result.getPhone().length() > 11 &&
                    "+86".equals(result.getCountryCode())) {
                    result.setPhone(result.getPhone().substring(0, 11));
                }
            }
        }
        // Company, department and job are copied from the model's corp name, dept name and title.
        result.setEmail(contactInfo.getEmail());
        result.setAddress(contactInfo.getAddress());
        result.setCompany(contactInfo.getCorpName());
        result.setDepartment(contactInfo.getDeptName());
        result.setJob(contactInfo.getTitle());
        return result;
    }

    @Override
    public void onClick(View v) {
        // Without a listener no click does anything, not even expanding the optional fields.
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.hwmconf_edit_contact_down || id == R.id.hwmconf_edit_contact_country_code) {
            listener.onCancel();
        } else if (id == R.id.hwmconf_edit_contact_show_more) {
            // Reveals the optional fields. The show-more label hides itself, and this view offers
            // no way to collapse them again.
            moreLayout.setVisibility(View.VISIBLE);
            showMoreView.setVisibility(View.GONE);
        } else if (id == R.id.hwmconf_edit_contact_ok) {
            // Repeated taps within ClickThrottle's default interval are dropped before validation.
            if (ClickThrottle.isRepeatDefault()) {
                return;
            }
            if (!validateInput()) {
                return;
            }
            contactInfo.setName(nameEdit.getText().toString().trim());
            // The country code is read from the view's text, so whatever setCountryCode last
            // displayed is what gets stored.
            contactInfo.setCountryCode2(countryCodeView.getText().toString().trim());
            // Here extraPhone holds what ContactUtil.getCountryCode returns for the code text. In
            // buildContactInfo it is instead the third part of the split number.
            contactInfo
                .setExtraPhone(ContactUtil.getCountryCode(countryCodeView.getText().toString().trim()));
            contactInfo.setPhone(phoneEdit.getText().toString().trim());
            contactInfo.setEmail(emailEdit.getText().toString().trim());
            contactInfo.setCompany(companyEdit.getText().toString().trim());
            contactInfo.setDepartment(departmentEdit.getText().toString().trim());
            contactInfo.setJob(jobEdit.getText().toString().trim());
            contactInfo.setAddress(addressEdit.getText().toString().trim());
            // The same contactInfo instance is passed on every confirm, and its fields are
            // overwritten by the next confirmed click.
            listener.onConfirm(contactInfo);
        }
    }

    public ViewModelHolder getComponentHelper() {
        return helper;
    }

    /**
     * 校验输入的数据
     * @return true:通过 false:不通过
     */
    public final boolean validateInput() {
        // Checks run on untrimmed text, while onClick stores trimmed text. An empty message means
        // the input passed; the first failing check sets the message, and later checks are
        // skipped.
        String msg = "";
        String mobile = phoneEdit.getText().toString();
        String email = emailEdit.getText().toString();
        String countryCode = countryCodeView.getText().toString();

        // A +86 number must satisfy NumberFormatter.isMobileNumber. Other codes only need 6 to 14
        // characters, so under +44 a 5-digit number fails and a 14-digit one passes. AP sites skip
        // both checks.
        if (!apSite && countryCode.equals("+86") &&
            !NumberFormatter.isMobileNumber(mobile)) {
            msg = AppContextHolder.getAppResources().getString(R.string.hwmconf_toast_mobile_format_error);
        } else if (!apSite && !countryCode.equals("+86") &&
               (mobile.length() < 6 || mobile.length() > 14)) {
            msg = AppContextHolder.getAppResources().getString(R.string.hwmconf_toast_mobile_format_error);
        }

        // Email is checked only when the phone passed, so at most one toast is shown.
        if (msg.length() == 0 && !StringUtil.isEmail(email)) {
            msg = AppContextHolder.getAppResources().getString(R.string.hwmconf_toast_email_format_error);
        }

        // On failure the message is shown as a toast and the form stays open.
        if (msg.length() > 0) {
            ToastBuilder.getInstance().setText(msg).setOffset(2000).setContext(context).show();
            return false;
        }
        return true;
    }

    /**
     * Shortens an existing phone to its first 11 characters when switching to +86, so a 13-digit
     * number loses its last 2 digits. The code text is then shown exactly as given.
     */
    public void setCountryCode(String countryCode) {
        String phone = phoneEdit.getText().toString();
        if ("+86".equals(countryCode)
                && phone.length() > 11) {
            phoneEdit.setText(
                    phone.substring(0, 11));
        }
        countryCodeView.setText(countryCode);
    }

    /**
     * Stores the mode that the title reads later, and sets the show-more label to the edit or add
     * wording.
     */
    public void setEditContact(boolean edit) {
        editMode = edit;
        if (showMoreView != null) {
            showMoreView.setText(
                    edit ? R.string.hwmconf_edit_contact_more_item : R.string.hwmconf_add_contact_more_item);
        }
    }

    /**
     * Required before any click has an effect, because onClick returns early without a listener.
     */
    public void setListener(OnContactListener listener) {
        this.listener = listener;
    }
}
