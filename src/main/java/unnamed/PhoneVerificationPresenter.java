/*
 * Runs the phone-number step of an anonymous join: it keeps the number page and the country-code
 * list in sync, saves the entered values, asks for slider verification and routes to the code
 * input page. handleIntent subscribes to the saved country code and phone number and fills the
 * view from them. onNextClicked copies the view's inputs into countryCode and phoneNumber, starts
 * requestSliderImage and saves both values. The inherited fields random, autoRefreshEnabled,
 * countryCode and phoneNumber, plus sliderShowing, are set by the sticky event handler and the
 * input paths. onSliderImageLoaded and onCodeSent then pass them to goRoutePhoneVerifyInput. Once
 * onDestroy clears the view, each method skips its view updates.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.huawei.hwmconf.presentation.view.component.CountryCode;
import com.huawei.hwmconf.presentation.view.component.PhoneVerification;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.model.result.GetSliderResultInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Drives the phone-number page and the country-code picker. It registers with EventBus.getDefault() in the
 * constructor and unregisters in onDestroy; keep those two calls paired.
 */
public class PhoneVerificationPresenter extends BasePhoneVerificationPresenter implements PhoneVerification.Listener,
        CountryCode.OnCountryCodeSelectedListener {
    public static final String TAG = "PhoneVerificationPresenter";

    /**
     * True while the phone page is shown; setPageVisibility keeps it in step, and onBackPressed
     * uses it to choose between leaving and closing the country list.
     */
    public boolean isPhonePageVisible = true;

    public PhoneNumberView view;

    /**
     * boolean value: true means allow showing country code select
     */
    public boolean isCountryCodeEnabled = true;

    /**
     * The anonymous join's microphone choice, carried to the code input page with the meeting ID
     * (random) and the camera choice (autoRefreshEnabled) from AnonymousJoinConfInfoEvent.
     */
    public boolean sliderShowing = true;

    /**
     * Subscription to the saved country code; replaced on each observeCountryCode call and
     * disposed in onDestroy.
     */
    private Disposable countryCodeDisposable;

    /**
     * Subscription to the saved phone number; replaced on each observePhoneNumber call and
     * disposed in onDestroy.
     */
    private Disposable phoneNumberDisposable;

    public PhoneVerificationPresenter(PhoneNumberView view) {
        super(view);
        this.view = view;
        EventBus.getDefault().register(this);
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Called when input phone number text is focus changed.
     *
     * @param et    EditText
     * @param focus focus changed or not
     */
    @Override
    public void onPhoneFocusChanged(final EditText et, final boolean focus) {
        // A missing EditText is ignored; only the underline style follows the focus.
        if (view == null || et == null) {
            return;
        }
        view.setPhoneNumberUnderlineBackground(focus);
    }

    @Override
    public void onCountryCodeSelected(String code) {
        if (view == null) {
            return;
        }
        // Shows the chosen code, hides the country list toolbar and, through setPageVisibility,
        // returns to the phone page.
        view.showCountryCode(code);
        view.setupCountryCodeToolbar(View.GONE);
        // Next is enabled only for a non-China code with a non-empty number; selecting a China
        // code disables it here whatever the number is.
        if (!StringUtil.isChinaCountryCode(code)) {
            if ("".equals(view.getPhoneNumber())) {
                view.setNextBtnEnable(false);
            } else {
                view.setNextBtnEnable(true);
            }
        } else {
            view.setNextBtnEnable(false);
        }
        setPageVisibility(View.VISIBLE);
    }

    @Override
    public void onNextClicked() {
        HCLog.info(TAG, " userClick next btn");
        // The usage event is reported even when the view is already gone.
        ThreadManager.getInstance().report("AnonymousJoinConf", "next_step", (JSONObject) null);
        if (view == null) {
            return;
        }
        // Loading is dismissed by onCodeSent, or by onSliderImageLoaded when the slider images are
        // missing.
        view.showLoading();

        // These fields are captured before the slider check; onCodeSent and onSliderImageLoaded
        // later pass them to goRoutePhoneVerifyInput.
        countryCode = view.getCountryCode();
        phoneNumber = view.getPhoneNumber();
        requestSliderImage();

        // The two values are saved independently of the slider request; a failed save is only
        // logged.
        SysConfigDaoImpl.getInstance(AppContextHolder.getAppContext())
                .savePhoneNumber(view.getPhoneNumber())
                .subscribe(success -> {
                    HCLog.info(TAG, "savePhoneNumber result: " + success);
                }, error -> {
                    HCLog.error(TAG, error.toString());
                });

        SysConfigDaoImpl.getInstance(AppContextHolder.getAppContext())
                .saveCountryCode(view.getCountryCode())
                .subscribe(success -> {
                    HCLog.info(TAG, "saveCountryCode result: " + success);
                }, error -> {
                    HCLog.error(TAG, error.toString());
                });
    }

    @Override
    public void onCountrySelectClicked() {
        if (view != null) {
            if (isCountryCodeEnabled) {
                // Hiding the phone page also clears isPhonePageVisible, so a back press then
                // closes the list instead of leaving.
                setPageVisibility(View.GONE);
                view.loadCountryList();

                // If the config item not allow showing country code, clicking the button to show it will not work
                view.setupCountryCodeToolbar(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSliderImageLoaded(GetSliderResultInfo sliderInfo) {
        HCLog.info(TAG, " checkNeedSliderAuth success");
        if (view != null) {
            // A null result or a missing shadow or slider image name skips the slider and goes
            // straight to code input with the current values.
            if (sliderInfo == null || TextUtils.isEmpty(sliderInfo.getShadowImageName())
                    || TextUtils.isEmpty(sliderInfo.getSliderImageName())) {
                // There is the case when there is wrong with getting slider image info
                view.dismissLoading();
                view.goRoutePhoneVerifyInput(random, countryCode, phoneNumber, autoRefreshEnabled, sliderShowing);
            } else {
                // Otherwise the slider dialog is shown and the loading indicator stays up.
                showSliderDialog(sliderInfo);
            }
        }
    }

    /**
     * Only stores the values; they take effect at the next goRoutePhoneVerifyInput call.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeAnonymousJoinConfInfoState(AnonymousJoinConfInfoEvent event) {
        HCLog.info(TAG, " get AnonymousJoinConfInfo");
        // Sticky delivery means an event posted before this presenter registered still arrives as
        // soon as the constructor registers.
        random = event.getConfId();
        autoRefreshEnabled = event.isCameraOn();
        sliderShowing = event.isMicOn();
    }

    @Override
    public void onCodeSent() {
        if (view != null) {
            // All overlays are cleared and auto refresh stopped before routing, so none is left
            // over the next page.
            view.dismissLoading();
            finishAutoRefresh();
            view.updateVerifyResult(true);
            view.dismissSliderDialog();
            view.goRoutePhoneVerifyInput(random, countryCode, phoneNumber, autoRefreshEnabled, sliderShowing);
        }
    }

    public void onBackPressed() {
        HCLog.info(TAG, " onBackPressed ");
        if (view != null) {
            // From the phone page, back leaves for the anonymous join page with random, the
            // conference ID from the sticky event; from the country list it only closes the list.
            if (isPhonePageVisible) {
                view.goRouteAnonymousJoinConf(random);
            } else {
                view.setupCountryCodeToolbar(View.GONE);
                setPageVisibility(View.VISIBLE);
            }
        }
    }

    public void onDestroy() {
        // Stops auto refresh and disposes both subscriptions so no callback reaches the view after
        // it is cleared.
        finishAutoRefresh();
        if (countryCodeDisposable != null) {
            countryCodeDisposable.dispose();
        }
        if (phoneNumberDisposable != null) {
            phoneNumberDisposable.dispose();
        }
        view = null;
        EventBus.getDefault().unregister(this);
    }

    public final void setPageVisibility(final int visibility) {
        if (view != null) {
            view.setupPhoneVerificationToolbar(visibility);
            // Only View.VISIBLE counts as visible; GONE and INVISIBLE both mark the page hidden.
            isPhonePageVisible = (visibility == View.VISIBLE);
        }
    }

    private void setPhoneNumber2(final String number) throws Throwable {
        if (null != view) {
            // Null or empty input shows an empty number and disables Next; phoneNumber still takes
            // the raw value, which may be null.
            if (TextUtils.isEmpty(number)) {
                view.showPhoneNumber("");
            } else {
                view.showPhoneNumber(number);
            }
            phoneNumber = number;
            view.setNextBtnEnable(!TextUtils.isEmpty(number));
        }
    }

    private void setCountryCode3(final String code) throws Throwable {
        if (null != view) {
            if (TextUtils.isEmpty(code)) {
                // Without a saved code the view shows +86, while countryCode keeps whatever value
                // it held.
                view.showCountryCode("+86");
            } else {
                countryCode = code;
                view.showCountryCode(code);
            }
        }
    }

    /**
     * observe change of country code selected by user
     */
    public final void observeCountryCode() {
        // Disposing the old subscription first keeps a single observer, so repeated handleIntent
        // calls do not stack callbacks.
        if (countryCodeDisposable != null) {
            countryCodeDisposable.dispose();
        }
        // Results are moved to the main thread because setCountryCode3 updates the view; errors
        // are only logged.
        countryCodeDisposable = SysConfigDaoImpl.getInstance(AppContextHolder.getAppContext())
                .getCountryCode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(code -> {
                    setCountryCode3(code);
                }, error -> {
                    HCLog.error(TAG, error.toString());
                });
    }

    /**
     * observe change of phone number input by user
     */
    public final void observePhoneNumber() {
        if (phoneNumberDisposable != null) {
            phoneNumberDisposable.dispose();
        }
        // Results are moved to the main thread because setPhoneNumber2 updates the view and the
        // Next button; errors are only logged.
        phoneNumberDisposable = SysConfigDaoImpl.getInstance(AppContextHolder.getAppContext())
                .getPhoneNumber()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    setPhoneNumber2(number);
                }, error -> {
                    HCLog.error(TAG, error.toString());
                });
    }

    public void handleIntent(Intent intent) {
        // A null intent skips everything, including the subscriptions.
        if (intent == null) {
            return;
        }
        // Each call subscribes again, replacing the previous subscriptions.
        observeCountryCode();
        observePhoneNumber();
        // Only the exact string "true" enables the picker; without the extra the previous setting
        // is kept.
        if (intent.hasExtra("enableCountryCode")) {
            isCountryCodeEnabled = intent.getStringExtra("enableCountryCode").equals("true");
        }
        if (view != null) {
            // Next starts disabled; the phone number observer enables it later if a non-empty
            // saved number arrives.
            view.setNextBtnEnable(false);
            view.setCountryCodeSelectVisibility(isCountryCodeEnabled ? View.VISIBLE : View.GONE);
        }
    }
}
