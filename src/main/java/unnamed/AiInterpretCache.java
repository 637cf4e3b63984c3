/*
 * Records which conference ids have been confirmed for AI interpretation. The shared instance
 * comes from ApiInstanceCache. markConfirmed adds an id once, isNotConfirmed checks whether it is
 * absent, and onClear empties the list.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmfoundation.hook.api.ClearableApi;
import com.huawei.hwmlogger.HCLog;

import java.util.concurrent.CopyOnWriteArrayList;

public class AiInterpretCache implements ClearableApi {
    public static final String TAG = "ConfAIInterpretCache";


    public static synchronized AiInterpretCache getInstance()
    {
        return ApiInstanceCache.getInstance().getService(AiInterpretCache.class, null);
    }

    public final CopyOnWriteArrayList<String> confIds = new CopyOnWriteArrayList<>();


    /**
     * A null or empty id returns false, so callers treat it as already confirmed and take no
     * further action for it.
     */
    public boolean isNotConfirmed(String confId){
        if (TextUtils.isEmpty(confId)) {
            return false;
        }
        return  !confIds.contains(confId);
    }

    public void markConfirmed(String confId){
        HCLog.info(TAG," AIInterpretConfirm confId:"+ StringUtil.groupByThree(confId));
        if (TextUtils.isEmpty(confId)) {
            return;
        }

        if (!confIds.contains(confId)){
            confIds.add(confId);
        }


    }


    @Override
    public void onClear() {
        confIds.clear();
    }
}
