package unnamed;

import android.app.Activity;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;

import io.reactivex.rxjava3.core.Observable;

/**
 * The in-meeting difference handle (MeetingConfig.setInMeetingDifferenceHandle), also the SDK's
 * default user-detail provider: member details are looked up by number in the corporate
 * directory; the other callbacks change nothing.
 */
public class CallbackConfig implements UserDetailProvider {
    @Override
    public void onDetailChanged(Boolean value) {

    }

    @Override
    public Observable<CorporateContactInfoModel> queryUserDetail(NameLabelValue api) {
        return BizApiRegistry.getCorporateContactApi().queryUserDetailByNumber(api.getValue());
    }

    @Override
    public boolean isDetailEnabled() {
        return true;
    }

    @Override
    public void setCardVisible(boolean isVisible) {

    }

    @Override
    public void onDetailUpdated(String attendee, Boolean isEnabled) {

    }

    @Override
    public CharSequence getDisplayText() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {

    }

    @Override
    public void onSettings(ConfSettings attendee) {

    }

    @Override
    public void onValueChanged(String oldValue, Boolean newValue) {

    }
}
