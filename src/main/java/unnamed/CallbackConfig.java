package unnamed;

import android.app.Activity;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;

import io.reactivex.rxjava3.core.Observable;

/**
 * This app's in-meeting difference handle (MeetingConfig.setInMeetingDifferenceHandle): member
 * details are looked up by number in the corporate directory; the card and detail notifications
 * change nothing in this app and are only logged.
 */
public class CallbackConfig implements UserDetailProvider {
    public static final String TAG = "CallbackConfig";

    @Override
    public void onDetailChanged(Boolean value) {
        LogFileManager.logInfo(TAG, "onDetailChanged: " + value);
    }

    @Override
    public Observable<CorporateContactInfoModel> queryUserDetail(NameLabelValue number) {
        return BizApiRegistry.getCorporateContactApi().queryUserDetailByNumber(number.getValue());
    }

    @Override
    public boolean isDetailEnabled() {
        return true;
    }

    @Override
    public void setCardVisible(boolean isVisible) {
        LogFileManager.logInfo(TAG, "setCardVisible: " + isVisible);
    }

    @Override
    public void onDetailUpdated(String attendee, Boolean isEnabled) {
        LogFileManager.logInfo(TAG, "onDetailUpdated, video: " + isEnabled);
    }

    @Override
    public CharSequence getDisplayText() {
        // No extra text is shown on the member card.
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        LogFileManager.logInfo(TAG, "onAttach: " + (activity == null ? "null" : activity.getClass().getSimpleName()));
    }

    @Override
    public void onSettings(ConfSettings settings) {
        LogFileManager.logInfo(TAG, "onSettings");
    }

    @Override
    public void onValueChanged(String oldValue, Boolean newValue) {
        LogFileManager.logInfo(TAG, "onValueChanged, video: " + newValue);
    }
}
