/*
 * Starts the in-meeting screen. joinConferenceWithUI checks its inputs and packs the conference
 * id, code, media type and initial mic, camera and earpiece choices into an Intent for
 * InMeetingActivity. It launches that Intent through a PendingIntent. A process-wide singleton
 * also holds a user-info provider and an invite handler that other code reads through getters.
 * Failures are only logged, and the caller gets no result.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.api.LocalUserInfoProvider;
import com.huawei.cloudservice.mediaserviceui.conference.activity.InMeetingActivity;

public class ConferenceLauncher {

    public static final String TAG = "x74";

    public LocalUserInfoProvider userInfoProvider;

    public ConferenceInviteHandler callback;

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first used, and JVM class
     * initialization makes that happen once even under concurrent calls.
     */
    public static class InstanceHolder {
        public static final ConferenceLauncher INSTANCE = new ConferenceLauncher();

        private InstanceHolder() { }

        public static ConferenceLauncher getInstance() {
            return INSTANCE;
        }
    }

    public static ConferenceLauncher getInstance() {
        return InstanceHolder.getInstance();
    }


    public LocalUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }


    public ConferenceInviteHandler getCallback() {
        return callback;
    }

    /**
     * Same as joinConferenceWithUI with executeAfterReqPermission set to false.
     */
    public void joinConference(Context context, String conferenceId, String conferenceCode,
        boolean video, boolean audio, boolean earPhone, int mediaType) {
        joinConferenceWithUI(context, conferenceId, conferenceCode, video, audio, earPhone,
                mediaType, false);
    }

    /**
     * 入会并显示会议界面
     *
     * @param context 上下文
     * @param conferenceId 会议Id
     * @param conferenceCode 会议验证码
     * @param video 打开摄像头
     * @param audio 打开麦克风
     * @param earPhone 是否启用听筒
     * @param mediaTypeValue 会议类型
     * @param executeAfterReqPermission SDK处理权限的方式
     */
    public void joinConferenceWithUI(
        Context context,
        String conferenceId,
        String conferenceCode,
        boolean video,
        boolean audio,
        boolean earPhone,
        int mediaTypeValue,
        boolean executeAfterReqPermission) {
        if (context == null) {
            Logger.e(TAG, "context is null");
            return;
        }
        // Empty ids are rejected as well as null ones, since TextUtils.isEmpty covers both.
        if (TextUtils.isEmpty(conferenceId)) {
            Logger.e(TAG, "conference id is null");
            return;
        }

        try {
            Intent intent = new Intent(context, InMeetingActivity.class);
            //ServiceId
            intent.putExtra("service_id", ConferenceJoiner.getInstance().getAppId());
            //会议ID
            intent.putExtra("conference_id", conferenceId);
            // 会议类型
            intent.putExtra("conference_media_type", mediaTypeValue);
            //会议验证码
            if (!TextUtils.isEmpty(conferenceCode)) {
                // The extra is omitted for a null or empty code, so the activity sees it as absent
                // rather than empty.
                intent.putExtra("conference_code", conferenceCode);
            }
            //是否开麦
            intent.putExtra("init_enable_mic", audio);
            //是否开摄像头
            intent.putExtra("init_enable_camera", video);
            //是否启用听筒
            intent.putExtra("conference_ear_phone", earPhone);
            //SDK处理权限的方式
            intent.putExtra("execute_after_request_permission", executeAfterReqPermission);
            //通过非Activity类启动AC，给AC添加from标识
            if (!(context instanceof Activity)) {
                // Marks launches from a non-Activity context, such as a service, so the started
                // activity can tell where it was started from.
                intent.putExtra("init_from", "FloatingConfService");
            }
            // NEW_TASK is required to start an activity from a non-Activity context. CLEAR_TOP
            // brings an existing InMeetingActivity in the task to the front and finishes the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
                // send() throws CanceledException if the PendingIntent has been cancelled; that is
                // logged and the join then does nothing.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent ,SystemCompat.getPendingIntentFlags());
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                Logger.e(TAG, "joinConferenceWithUI failed");
            }
        }catch (Throwable e) {
            // Catches any Throwable from building or sending the Intent and logs only its message,
            // which can be null.
            Logger.e(TAG, e.getMessage());
        }
    }



    public void setCallback(ConferenceInviteHandler callback) {
        this.callback = callback;
    }
}
