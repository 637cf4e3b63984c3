/*
 * Connects native SDK device, local-video and conference notifications to a ConfMeetingView. Three
 * callback objects pass audio route, camera, microphone, mic level, bandwidth and video-quality
 * events to handlers that update the view, and each handler skips the view when it is null.
 * stopVideo attaches those callbacks and the EventBus registration, and startVideo detaches them
 * and clears the main-thread Handler shared by all instances. A howling-muted EventBus event can
 * lead to a mute dialog, whose timeout runnable is posted on that Handler. setRotation turns
 * sensor degrees into a quarter-turn index and calls pauseVideo, which recomputes the camera
 * capture rotation.
 */
package unnamed;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import com.huawei.hwmcommonui.ui.popup.dialog.base.DialogUsageType;
import com.huawei.hwmconf.sdk.model.conf.entity.ConfType;
import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfDeviceNotifyCallback;
import com.huawei.hwmsdk.callback.simple.ConfMgrNotifyCallback;
import com.huawei.hwmsdk.callback.simple.VideoInfoNotifyCallback;
import com.huawei.hwmsdk.enums.AudioRouteType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.CameraPosition;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.DeviceStatus;
import com.huawei.hwmsdk.enums.HowlStatus;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.TMMBRMsgType;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class DeviceHelperImpl implements VideoViewController {
   private static final String TAG = "DeviceHelperImpl";

   /**
    * The target of every UI update. destroy sets it to null, so every use checks it first.
    */
   private ConfMeetingView meetingView ;

   /**
    * The last display rotation applied by pauseVideo. It starts at -1, so the first pauseVideo
    * call with any other screen rotation recomputes the capture rotation.
    */
   private int rotation = -1;

   /**
    * The last sensor orientation in degrees that setRotation accepted. It starts at -1.
    */
   private int orientation = -1;

   /**
    * The last mic input level sent to the view. It starts at -1, so the first real level is always
    * forwarded and repeats are dropped.
    */
   private int micLevel = -1;

   /**
    * Static, so all instances share it. startVideo calls removeCallbacksAndMessages(null) on it,
    * which also cancels a pending howling-dialog timeout posted by any instance.
    */
   private static Handler mainHandler;

   /**
    * Posted 10 seconds after the howling dialog is shown, and removed by either dialog button.
    * When it runs it posts a DialogUsageHolder for the howling dialog type on EventBus.
    */
   private static Runnable howlingTipsTimeoutRunnable;

   private ConfDeviceNotifyCallback deviceCallback = new ConfDeviceNotifyCallback() {
      
      @Override

      public void onDevicesHowlStatusNotify(HowlStatus status) {
         boolean isHowling;
         // Only IN_CALL_DETECT_HOWLS counts as howling. This callback only logs the status, and
         // the howling dialog is driven by HowlingMuteStateEvent instead.
         if (status == HowlStatus.IN_CALL_DETECT_HOWLS) {
            isHowling = true;
         } else {
            isHowling = false;
         }

         StringBuilder builder = new StringBuilder();
         builder.append(" onDevicesHowlStatusNotify isHowling: ");
         builder.append(isHowling);
         HCLog.i(TAG, builder.toString());
      }

      @Override
      public void onAudioRouteChanged(AudioRouteType type) {
         DeviceHelperImpl.this.handleSpeakerStatusChanged(type);
      }

      @Override
      public void onCameraStateChanged(DeviceStatus status) {
         DeviceHelperImpl.this.handleCameraStatusChanged(status);
      }

      @Override
      public void onMicInputLevelNotify(int level) {
         DeviceHelperImpl.this.handleMicLevelChanged(level);
      }

      @Override
      public void onMicStateChanged(boolean isOn) {
         // The SDK reports whether the mic is on, while the handler expects a mute flag, so the
         // value is inverted.
         DeviceHelperImpl.this.handleMicStatusChanged(!isOn);
      }

      @Override
      public void onNetJitterTMMBRNotify(TMMBRMsgType type) {
         // Null message types are dropped before they reach the handler.
         if (type != null) {
            DeviceHelperImpl.this.handleLowVideoBwNotify(type);
         }

      }
   };

   private VideoInfoNotifyCallback videoCallback = new VideoInfoNotifyCallback() {
      @Override
      public void onVideoNetQualityChanged(int userId, int quality) {
         DeviceHelperImpl.this.handleVideoNetQuality(quality);
      }
   };


   private ConfMgrNotifyCallback confMgrCallback = new ConfMgrNotifyCallback() {

      @Override
      public void onConfConnectedNotify(ConfConnectedInfo info) {
         DeviceHelperImpl.this.resumeVideo();
         // After a connect, the chat tip is refreshed first. The capture rotation is reapplied
         // only while a reconnect is pending and a view exists.
         if (ConfUiConfig.getInstance().isReconnectPending() && meetingView != null) {
            DeviceHelperImpl.this.setZoomLevel(meetingView.getScreenRotation());
         }

      }
   };


   public DeviceHelperImpl(ConfMeetingView view) {
      this.meetingView = view;
   }

   /**
    * Receives the auto-mute setting fetched in subscriberHowlingMuteState. Only true leads to a
    * check, and that check also requires more than one attendee when in a conference.
    */
   private void handleHowlAutoMute(Boolean isAutoMute) throws Throwable {
      if (isAutoMute) {
         this.checkHowlingMute(true);
      }
   }

   /**
    * Builds the howling-mute dialog with a title, a dismiss listener that records the finish time,
    * and two buttons. The dialog is shown, and the 10-second timeout posted, only when view is
    * non-null.
    */
   static void showHowlingMuteDialog(ConfMeetingView view) {
      DialogConfig dialogConfig = (new DialogConfig.DialogConfigBuilder()).title(AppContextHolder.getResources().getString(R.string.hwmconf_detection_screaming_mute_m)).dismissListener(new DialogInterface.OnDismissListener() {

         @Override
         public void onDismiss(DialogInterface dialog) {
            ConfUIState.getInstance().setHowlingMuteFinishTime(System.currentTimeMillis());
         }
      }).usageType(DialogUsageType.MEETING_HOWLING_MUTE_TIPS).addButton(new DialogButtonConfig(AppContextHolder.getResources().getString(R.string.hwmconf_no_detection_screaming), new DialogButtonConfig.ButtonClickListener() {
         @Override
         public void onClick(final Dialog dialog, final Button button, final int index) {
            // "No detection" button: turns audio off in the UI config, cancels the timeout, closes
            // the dialog and reports the choice.
            ConfUiConfig.getInstance().setAudioEnabled(false);
            DeviceHelperImpl.mainHandler.removeCallbacks(DeviceHelperImpl.howlingTipsTimeoutRunnable);
            view.dismissDialogByUsage(DialogUsageType.MEETING_HOWLING_MUTE_TIPS);
            ThreadManager.getInstance().reportEvent("InMeeting", "no_howling_tip", new JSONObject());
         }
      })).addButton(new DialogButtonConfig(AppContextHolder.getResources().getString(R.string.hwmconf_enable_audio), new DialogButtonConfig.ButtonClickListener() {
         @Override
         public void onClick(final Dialog dialog, final Button button, final int index) {
            // "Enable audio" button: cancels the timeout, connects audio and unmutes the speaker.
            // It then clears the conf-UI-shown flag and unmutes the mic only if unmuting is
            // allowed.
            DeviceHelperImpl.mainHandler.removeCallbacks(DeviceHelperImpl.howlingTipsTimeoutRunnable);
            NativeSDK.getDeviceMgrApi().setAudioState(AudioState.AUDIO_STATE_CONNECTED);
            view.dismissDialogByUsage(DialogUsageType.MEETING_HOWLING_MUTE_TIPS);
            SDKERR result = NativeSDK.getDeviceMgrApi().muteSpeaker(false);
            String tag = DeviceHelperImpl.TAG;
            StringBuilder builder = new StringBuilder();
            builder.append("open speaker by dialog button ");
            builder.append(result);
            HCLog.i(tag, builder.toString());
            ConfUIState.getInstance().setConfUiShown(false);
            if (DeviceHelperImpl.isUnmuteAllowed()) {
               DeviceHelperImpl.unmuteMicrophone(view);
            } else {
               HCLog.i(DeviceHelperImpl.TAG, "showHowlingMuteDialog no allowed UnMute");
               // When unmuting is not allowed, the mic button is synced from the SDK's real state
               // and a TextFlagPair(false, ...) event is posted.
               view.updateMicState(NativeSDK.getDeviceMgrApi().getMicState());
               EventBus.getDefault().post(new TextFlagPair(false, "showHowlingMuteDialog"));
            }

            view.reloadSpeakerBtn();
            ThreadManager.getInstance().reportEvent("InMeeting", "enable_voice", new JSONObject());
         }
      })).build();
      if (view != null) {
         view.showDialog(dialogConfig);
         // 10000 ms is 10 seconds. The same static runnable is reused, so showing the dialog again
         // adds one more pending post.
         mainHandler.postDelayed(howlingTipsTimeoutRunnable, 10000L);
      }
   }

   /**
    * A webinar audience member whom the host has not allowed to speak keeps the mic as it is, and
    * the view is refreshed from the SDK state. Everyone else is unmuted, and the view shows the
    * mic as on whatever muteMicrophone returns.
    */
   private static void unmuteMicrophone(ConfMeetingView view) {
      boolean isWebinar;
      if (ConfUiConfig.getInstance().getConfType() == ConfType.WEBINAR) {
         isWebinar = true;
      } else {
         isWebinar = false;
      }

      boolean isAudience;
      if (NativeSDK.getConfStateApi().getSelfRole() == ConfRole.ROLE_AUDIENCE) {
         isAudience = true;
      } else {
         isAudience = false;
      }

      boolean allowSpeak = NativeSDK.getConfStateApi().getSelfAllowSpeak();
      if (isWebinar && isAudience && !allowSpeak) {
         HCLog.i("DeviceHelperImpl", "unMute your microphone only after being allowed by the host");
         view.updateMicState(NativeSDK.getDeviceMgrApi().getMicState());
      } else {
         NativeSDK.getDeviceMgrApi().muteMicrophone(false);
         view.updateMicState(true);
      }

   }

   private void handleSpeakerStatusChanged(AudioRouteType type) {
      StringBuilder builder = new StringBuilder();
      builder.append(" handleSpeakerStatusChanged type: ");
      builder.append(type);
      HCLog.i(TAG, builder.toString());
      if (this.meetingView != null) {
         this.meetingView.updateAudioRoute(type);
      }

   }

   /**
    * Hosts and co-hosts may always unmute. Other participants follow the conference's allow-unmute
    * setting.
    */
   private static boolean isUnmuteAllowed() {
      boolean allowed;
      if (!ConfRoleUtil.isSelfHostOrCohost()) {
         allowed = NativeSDK.getConfStateApi().getConfIsAllowUnmute();
      } else {
         allowed = true;
      }

      return allowed;
   }

   /**
    * Acts only while the camera is on in the UI config. With checkAttendees set and the user in a
    * conference, a null attendee list counts as 0, and 0 or 1 attendees stop the check.
    */
   private void checkHowlingMute(boolean checkAttendees) {
      if (ConfUiConfig.getInstance().isCameraOn()) {
         if (checkAttendees && NativeSDK.getConfMgrApi().isInConf()) {
            List<AttendeeInfo> attendeeList = NativeSDK.getConfStateApi().getAttendeeList();
            int attendeeCount;
            if (attendeeList != null) {
               attendeeCount = attendeeList.size();
            } else {
               attendeeCount = 0;
            }

            if (attendeeCount <= 1) {
               return;
            }
         }

         if (this.meetingView != null) {
            // The dialog appears only while the conf UI is shown and howling mute is not already
            // active. The mic is shown as off and the speaker button is reloaded before the dialog
            // opens.
            if (ConfUIState.getInstance().isConfUiShownNow() && !ConfUIState.getInstance().isHowlingMuted()) {
               if (this.meetingView != null) {
                  this.meetingView.updateMicState(false);
                  this.meetingView.reloadSpeakerBtn();
                  showHowlingMuteDialog(this.meetingView);
               }
            } else {
               StringBuilder builder = new StringBuilder();
               builder.append("not showing ");
               builder.append(ConfUIState.getInstance().isHowlingMuted());
               HCLog.i(TAG, builder.toString());
            }

         }
      }
   }

   @Override
   public void setZoomLevel(int displayRotation) {
      // With auto camera direction off, computeRotation is used and the argument is ignored. With
      // it on, displayRotation is passed through unchanged.
      ConfOrientationHelper.setCaptureRotation(!RotationUtil.isAutoCameraDirection() ? this.computeRotation() : displayRotation);
   }

   @Override
   public void startVideo() {
      // Detaches everything that stopVideo attached, including the EventBus registration.
      NativeSDK.getDeviceMgrApi().removeConfDeviceNotifyCallback(deviceCallback);
      NativeSDK.getConfStateApi().removeLocalVideoInfoNotifyCallback(videoCallback);
      NativeSDK.getConfMgrApi().removeConfMgrNotifyCallback(confMgrCallback);
      EventBus.getDefault().unregister(this);
      // A null token removes every pending callback and message on the shared Handler, not only
      // those posted by this instance.
      mainHandler.removeCallbacksAndMessages((Object)null);
   }

   /**
    * Counterpart of startVideo: attaches the device, video and conference callbacks and registers
    * this with EventBus.
    */
   @Override
   public void stopVideo() {
      NativeSDK.getDeviceMgrApi().addConfDeviceNotifyCallback(this.deviceCallback);
      NativeSDK.getConfStateApi().addLocalVideoInfoNotifyCallback(this.videoCallback);
      NativeSDK.getConfMgrApi().addConfMgrNotifyCallback(this.confMgrCallback);
      EventBus.getDefault().register((Object)this);
   }

   @Override
   public void pauseVideo() {
      if (this.meetingView == null) {
         HCLog.e("DeviceHelperImpl", " checkRotation mInMeetingView is null ");
      } else {
         int displayRotation = this.meetingView.getScreenRotation();
         // Work is done only when the screen rotation differs from the last one applied. This
         // stops repeated sensor events from resetting the capture rotation.
         if (displayRotation != this.rotation) {
            if (this.meetingView.getActivity() != null) {
               LayoutUtil.getTargetScreenOrientation(this.meetingView.getActivity());
            }

            this.rotation = displayRotation;
            int captureRotation;
            // With auto camera direction on, the new rotation may be swapped for foldables by
            // adjustForMirror. With it off, the fixed rotation offset from computeRotation is
            // used.
            if (RotationUtil.isAutoCameraDirection()) {
               captureRotation = this.adjustForMirror(this.rotation);
            } else {
               captureRotation = this.computeRotation();
            }

            ConfOrientationHelper.setCaptureRotation(captureRotation);
         }

      }
   }

   @Override
   public void resumeVideo() {
      if (this.meetingView != null) {
         boolean hasUnread;
         // The unread-chat tip is shown only when the camera can be used and there is at least one
         // unread message.
         if (TupConfig.canUseCamera() && ImChatManager.getInstance().getUnreadCount() > 0) {
            hasUnread = true;
         } else {
            hasUnread = false;
         }

         this.meetingView.updateBottomChatTipsShow(hasUnread);
      }

   }

   /**
    * Mutes the microphone when isMute is true and unmutes it otherwise. Muting is always
    * attempted.
    */
   @Override
   public void setMirror(final boolean isMute) {
      String tag = TAG;
      StringBuilder builder = new StringBuilder();
      builder.append("set local mic mute: ");
      builder.append(isMute);
      HCLog.i(tag, builder.toString());
      // An unmute request during a conference is refused for anyone other than a host or co-host
      // while the conference forbids unmuting.
      if (!isMute && NativeSDK.getConfMgrApi().isInConf()) {
         boolean isHostOrCohost;
         label24: {
            ConfRole selfRole = NativeSDK.getConfStateApi().getSelfRole();
            if (selfRole == ConfRole.ROLE_COHOST || selfRole == ConfRole.ROLE_HOST) {
               isHostOrCohost = true;
               break label24;
            }

            isHostOrCohost = false;
         }

         if (!isHostOrCohost && !NativeSDK.getConfStateApi().getConfIsAllowUnmute()) {
            HCLog.i(tag, "setLocalMicMute failed  not Host or CoHost and unAllow UnMute");
            return;
         }
      }

      SDKERR result = NativeSDK.getDeviceMgrApi().muteMicrophone(isMute);
      // The view is updated only when the SDK call succeeds. On failure only the error code and
      // description are logged.
      if (result == SDKERR.SDKERR_SUCCESS) {
         if (this.meetingView != null) {
            this.meetingView.updateMicState(!isMute);
         }
      } else {
         StringBuilder errorBuilder = new StringBuilder();
         errorBuilder.append("muteMicrophone fail, error code: ");
         errorBuilder.append(result.getValue());
         errorBuilder.append(" error message: ");
         errorBuilder.append(result.getDescription());
         HCLog.e(tag, errorBuilder.toString());
      }

   }

   @Override
   public void setMuted(boolean isOpen) {
      // Opens the camera when isOpen is true and closes it otherwise.
      HCLog.i("DeviceHelperImpl", "openCamera isOpen" + isOpen);
      NativeSDK.getDeviceMgrApi().openCamera(isOpen);
   }

   private int computeRotation() {
      // Negative rotation counts as 0. If ROTATION_270's index were 3, a fixed rotation of 2 plus
      // a rotation of 3 would give 5, which wraps to 1. Only one 4 is subtracted.
      int result = RotationUtil.getFixedRotation() + Math.max(this.rotation, 0);
      if (result > DisplayRotation.ROTATION_270.getIndex()) {
         result -= 4;
      }

      return result;
   }

   private void handleCameraStatusChanged(DeviceStatus status) {
      boolean isOpen;
      if (status == DeviceStatus.DEVICE_ON) {
         isOpen = true;
      } else {
         isOpen = false;
      }

      StringBuilder builder = new StringBuilder();
      builder.append(" handleCameraStatusChanged isOpen: ");
      builder.append(isOpen);
      HCLog.i(TAG, builder.toString());
      if (this.meetingView == null) {
         return;
      }
      // The SDK may report the camera on without camera permission. In that case the camera is
      // closed and the view shows it off.
      if (isOpen) {
         isOpen = PermissionUtil.isCameraGranted();
         if (!isOpen) {
            NativeSDK.getDeviceMgrApi().openCamera(false);
         }
      }

      this.meetingView.updateCameraState(isOpen);
      if (this.meetingView.getCurrentFragment() instanceof ConfMainViewCallback) {
         // The event is dispatched only when the current fragment is a ConfMainViewCallback.
         ConfMessageDispatcher.getInstance().dispatch(400013, (Object)null);
      }

      // The chat tip is refreshed only during a conference, because it depends on whether the
      // camera can be used.
      if (NativeSDK.getConfMgrApi().isInConf()) {
         this.resumeVideo();
      }

   }

   private void handleLowVideoBwNotify(TMMBRMsgType type) {
      StringBuilder builder = new StringBuilder();
      builder.append(" handleLowVideoBwNotify msgType: ");
      builder.append(type);
      HCLog.i(TAG, builder.toString());
      // Only CAMERA_OFF and CAMERA_ON change the view. Any other message type is only logged.
      if (type == TMMBRMsgType.TMMBR_MSG_CAMERA_OFF) {
         if (this.meetingView != null) {
            this.meetingView.updateLowBandwidthCameraState(false);
         }
      } else if (type == TMMBRMsgType.TMMBR_MSG_CAMERA_ON && this.meetingView != null) {
         this.meetingView.updateLowBandwidthCameraState(true);
      }

   }

   private void handleMicStatusChanged(boolean isMute) {

      StringBuilder builder = new StringBuilder();
      builder.append(" handleMicStatusChanged isMute: ");
      builder.append(isMute);
      HCLog.i(TAG, builder.toString());
      // Runs before the flag is corrected below, so it sees the state as the SDK event reported
      // it.
      this.restoreSpeakerIfNeeded(isMute);
      if (NativeSDK.getConfStateApi().getConfIsConnected()) {
         // When connected, the mic counts as unmuted only if the event says unmuted and the SDK
         // mic state is also on. For example, an unmute event while getMicState is false is
         // treated as muted.
         if (!isMute && NativeSDK.getDeviceMgrApi().getMicState()) {
            isMute = false;
         } else {
            isMute = true;
         }

         StringBuilder realBuilder = new StringBuilder();
         realBuilder.append(" handleMicStatusChanged real isMute: ");
         realBuilder.append(isMute);
         HCLog.i(TAG, realBuilder.toString());
      }

      if (this.meetingView != null) {
         this.meetingView.updateMicState(!isMute);
      }

   }

   private void handleMicLevelChanged(int level) {
      // Identical levels in a row are skipped, which avoids redundant view updates.
      if (this.meetingView != null && level != this.micLevel) {
         this.micLevel = level;
         this.meetingView.updateMicInputLevel(level);
      }

   }

   private void restoreSpeakerIfNeeded(boolean isMute) {
      // Runs only on unmute while the conf-UI-shown flag is set. It clears the flag, records the
      // howling-mute finish time, unmutes the speaker and closes the howling dialog.
      if (!isMute && ConfUIState.getInstance().isConfUiShownNow()) {
         ConfUIState.getInstance().setConfUiShown(false);
         ConfUIState.getInstance().setHowlingMuteFinishTime(System.currentTimeMillis());
         SDKERR result = NativeSDK.getDeviceMgrApi().muteSpeaker(false);
         String tag = TAG;
         StringBuilder builder = new StringBuilder();
         builder.append("open speaker ");
         builder.append(result);
         HCLog.i(tag, builder.toString());
         if (this.meetingView != null) {
            this.meetingView.reloadSpeakerBtn();
            this.meetingView.dismissDialogByUsage(DialogUsageType.MEETING_HOWLING_MUTE_TIPS);
         }

      }
   }

   private void handleVideoNetQuality(int quality) {
      if (this.meetingView != null) {
         this.meetingView.updateVideoNetQuality(quality);
      }

   }

   @Override
   public void setRotation(int newOrientation) {
      // -1 is ignored and does not change the stored orientation.
      if (-1 != newOrientation) {
         int oldQuadrant = LayoutUtil.normalizeRotation(this.orientation);
         int newQuadrant = LayoutUtil.normalizeRotation(newOrientation);
         this.orientation = newOrientation;
         // The index is recomputed only when the normalized quadrant changes, or when the new
         // orientation normalizes to -1.
         if (oldQuadrant != newQuadrant || newQuadrant == -1) {
            int index;
            // Map the sensor orientation to a quarter-turn index
            if (newOrientation <= 315 && newOrientation >= 45) {
               if (newOrientation > 45 && newOrientation < 135) {
                  index = 1;
               } else if (newOrientation > 135 && newOrientation < 225) {
                  index = 2;
               } else if (newOrientation > 225 && newOrientation < 315) {
                  index = 3;
               } else {
                  index = 0;
               }
            } else {
               index = 0;
            }

            // The index only decides whether to call pauseVideo. pauseVideo then reads the screen
            // rotation itself rather than using this index.
            if (index != this.rotation) {
               this.pauseVideo();
            }
         }
      }

   }

   private int adjustForMirror(int rotationIndex) {
      // Takes effect only on an unfolded foldable using the front camera. In every other case the
      // index is returned unchanged.
      if (LayoutUtil.isFoldableDevice() && LayoutUtil.isUnfolded(AppContextHolder.getContext()) && NativeSDK.getDeviceMgrApi().getUsingCameraPosition() == CameraPosition.CAMERA_POSITION_FRONT) {
         // Indices 1 and 3 are swapped, for example 1 becomes 3. Indices 0 and 2 stay as they are.
         if (rotationIndex == 1 || rotationIndex == 3) {
            if (rotationIndex == 1) {
               rotationIndex = 3;
            } else {
               rotationIndex = 1;
            }
         }

         // The mirror preference defaults to true. It is set to false only when turning camera
         // mirroring off succeeds, so a failed call is tried again next time.
         boolean mirrorEnabled = PreferenceUtil.getBoolean("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR", true, AppContextHolder.getContext());
         if (mirrorEnabled) {
            if (CameraMirrorUtil.controlCameraMirror(false) == SDKERR.SDKERR_SUCCESS) {
               PreferenceUtil.putBoolean("mjet_preferences", "ENABLE_OR_DISABLE_MIRROR", false, AppContextHolder.getContext());
            }
         } else {
            HCLog.i("DeviceHelperImpl", "isOpenMirror false");
         }
      }

      return rotationIndex;
   }

   @Override
   public void destroy() {
      // The callbacks stay attached until startVideo. After this their handlers still run but skip
      // every view update.
      this.meetingView  = null;
   }


   /**
    * Runs on the main thread. Only muted events received while audio is enabled fetch the
    * auto-mute setting. The result is delivered on the main thread, and errors are only logged.
    */
   @Subscribe(
           threadMode = ThreadMode.MAIN
   )
   public void subscriberHowlingMuteState(HowlingMuteStateEvent event) {
      if (event != null) {
         if (event.isHowlingMuted()) {
            HCLog.i("DeviceHelperImpl", "subscriberHowlingMuteState");
            if (ConfUiConfig.getInstance().isAudioEnabled()) {
               BizApiRegistry.getPrivateConfigApi().isHowlAutoMute().observeOn(AndroidSchedulers.mainThread()).subscribe((autoMute) -> {
                  this.handleHowlAutoMute(autoMute);
               }, (error) -> {
                  HCLog.e("DeviceHelperImpl", error.toString());
               });
            }
         }
      }

   }

   static {
      // The Handler is bound to the main Looper, so the timeout runnable always runs on the UI
      // thread.
      mainHandler = new Handler(Looper.getMainLooper());
      howlingTipsTimeoutRunnable = new Runnable() {
         @Override
         public void run() {
            EventBus.getDefault().post(new DialogUsageHolder(DialogUsageType.MEETING_HOWLING_MUTE_TIPS));
         }
      };
   }

    @Override
    public void switchCamera() {
        // The capture rotation is reset to 0 before switching, and only when CameraHelper asks for
        // it.
        if (CameraHelper.getInstance().shouldResetRotation()) {
            ConfOrientationHelper.setCaptureRotation(0);
        }

        NativeSDK.getDeviceMgrApi().switchCamera();
    }
}
