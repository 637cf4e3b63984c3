package com.huawei.hwmsdk.model.param;

import com.huawei.hwmsdk.enums.AnswerHelpType;

/**
 * AnswerHelpParam: plain data record. Setters store their argument and return this, so calls chain.
 */
public class AnswerHelpParam {
    public AnswerHelpType answerHelpType;

    public String askerBreakoutId;

    public AnswerHelpType getAnswerHelpType() {
        return answerHelpType;
    }

    public AnswerHelpParam setAnswerHelpType(AnswerHelpType answerHelpType) {
        this.answerHelpType = answerHelpType;
        return this;
    }

    public AnswerHelpParam setAskerBreakoutId(String askerBreakoutId) {
        this.askerBreakoutId = askerBreakoutId;
        return this;
    }
}
