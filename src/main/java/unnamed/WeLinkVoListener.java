/*
 * Single-method callback that is handed an updated value object.
 */
package unnamed;

import com.huawei.cloudservice.mediaserviceui.conference.bean.WeLinkVo;

public interface WeLinkVoListener {
    void onWeLinkVoUpdated(WeLinkVo weLinkVo);
}
