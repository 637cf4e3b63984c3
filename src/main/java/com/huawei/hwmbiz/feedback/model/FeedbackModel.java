/*
 * Carries one feedback submission: description, screenshot paths, contact details, a log upload
 * flag, and afterwards the log size and obsUrl. The constructors cover full form feedback,
 * keyword-based quick feedback and log-only uploads. Setters fill logSize, obsUrl, feedbackDesc
 * and feedbackType later. The opt-prefixed getters and getKeyword shield callers from some null
 * fields. toString passes phone and email through StringUtil.maskByLength and
 * RouterUtil.resolveKeyA instead of printing them directly.
 */
package com.huawei.hwmbiz.feedback.model;

import android.text.TextUtils;

import com.huawei.hwmbiz.eventbus.FeedbackType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.RouterUtil;
import unnamed.StringUtil;

/**
 * 意见反馈的model
 */

public class FeedbackModel implements Serializable {
    public static final long serialVersionUID = 2376308736276224995L;

    public String userDesc;
    public List<String> imagesPath;
    public boolean needUploadLog;
    public String phone;
    public String email;
    public FeedbackType feedbackType;
    public String feedbackDesc;
    public boolean isAnonymous;
    public long logSize;
    public String obsUrl;
    public String content;

    public FeedbackModel(FeedbackType feedbackType, String desc, List<String> imagesPath, boolean needUploadLog,
            String phone, String email, boolean isAnonymous) {
        this.feedbackType = feedbackType;
        this.userDesc = desc;
        this.imagesPath = imagesPath;
        this.needUploadLog = needUploadLog;
        this.phone = phone;
        this.email = email;
        this.isAnonymous = isAnonymous;
    }

    /**
     * feedbackType must be non-null because its keyword is read here; e.g. content "no audio" with
     * keyword "k" gives userDesc "Content:no audio\n Keywords:k".
     */
    public FeedbackModel(FeedbackType feedbackType, String content, boolean needUploadLog) {
        this.feedbackType = feedbackType;
        this.content = content;
        this.userDesc = "Content:" + content + "\n Keywords:" + feedbackType.getKeyword();
        this.needUploadLog = needUploadLog;
    }

    /**
     * Every other field keeps its default: null strings and list, false flags, and logSize 0.
     */
    public FeedbackModel(boolean needUploadLog) {
        this.needUploadLog = needUploadLog;
    }

    public FeedbackModel() {

    }

    /**
     * 判断是否是快速反馈
     * @return 是否是快速反馈
     */
    public boolean isQuickFeedback() {
        List<FeedbackType> quickFeedbackTypeList = new ArrayList<>();
        quickFeedbackTypeList.add(FeedbackType.QUICK_FEEDBACK_BOOK_CONF_FAIL);
        quickFeedbackTypeList.add(FeedbackType.QUICK_FEEDBACK_CREATE_CONF_FAIL);
        quickFeedbackTypeList.add(FeedbackType.QUICK_FEEDBACK_JOIN_CONF_FAIL);
        quickFeedbackTypeList.add(FeedbackType.QUICK_FEEDBACK_JOIN_DATA_CONF_FAIL);
        quickFeedbackTypeList.add(FeedbackType.QUICK_FEEDBACK_LOGIN_FAIL);
        return quickFeedbackTypeList.contains(this.feedbackType);
    }

    public String getEmail() {
        return email;
    }

    public String getFeedbackDesc() {
        return feedbackDesc;
    }

    public FeedbackType getFeedbackType() {
        return feedbackType;
    }

    /**
     * Returns an empty string when no type is set, so callers need no null check.
     */
    public String getKeyword() {
        return feedbackType == null ? "" : feedbackType.getKeyword();
    }

    public long getLogSize() {
        return logSize;
    }

    public String getObsUrl() {
        return obsUrl;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isNeedUploadLog() {
        return needUploadLog;
    }

    /**
     * When imagesPath is null, a fresh empty list is returned and not stored, so items added to it
     * are lost.
     */
    public List<String> optImagesPath() {
        return imagesPath == null ? new LinkedList<String>() : imagesPath;
    }

    /**
     * Returns userDesc as is, which may be null, unlike optImagesPath.
     */
    public String optUserDesc() {
        return userDesc;
    }

    public void setFeedbackDesc(String feedbackDesc) {
        this.feedbackDesc = feedbackDesc;
    }

    public void setFeedbackType(FeedbackType feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setLogSize(long logSize) {
        this.logSize = logSize;
    }

    public void setObsUrl(String obsUrl) {
        this.obsUrl = obsUrl;
    }

    @Override
    public String toString() {
        // The keyword entry records only whether the keyword is empty, and images are reported as
        // a count rather than as paths.
        return new StringBuilder().append("FeedbackModel{")
                .append("userDesc='").append(userDesc).append('\'')
                .append(", imagesSize=").append(imagesPath == null ? 0 : imagesPath.size())
                .append(", needUploadLog=").append(needUploadLog)
                .append(", phone='").append(StringUtil.maskByLength(phone)).append('\'')
                .append(", email='").append(RouterUtil.resolveKeyA(email)).append('\'')
                .append(", keyword='").append(TextUtils.isEmpty(getKeyword())).append('\'')
                .append(", content='").append(content).append('\'')
                .append(", isAnonymous='").append(isAnonymous).append('\'')
                .append(", logSize='").append(logSize)
                .append('}').toString();
    }
}
