/*
 * A timer task that, when run, asks the MyInfoCache for the owner's application to query the
 * server again, and logs either success or the error. uploadContactInfo schedules it one second
 * after an upload succeeds.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

import java.util.TimerTask;

public class ContactUploadTask extends TimerTask {
    private final CorporateContactInfoImpl owner;

    public ContactUploadTask(CorporateContactInfoImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HCLog.info(CorporateContactInfoImpl.getTag(), "[uploadContactInfo] update my info");
        MyInfoCache.getInstance(CorporateContactInfoImpl.getApplication(owner)).queryServerObservable()
                .subscribe(model -> HCLog.info(CorporateContactInfoImpl.getTag(), "loadMyInfoFromUSG"),
                        throwable -> HCLog.error(CorporateContactInfoImpl.getTag(), throwable.toString()));
    }
}
