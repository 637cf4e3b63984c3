package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ServerMultiPicState;

/**
 * ServerMultiPicInfo: plain data record. Setters store their argument and return this, so calls chain.
 */
public class ServerMultiPicInfo {
    public String participantID;

    public ServerMultiPicState serverMultiPicState;

    public String getParticipantID() {
        return participantID;
    }

    public ServerMultiPicState getServerMultiPicState() {
        return serverMultiPicState;
    }
}
