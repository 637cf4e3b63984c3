/*
 * Callback contract that receives a conference creation's success flag together with its response.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.bean.CreateConfResponse;

public interface CallCreateResultCallback {
    void onCreateResult(boolean isSuccess, CreateConfResponse response);
}
