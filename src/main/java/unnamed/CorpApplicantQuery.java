/*
 * Allows only one company applicant-list query in flight at a time, using a one-slot blocking
 * queue as a permit. Each call runs on a ThreadManager thread and waits to take the slot: up to 40
 * seconds for applicant status, 50 for reject status. If it cannot take the slot, it reports
 * failure on the main thread. Once it holds the slot, it forwards the query to the login API, and
 * either API callback passes the result on and then frees the slot.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.enums.CorpApplicantStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.QueryCorpApplicantListParam;
import com.huawei.hwmsdk.model.result.CorpApplicantList;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class CorpApplicantQuery {

    private static final String TAG = "QueryCorpApplicantQueue";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile CorpApplicantQuery instance = null;
    
    /**
     * Capacity 1: a full queue means a query is running, and the next offer blocks until that
     * query's callback polls the slot out.
     */
    private final BlockingQueue<Integer> queue = new ArrayBlockingQueue(1);

    public static CorpApplicantQuery getInstance() {
        if (null == instance) {
            synchronized (CorpApplicantQuery.class) {
                if (null == instance) {
                    instance = new CorpApplicantQuery();
                }
            }
        }
        return instance;
    }

    public void queryCorpApplicantList(QueryCorpApplicantListParam param, SdkCallback<CorpApplicantList> callback) {
        ThreadManager.getInstance().start(new Runnable() {
            public void run() {
                boolean result = false;
                try {
                    // Any other status leaves result false, so the call fails with SDKERR_UNKOWN
                    // without querying.
                    if (param.getStatus() == CorpApplicantStatus.APPLY_APPLICANT) {
                        result = queue.offer(0, 40L, TimeUnit.SECONDS);
                    } else if (param.getStatus() == CorpApplicantStatus.APPLY_REJECT) {
                        result = queue.offer(0, 50L, TimeUnit.SECONDS);
                    }
                } catch (InterruptedException e) {
                    HCLog.e(TAG, "Thread is interruted: " + e.toString());
                }

                if (!result) {
                    HCLog.e(TAG, " queryCorpApplicantList onFailed, BlockingQueue offer failed ");
                    // This failure is posted to the main thread. The API callbacks below reach the
                    // caller on whichever thread the login API invokes them.
                    MainThreadExecutor.getInstance().post(() -> callback.onFailed(SDKERR.SDKERR_UNKOWN));
                    return;
                }
                
                PrivateSdkApi.getLoginApi().queryCorpApplicantList(param, new SdkCallback<CorpApplicantList>() {
                    public void onSuccess(CorpApplicantList corpApplicantList) {
                        // The result is delivered before the slot is freed, so a query waiting in
                        // offer proceeds only after this callback returns.
                        callback.onSuccess(corpApplicantList);
                        try {
                            queue.poll(40L, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            HCLog.e(TAG, "Thread is interruted: " + e.toString());
                        }
                    }

                    public void onFailed(SDKERR sdkerr) {
                        callback.onFailed(sdkerr);
                        try {
                            queue.poll(40L, TimeUnit.SECONDS);
                        } catch (InterruptedException e) {
                            HCLog.e(TAG, "Thread is interruted: " + e.toString());
                        }
                    }
                });
            }
        });
    }
    
}
