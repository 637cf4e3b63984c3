/*
 * Incoming-conference screen. It reads a NotifyData from the "confInfo" extra, shows it in a
 * ConfIncomingController and rings. It closes after 30 seconds, or for ad hoc conferences when the
 * 65-second TokenTaskScheduler countdown calls refresh. While open it listens on EventBus for IM
 * events about the same conference and closes on accept, busy or cancel. It also shows over the
 * lock screen and turns the screen on. onDestroy undoes the ringing, timers, listener,
 * subscription and joiner flag only when onCreate got far enough to build the controller.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.WindowManager;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.conference.bean.NotifyData;
import com.huawei.cloudservice.mediaserviceui.conference.view.ConfIncomingController;

import unnamed.ConferenceDataManager;
import unnamed.ConfUiType;
import unnamed.SystemCompat;
import unnamed.ImEvent;
import unnamed.CallManager;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ServiceRegistry;
import unnamed.ConferenceJoiner;
import unnamed.RingtonePlayer;
import unnamed.Refreshable;
import unnamed.TokenTaskScheduler;
import unnamed.StatusBarUtils;
import unnamed.JsonUtils;
import unnamed.ImCallManager;

public class ConfIncomingActivity extends Activity implements Refreshable {
  public static final String TAG = ConfIncomingActivity.class.getSimpleName();
  /**
   * The main-looper handler runs finishRunnable for the 30-second auto close; onDestroy removes it
   * so it cannot fire after teardown.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());
  public final Runnable finishRunnable = () -> finish();
  public ConfIncomingController controller;
  public NotifyData notifyData;



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ServiceRegistry.getInstance().getRequestLauncher()
        .launchForResult(this, 0);
    StatusBarUtils.setLightStatusBar(this, getWindow());
    notifyData = (NotifyData) getIntent().getSerializableExtra("confInfo");
    // Missing data or an empty conference ID ends the screen before anything is registered, which
    // leaves controller null for onDestroy.
    if (notifyData == null || TextUtils.isEmpty(notifyData.getConfId())) {
      finish();
      Logger.i(TAG, "ConfIncoming confInfo == null:%s", notifyData);
      return;
    }
    controller = new ConfIncomingController(this);
    controller.setConfInfo(notifyData);
    setContentView(controller);
    RingtonePlayer.getInstance()
        .playRingWithDefaultStream(true, true, ConfUiType.conf_in);
    // The two timeouts are exclusive: a plain fixed delay for normal calls, or the scheduler
    // countdown that calls refresh() through the Refreshable listener.
    if (!ConferenceDataManager.getInstance().isAdHocConference()) {
      handler.postDelayed(finishRunnable, 30000L);
    } else {
      TokenTaskScheduler.getInstance()
          .setListener(this);
      TokenTaskScheduler.getInstance()
          .startCountDown(65000L);
    }
    EventBus.getDefault().register(this);
    ConferenceJoiner.getInstance().setEnabled(true);
    if (SystemCompat.isOreoOrLater()) {
      setShowWhenLocked(true);
      setTurnScreenOn(true);
    } else {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The controller is only non-null once onCreate passed its data check, so this guard keeps
    // unregister and cancel calls away from things that were never set up.
    if (controller != null) {
      RingtonePlayer.getInstance().stopRinging();

      TokenTaskScheduler.getInstance()
          .setListener(null);
      TokenTaskScheduler.getInstance()
          .cancelCountDown();
      handler.removeCallbacks(finishRunnable);
      EventBus.getDefault().unregister(this);
      ConferenceJoiner.getInstance().setEnabled(false);
      controller.hideLoading();
    } else {
      Logger.e(TAG, "controller == null:%s", notifyData);
    }
  }

  @Subscribe
  public void subscribeImEvent(ImEvent event) {
    // Events are matched on conference ID, so IM traffic for other conferences is ignored.
    if (notifyData == null){
      return;
    }
    NotifyData data = JsonUtils.fromJson(event.getData(), NotifyData.class);
    if (!TextUtils.equals(notifyData.getConfId() ,data.getConfId())){
      return;
    }
    if ("accept".equals(data.getOperationType())||"busy".equals(data.getOperationType())) {
      finish();
    } else if("cancel".equals(data.getOperationType())) {
      CallManager.getInstance().setElapsedTime(System.currentTimeMillis());
      ImCallManager.getInstance().insertCallLog(1, "1", 0);
      CallManager.getInstance().setCallState(5);
      finish();
    }
  }

  @Override
  public void refresh() {
    CallManager.getInstance().setElapsedTime(System.currentTimeMillis());
    ImCallManager.getInstance().insertCallLog(1, "1", 0);
    CallManager.getInstance().setCallState(5);
    finish();
  }

  /**
   * super is not called, so the back key does not dismiss the incoming screen.
   */
  @Override
  public void onBackPressed() {
    Logger.i(TAG, "onBackPressed");
  }
}
