/*
 * Mutable holder for one UpdateParamMsgType. The field is public, so the accessors and direct
 * access share one value, which is null until set.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.dataconf.entity.MeetingCommonParam;

public class UpdateParamHolder {
    public MeetingCommonParam.UpdateParamMsgType getUpdateParamMsgType() {
        return updateParamMsgType;
    }

    public void setUpdateParamMsgType(
            MeetingCommonParam.UpdateParamMsgType updateParamMsgType) {
        this.updateParamMsgType = updateParamMsgType;
    }

    public MeetingCommonParam.UpdateParamMsgType updateParamMsgType;

}
