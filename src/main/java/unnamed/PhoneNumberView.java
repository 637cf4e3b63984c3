package unnamed;

/**
 * The phone number page (PhoneVerificationActivity): the number and country code, the number page
 * and the country code page, and the routes on to the code input or back to the join.
 */
public interface PhoneNumberView extends PhoneVerificationView {
    String getCountryCode();

    String getPhoneNumber();

    /**
     * Shows (View.VISIBLE) or hides the number page with its title bar.
     */
    void setupPhoneVerificationToolbar(int visibility);

    /**
     * Shows (View.VISIBLE) or hides the country code page with its title bar.
     */
    void setupCountryCodeToolbar(int visibility);

    void setNextBtnEnable(boolean enable);

    void setCountryCodeSelectVisibility(int visibility);

    void setPhoneNumberUnderlineBackground(boolean showNormal);

    void showCountryCode(String label);

    void showPhoneNumber(String number);

    void loadCountryList();

    void goRoutePhoneVerifyInput(String confId, String countryCode, String phoneNumber, boolean isOpenCamera,
            boolean isOpenMic);

    void goRouteAnonymousJoinConf(String confId);
}
