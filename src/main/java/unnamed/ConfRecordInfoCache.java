/*
 * Keeps recording-consent state: conference ids this user agreed to, ids another party agreed to,
 * recording request models, and two volatile flags. Copy-on-write lists let readers iterate while
 * other threads add. onClear empties the three lists but leaves both flags and the never-show
 * preference as they are. The never-show choice is stored in shared preferences rather than in a
 * field, so clearing the cache does not reset it.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmfoundation.hook.api.ClearableApi;
import com.huawei.hwmlogger.HCLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfRecordInfoCache implements ClearableApi {
    public static final String TAG = "ConfRecordInfoCache";

    /**
     * The add methods check contains before adding and reject empty ids, so through them an id
     * appears at most once in each of these two lists.
     */
    public final CopyOnWriteArrayList<String> selfAgreed = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<String> otherAgreed = new CopyOnWriteArrayList<>();
    /**
     * Unlike the id lists, this one accepts duplicates; only null requests are skipped.
     */
    public final CopyOnWriteArrayList<RecordRequestModel> recordAgreements = new CopyOnWriteArrayList<>();

    public volatile boolean startRecordBySelf = false;

    public volatile boolean pendingFlag = false;

    /**
     * Resolved through ApiInstanceCache rather than held in a field here.
     */
    public static synchronized ConfRecordInfoCache getInstance() {
        return ApiInstanceCache.getInstance().getService(ConfRecordInfoCache.class, null);
    }

    public boolean isNeverShowSecureDialog() {
        return PreferenceUtil.getBoolean("mjet_preferences", "never_show_record_secure_dialog_again", false, AppContextHolder.getAppContext());
    }

    public void removeAgreement(String confId) {
        // Logs before the empty check, so even a rejected empty id shows up in the log.
        HCLog.info(TAG, " remove Agree confId:" + confId);
        if (TextUtils.isEmpty(confId)) {
            return;
        }

        selfAgreed.remove(confId);
        otherAgreed.remove(confId);
    }

    public void setNeverShowSecureDialog(boolean neverShow) {
        PreferenceUtil.putBoolean("mjet_preferences", "never_show_record_secure_dialog_again", neverShow, AppContextHolder.getAppContext());
    }

    public void setStartRecordBySelf(boolean startRecordBySelf) {
        HCLog.info(TAG, " setStartCloudRecordBySelf:" + startRecordBySelf);
        this.startRecordBySelf = startRecordBySelf;
    }

    @Override
    public void onClear() {
        HCLog.info(TAG, " ConfRecordInfoCache onClear.");
        otherAgreed.clear();
        selfAgreed.clear();
        recordAgreements.clear();
    }

    public void addOtherAgreement(String confId) {
        HCLog.info(TAG, " addOtherAgree add:" + confId);
        if (TextUtils.isEmpty(confId)) {
            return;
        }

        if (!otherAgreed.contains(confId)) {
            otherAgreed.add(confId);
        }
    }

    public void addSelfAgreement(String confId) {
        HCLog.info(TAG, " addSelfAgree add:" + confId);
        if (TextUtils.isEmpty(confId)) {
            return;
        }

        if (!selfAgreed.contains(confId)) {
            selfAgreed.add(confId);
        }
    }

    public boolean isOtherAgreed(String confId) {
        if (TextUtils.isEmpty(confId)) {
            return false;
        }

        return otherAgreed.contains(confId);
    }

    public boolean getPendingFlag() {
        return pendingFlag;
    }

    public boolean getStartRecordBySelf() {
        return startRecordBySelf;
    }

    /**
     * Returns this so a further call can be chained, for example
     * setPendingFlag(true).getPendingFlag().
     */
    public ConfRecordInfoCache setPendingFlag(boolean b) {
        pendingFlag = b;
        return this;
    }

    public void addRecordAgreement(RecordRequestModel recordRequest) {
        if (recordRequest == null) {
            return;
        }

        recordAgreements.add(recordRequest);
    }

    /**
     * Returns the live field rather than a copy, so callers see later additions and the effect of
     * onClear.
     */
    public List<RecordRequestModel> getRecordAgreements() {
        return recordAgreements;
    }
}
