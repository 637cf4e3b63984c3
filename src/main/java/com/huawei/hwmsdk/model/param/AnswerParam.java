package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AnswerType;

/**
 * AnswerParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AnswerParam {
    public AnswerType answerType;

    public int userId;

    public AnswerType getAnswerType() {
        return answerType;
    }

    public AnswerParam setAnswerType(AnswerType answerType) {
        this.answerType = answerType;
        return this;
    }

    public AnswerParam setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
