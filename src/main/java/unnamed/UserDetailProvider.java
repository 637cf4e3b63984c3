package unnamed;

import android.app.Activity;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;

import io.reactivex.rxjava3.core.Observable;

/**
 * Supplies details of a meeting member (looked up by number) and is told when the detail card is
 * shown, changed or attached to an activity.
 */
public interface UserDetailProvider {
    void onDetailChanged(Boolean value);

    Observable<CorporateContactInfoModel> queryUserDetail(NameLabelValue number);

    boolean isDetailEnabled();

    void setCardVisible(boolean isVisible);

    void onDetailUpdated(String attendee, Boolean isEnabled);

    CharSequence getDisplayText();

    void onAttach(Activity activity);

    void onSettings(ConfSettings settings);

    void onValueChanged(String oldValue, Boolean newValue);
}
