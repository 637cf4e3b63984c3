/*
 * Carries the details of a connected conference as a mutable record: IDs, subject, join status,
 * media and server type, and a call-to-conference flag. Fields are public. Getters return fields
 * as stored, and setters assign and return this for chaining. Nothing is validated; unset
 * references stay null and isCallTransConf stays false.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.JoinStatusType;

public class ConfConnectedInfo
{
    /**
     * Stored separately from vmrConfId; neither is derived from the other.
     */
    public String confId;
    
    public String confSubject;
    
    //加入会议状态
    public JoinStatusType joinStatus;
    
    /**
     * 会议媒体类型
     */
    public ConfMediaType confMediaType;

    /**
     * Null until setConfServerType is called or the field is assigned directly.
     */
    public ConfServerType confServerType;
    
    //是否由呼叫转为会议
    public boolean isCallTransConf;

    //VMR会议ID
    public String vmrConfId; 

    public String getConfId()
    {
        return confId;
    }

    public ConfConnectedInfo setConfId(String confId)
    {
        this.confId = confId;
        return this;
    }

    public String getConfSubject()
    {
        return confSubject;
    }

    public ConfConnectedInfo setConfSubject(String confSubject)
    {
        this.confSubject = confSubject;
        return this;
    }

    public JoinStatusType getJoinStatus()
    {
        return joinStatus;
    }

    public ConfConnectedInfo setJoinStatus(JoinStatusType joinStatus)
    {
        this.joinStatus = joinStatus;
        return this;
    }

    public ConfMediaType getConfMediaType()
    {
        return confMediaType;
    }

    public ConfConnectedInfo setConfMediaType(ConfMediaType confMediaType)
    {
        this.confMediaType = confMediaType;
        return this;
    }

    public boolean getIsCallTransConf() {
        return isCallTransConf;
    }

    public ConfConnectedInfo setIsCallTransConf(boolean isCallTransConf) {
        // Only this flag changes, and it defaults to false.
        this.isCallTransConf = isCallTransConf;
        return this;
    }

    public ConfServerType getConfServerType() {
        return confServerType;
    }

    public ConfConnectedInfo setConfServerType(ConfServerType confServerType) {
        this.confServerType = confServerType;
        return this;
    }

    public String getVmrConfId() {
        return vmrConfId;
    }

    public ConfConnectedInfo setVmrConfId(String vmrConfId) {
        // Returning this lets the call chain with the other setters.
        this.vmrConfId = vmrConfId;
        return this;
    }

}
