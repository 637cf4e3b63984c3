/*
 * Handles joining a conference that clashes with another running conference, from detecting the
 * conflict to the retry. The conflict handlers build a JoinConfByIdParam with the stop-conflict
 * flag set, fill in the camera and mic settings asynchronously, and then show a dialog on the main
 * thread. Choosing the retry calls joinConfWithEndConflictConf, whose SDK callback reports the
 * result and then either opens the in-meeting screen or passes the error to the timeout presenter.
 * Failure tips appear as a dialog for restricted errors and as a toast otherwise.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmconf.presentation.constant.Constants;
import com.huawei.hwmconf.presentation.error.ErrorMessageFactory;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.common.RemindableSdkCallbackWithErrorData;
import com.huawei.hwmsdk.common.SdkCallbackWithErrorDataWrapper;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.model.param.ExternBaseJoinConfParam;
import com.huawei.hwmsdk.model.param.JoinConfByIdParam;
import com.huawei.hwmsdk.model.result.ConfConflictInfo;
import com.huawei.hwmsdk.model.result.ConfEndInfo;
import com.huawei.hwmsdk.model.result.JoinConfFailedInfo;
import com.huawei.hwmsdk.model.result.JoinConfResultInfo;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

public class JoinConfHelper {
   public static final String TAG = "JoinConfHelper";

   /**
    * Opens the in-meeting screen with whatever action ConfRouter has pending.
    */
   public static void handleJoinResult(JoinConfResultInfo resultInfo) {
      ConfRouter.startInMeetingActivity(ConfRouter.getPendingAction(), resultInfo);
   }

   public static void joinConfWithEndConflictConf(JoinConfByIdParam param) {
      HCLog.info(TAG, "joinConfWithEndConflictConf ");
      // Called before the join request is sent; a later failure reaches the same presenter through
      // onConfEnded.
      JoinConfTimeoutPresenter.getInstance().prepare();
      NativeSDK.getConfMgrApi().joinConfById(param, new SdkCallbackWithErrorDataWrapper<>(new RemindableSdkCallbackWithErrorData<JoinConfResultInfo, JoinConfFailedInfo>() {
            @Override
            public void onFailed(SDKERR sdkerr, JoinConfFailedInfo failedInfo) {
               HCLog.info(JoinConfHelper.getTag(), " joinConfWithEndConflictConf failed");
               // param is captured from the enclosing method; a null param reports an empty
               // conference id.
               ExternBaseJoinConfParam joinParam = param;
               String confId;
               if (joinParam != null) {
                  confId = joinParam.getConfId();
               } else {
                  confId = "";
               }

               // On failure the error's numeric value and description are reported, and the same
               // conference id goes to the timeout presenter.
               ThreadManager.getInstance().reportJoinResult(confId, 0, String.valueOf(sdkerr.getValue()), sdkerr.getDescription());
               JoinConfTimeoutPresenter.getInstance().onConfEnded(0, sdkerr, confId);
            }

            @Override
            public void onRemind(SDKERR sdkerr) {
               // A reminder shows the same tip as a join failure.
               JoinConfHelper.showRemind(sdkerr);
            }

            @Override
            public void onSuccess(JoinConfResultInfo resultInfo) {
               HCLog.info(JoinConfHelper.getTag(), " joinConfWithEndConflictConf success ");
               String confId;
               // A null result reports an empty id but is still passed to onJoinSuccess.
               if (resultInfo != null) {
                  confId = resultInfo.getConfId();
               } else {
                  confId = "";
               }

               ThreadManager.getInstance().reportJoinResult(confId, 0, "0", "");
               JoinConfHelper.onJoinSuccess(resultInfo);
            }
         }));
   }

   public static void showConflictDialog(JoinConfByIdParam param, ConfConflictInfo conflictInfo) {
      // With no conflict info nothing is reported and no dialog is shown.
      if (conflictInfo == null) {
         HCLog.error(TAG, "confConflictInfo is null");
      } else {
         ThreadManager.getInstance().reportConfConflict("ut_event_vmr_conf_conflict", null, conflictInfo.getConflictConfOwnerName());
         HCLog.info(TAG, "current Activity:" + ActivityTracker.getInstance().getResumeActivity());
         // When the user owns the conflicting conference, the positive button abandons the join by
         // clearing conference UI resources and posting CMS_ONLINE_CONF_IN_COMMUNAL on the
         // EventBus, while the negative button retries with the same param; the title is the
         // conflicting id grouped by StringUtil.groupByThree.
         if (conflictInfo.getIsConflictConfOwner()) {
            (new DialogBuilder(ActivityTracker.getInstance().getResumeActivity())).setMessage(conflictInfo.getConflictConfSubject()).setTitle(StringUtil.groupByThree(conflictInfo.getConflictConfId())).setCanceledOnTouchOutside(false).setPositiveListener((dialog, button, index) -> {
               dialog.dismiss();
               ConfUiConfig.getInstance().clearConfUiResource();
               EventBus.getDefault().post(new SdkResult(SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL, ""));
            }).setNegativeListener((dialog, button, index) -> {
               dialog.dismiss();
               joinConfWithEndConflictConf(param);
            }).showDialog();
         } else {
            (new NormalDialogBuilder(ActivityTracker.getInstance().getResumeActivity())).setMessage(String.format(AppContextHolder.getContext().getString(R.string.hwmconf_vmr_meeting_is_progress), conflictInfo.getConflictConfOwnerName())).setCancelable(false).setCanceledOnTouchOutside(false).setIconResId(17).setButtonWithDefaults(AppContextHolder.getContext().getString(R.string.hwmconf_conflict_i_know), (dialog, button, index) -> {
               // The non-owner dialog cannot be cancelled, so this single button is the only way
               // out; it abandons the join the same way as the owner's positive button.
               dialog.dismiss();
               ConfUiConfig.getInstance().clearConfUiResource();
               EventBus.getDefault().post(new SdkResult(SDKERR.CMS_ONLINE_CONF_IN_COMMUNAL, ""));
            }).show();
         }

      }
   }

   public static void handleEndConflict(ConfEndInfo endInfo) {
      // Both the end info and its conflict info must be present; otherwise only an error is
      // logged.
      if (endInfo != null && endInfo.getConflictInfo() != null) {
         joinConfWithConflict(endInfo.getConfId(), endInfo.getConfPwd(), endInfo.getConflictInfo());
      } else {
         HCLog.error(TAG, " joinConfConflict param or conflictInfo is null");
      }

   }

   /**
    * Same path as handleEndConflict, fed from a failed join instead of an ended conference.
    */
   public static void handleJoinFailedConflict(JoinConfFailedInfo failedInfo) {
      if (failedInfo != null && failedInfo.getConflictInfo() != null) {
         joinConfWithConflict(failedInfo.getConfId(), failedInfo.getConfPwd(), failedInfo.getConflictInfo());
      } else {
         HCLog.error(TAG, " joinConfConflict param or conflictInfo is null");
      }

   }

   public static void joinConfWithConflict(String confId, String confPwd, ConfConflictInfo conflictInfo) {
      PrivateSdkApi.getUtilsApi().startEvent("ut_index_common_join_conf");
      CorporateContactInfoModel myInfo = MyInfoCache.getInstance(AppContextHolder.getAppContext()).getMyInfoCached();
      JoinConfByIdParam param = new JoinConfByIdParam();
      String nickname;
      // Without cached info about the current user, the nickname is empty.
      if (myInfo == null) {
         nickname = "";
      } else {
         nickname = myInfo.getName();
      }

      // The speaker is always on; the camera and mic values are filled in below from the stored
      // settings.
      param.setConfPassword(confPwd).setIsStopConflictConf(true).setNickname(nickname).setConfId(confId);
      // zip pairs one value from each stored setting and writes both into param, and the dialog is
      // then shown on the main thread; if either source errors, only the error is logged and no
      // dialog appears.
      Observable.zip(BizApiRegistry.getConfSysDao().isTurnOnCamera(), BizApiRegistry.getConfSysDao().isTurnOnMic(), (camOn, micOn) -> {
         param.setIsCamOn(camOn).setIsMicOn(micOn).setIsSpkOn(true);
         return Boolean.TRUE;
      }).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
         showConflictDialog(param, conflictInfo);
      }, (error) -> {
         HCLog.error(TAG, error.toString());
      });
   }

   public static void onJoinSuccess(JoinConfResultInfo resultInfo) {
      handleJoinResult(resultInfo);
   }

   public static void showJoinFailureTip(SDKERR sdkerr) {
      // Falls back to the generic join-failure text when the factory has no message for the error.
      String message = ErrorMessageFactory.getMessageForError(sdkerr);
      if (TextUtils.isEmpty(message)) {
         message = AppContextHolder.getContext().getString(R.string.hwmconf_join_fail_tip);
      }

      // Errors in Constants.restrictedErrors get a dismissible dialog on the top activity; all
      // others get a toast on the app context.
      if (Constants.restrictedErrors.contains(sdkerr)) {
         (new NormalDialogBuilder(ActivityTracker.getInstance().getTopActivity())).setMessage(message).setCancelable(true).setCanceledOnTouchOutside(true).setButtonWithDefaults(AppContextHolder.getContext().getString(R.string.hwmconf_foundation_permission_dialog_confirm_string), (dialog, button, index) -> {
            dialog.dismiss();
         }).show();
      } else {
         ToastBuilder.getInstance().setContext(AppContextHolder.getAppContext()).setText(message).setOffset(2000).show();
      }

   }

   /**
    * Used by the anonymous SDK callback for its log tag.
    */
   public static String getTag() {
      return TAG;
   }

   public static void showRemind(SDKERR sdkerr) {
      showJoinFailureTip(sdkerr);
   }
}
