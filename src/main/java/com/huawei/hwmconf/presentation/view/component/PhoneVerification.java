/*
 * Shows a phone-number entry form with a country-code label, a number field, a privacy checkbox
 * and a next button, and reports user actions to a Listener. The country-code text sets the number
 * field's length limit. Each edit of the number enables or disables the next button by
 * country-specific rules. Clicks pass from onClick through UiHook to the static handleClick.
 * handleClick calls onNextClicked only when the privacy box is checked and otherwise shows a
 * toast. Without a Listener set through setListener, clicks and focus changes do nothing.
 */
package com.huawei.hwmconf.presentation.view.component;

import unnamed.UiHook;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwmcommonui.ui.view.edittext.MultifunctionEditText;
import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;
import org.aspectj.lang.JoinPoint;
import unnamed.NumberFormatter;
import unnamed.PhoneVerificationInvoker;
import unnamed.PrivacyTextBuilder;
import unnamed.StringUtil;
import unnamed.ThreadManager;
import unnamed.ToastBuilder;
import unnamed.ViewModelHolder;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class PhoneVerification extends FrameLayout implements View.OnClickListener {
    /**
     * Join point describing onClick, built once by initStaticPart at class load and passed to
     * Factory.makeJP on every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart;

    public TextView countryCodeView;

    public MultifunctionEditText phoneNumberEdit;

    public LinearLayout countrySelectLayout;

    public View numberSelectView;

    public TextView nextButton;

    public CheckBox privacyCheck;

    public ImageView underlineView;

    public PhoneVerification.Listener listener;

    /**
     * Per-instance helper whose title is always the empty string, returned by getComponentHelper.
     */
    public ViewModelHolder componentHelper = new PhoneVerification.DefaultComponentHelper(this);

    static {
        // Runs at class load, so onClickStaticPart is set before any click can arrive.
        initStaticPart();
    }

    /**
     * Callbacks fired from handleClick and from the number field's focus listener.
     */
    public interface Listener {
        void onNextClicked();

        void onCountrySelectClicked();

        void onPhoneFocusChanged(EditText phoneNumberEdit, boolean hasFocus);
    }

    public class DefaultComponentHelper extends ViewModelHolder {
        public DefaultComponentHelper(View view) {
            super(view);
        }

        @Override
        public String getTitle() {
            return "";
        }
    }

    public PhoneVerification(Context context) {
        super(context);
        this.initView(context);
    }

    public PhoneVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public PhoneVerification(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    public PhoneVerification(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initView(context);
    }

    /**
     * The view argument is ignored; the listener always receives this component's phoneNumberEdit
     * field.
     */
    private void onPhoneFocusChanged(View phoneNumberEdit, boolean hasFocus) {
        if (this.listener != null) {
            this.listener.onPhoneFocusChanged(this.phoneNumberEdit, hasFocus);
        }
    }

    public final void initView(Context context) {
        // Inflated with attachToRoot false and then added explicitly, so the findViewById calls
        // below search this component's subtree.
        View contentView = LayoutInflater.from(context).inflate(R.layout.hwmconf_verify_phone_layout, this, false);
        this.addView(contentView);
        this.countrySelectLayout = (LinearLayout)this.findViewById(R.id.conf_select_country_code);
        if (this.countrySelectLayout != null) {
            this.countrySelectLayout.setOnClickListener(this);
        }

        this.countryCodeView = (TextView)this.findViewById(R.id.conf_country_code);
        this.numberSelectView = this.findViewById(R.id.conf_number_select);
        if (this.countryCodeView != null) {
            // Because it watches the label text, every change of the code, including one made
            // through setCountryCode, swaps the number field's length filter.
            this.countryCodeView.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable editable) {
                    // Non-China codes allow 14 characters and China codes allow 11. A number
                    // already longer than 11 is emptied rather than shortened, so a 12-digit
                    // number becomes "" when a China code is set.
                    if (!StringUtil.isChinaCountryCode(editable.toString())) {
                        PhoneVerification.this.phoneNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                    } else {
                        PhoneVerification.this.phoneNumberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                        if (PhoneVerification.this.phoneNumberEdit.getText().toString().length() > 11) {
                            PhoneVerification.this.phoneNumberEdit.setText("");
                        }
                    }

                }
            });
        }

        // The shared layout button gets the "next" label here.
        this.nextButton = (TextView)this.findViewById(R.id.conf_btn_one);
        if (this.nextButton != null) {
            this.nextButton.setOnClickListener(this);
            this.nextButton.setText(R.string.hwmconf_next);
        }

        // Must run after nextButton and countryCodeView are looked up, because the number watcher
        // reads both of them.
        this.initPhoneInput();
        this.underlineView = (ImageView)this.findViewById(R.id.conf_include_phone_number_underline);
        this.privacyCheck = (CheckBox)this.findViewById(R.id.hwmconf_verify_phone_privacy_check);
        // privacyCheck must be found first, since initPrivacyText dereferences it without a null
        // check.
        this.initPrivacyText();
    }

    public final void initPhoneInput() {
        // Unlike the other views, this cast result is used without a null check.
        this.phoneNumberEdit = (MultifunctionEditText)this.findViewById(R.id.conf_phone_number);
        this.phoneNumberEdit.setOnFocusChangeListener((v, hasFocus) -> {
            this.onPhoneFocusChanged(v, hasFocus);
        });
        this.phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                // The first block decides for China codes. For other codes the second block runs
                // afterwards and overrides it: 5 characters leave the button disabled and 6 enable
                // it. Every edit that enables the button also reports a phone_number_input event.
                if (StringUtil.isChinesePhone(PhoneVerification.this.countryCodeView.getText().toString(), editable.toString()) && NumberFormatter.isValidNumber(editable.toString())) {
                    ThreadManager.getInstance().reportEvent("AnonymousJoinConf", "phone_number_input", (JSONObject) null);
                    PhoneVerification.this.nextButton.setEnabled(true);
                } else {
                    PhoneVerification.this.nextButton.setEnabled(false);
                }

                if (!StringUtil.isChinaCountryCode(PhoneVerification.this.countryCodeView.getText().toString())) {
                    if (editable.toString().length() >= 6) {
                        ThreadManager.getInstance().reportEvent("AnonymousJoinConf", "phone_number_input", (JSONObject) null);
                        PhoneVerification.this.nextButton.setEnabled(true);
                    } else {
                        PhoneVerification.this.nextButton.setEnabled(false);
                    }
                }

            }
        });
    }

    public final void initPrivacyText() {
        this.privacyCheck.setText(new PrivacyTextBuilder().build());
        // Highlight color 0 is fully transparent, so tapping a link leaves no highlight.
        // LinkMovementMethod makes the link spans in the built text clickable.
        this.privacyCheck.setHighlightColor(0);
        this.privacyCheck.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public String getCountryCode() {
        // Returns "" when the label view was not found in the layout.
        return this.countryCodeView != null ? this.countryCodeView.getText().toString() : "";
    }

    public void setCountryCode(String code) {
        // Null or empty codes are ignored, so this setter cannot clear the code.
        if (!TextUtils.isEmpty(code) && this.countryCodeView != null) {
            this.countryCodeView.setText(code);
        }

    }

    public String getPhoneNumber() {
        return this.phoneNumberEdit != null ? this.phoneNumberEdit.getText().toString() : "";
    }

    public void setPhoneNumber(String phoneNumber) {
        // Null or empty numbers are ignored, so this setter cannot clear the field.
        if (!TextUtils.isEmpty(phoneNumber) && this.phoneNumberEdit != null) {
            this.phoneNumberEdit.setText(phoneNumber);
        }

    }

    public void setListener(PhoneVerification.Listener listener) {
        this.listener = listener;
    }

    // The click is passed through the UI hook, which ends in handleClick
    @Override
    public void onClick(View v) {
        try {
            // The component is passed as both this and target, with v as the single argument. The
            // args order (component, view, join point) matches handleClick's parameters.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            UiHook hook = UiHook.getInstance();
            Object[] args = {this, v, joinPoint};
            hook.invokeWithLog(new PhoneVerificationInvoker(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any throwable, checked or not, leave onClick without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Static target of the hook. The join point is unused, and without a listener even the privacy
     * toast is skipped.
     */
    public static final void handleClick(PhoneVerification verification, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (verification.listener != null) {
            if (id == R.id.conf_select_country_code) {
                verification.listener.onCountrySelectClicked();
            } else if (id == R.id.conf_btn_one) {
                if (!verification.privacyCheck.isChecked()) {
                    // The privacy and agreement strings are substituted into the need-agree
                    // template, and the result is shown centered for 2000 ms.
                    String showText = String.format(AppContextHolder.getAppContext().getString(R.string.hwmconf_need_agree_tips), AppContextHolder.getAppContext().getString(R.string.hwmconf_privacy), AppContextHolder.getAppContext().getString(R.string.hwmconf_agreement));
                    ToastBuilder.showText(showText, 2000, Gravity.CENTER);
                } else {
                    verification.listener.onNextClicked();
                }
            }
        }

    }

    public static void initStaticPart() {
        // Describes the public onClick(View) method so the hook can log which method ran.
        Factory factory = new Factory("PhoneVerification.java", PhoneVerification.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.huawei.hwmconf.presentation.view.component.PhoneVerification",
                "android.view.View", "view", "", "void"), 248);
    }

    /**
     * Toggles only the number-select view, not the country code label or its click area.
     */
    public void setCountryCodeSelectVisibility(int visibility) {
        if (this.numberSelectView != null) {
            this.numberSelectView.setVisibility(visibility);
        }

    }

    public void setNextBtnEnable(boolean enable) {
        if (this.nextButton != null) {
            this.nextButton.setEnabled(enable);
        }

    }

    public ViewModelHolder getComponentHelper() {
        return this.componentHelper;
    }

    public void setPhoneNumberUnderlineBackground(boolean hasFocus) {
        if (this.underlineView != null) {
            if (hasFocus) {
                // Uses the blue color resource while focused and the light gray one otherwise.
                this.underlineView.setImageDrawable(AppContextHolder.getAppResources().getDrawable(R.color.hwmconf_color_0d94ff));
            } else {
                this.underlineView.setImageDrawable(AppContextHolder.getAppResources().getDrawable(R.color.hwmconf_color_e9e9e9));
            }
        }

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the original throwable is thrown unchanged;
        // the declared return value is never produced.
        throw (T) thrown;
    }
}
