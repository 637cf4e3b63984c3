package com.huawei.hwmbiz.feedback;

import android.app.Activity;

import com.huawei.hwmbiz.eventbus.FeedbackType;
import com.huawei.hwmbiz.feedback.model.FeedbackModel;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/**
 * Feedback and log uploads: each submit or upload emits true once it succeeded.
 */
public interface FeedbackApi {
    Observable<Boolean> submitForwardlyFeedback(FeedbackModel feedbackModel);

    Observable<Boolean> submitEmailFeedback(Activity activity, String emailAddress);

    Observable<Boolean> submitQuickFeedback(FeedbackType type, String desc);

    Observable<Boolean> submitConfKeyLog(String httpUrl, String logPath);

    Observable<Boolean> uploadCrashLog(List<String> pathList, String zipName);

    Observable<Boolean> uploadMediaTraceLog(List<String> pathList);

    /**
     * Packs the feedback files under path into a zip and returns the zip's path.
     */
    String compressFeedbackFile(String path, String keyword, boolean isAnonymous);
}
