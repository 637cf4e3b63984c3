/*
 * Singleton that turns conference status codes into broadcasts marking the start and the
 * completion of a status change, using a started flag. Codes 20 and 21 send a start event with a
 * true or false join flag. Code 13 sends completion at once. Code 11 schedules completion two
 * seconds later, but only while no start is pending. The method returns true for 11 when posting,
 * 20 and 21, and false otherwise, including 13.
 */
package com.belrozo.videobox.conference.bostatus;

import android.os.Handler;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.broadcast.ZmPtBroadCastReceiver;
import com.belrozo.videobox.broadcast.model.BroadcastEvent;
import com.belrozo.videobox.broadcast.model.bo.BoStatusStartEvent;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.bo.BOUtil;

import us.zoom.androidlib.util.ZMLog;

public final class BoStatusMgr {
  private static final String TAG = "ZmBoStatusMgr";
  private static BoStatusMgr INSTANCE = new BoStatusMgr();
  /**
   * A Handler built without a looper binds to the looper of the thread that loads this class, so
   * the delayed completion runs on that thread.
   */
  private Handler handler = new Handler();
  /**
   * Set by a start event and cleared by completion or reset; while it is true, code 11 schedules
   * nothing.
   */
  private boolean started;

  private BoStatusMgr() {
    started = false;
  }

  public static BoStatusMgr getInstance() {
    return INSTANCE;
  }

  public final boolean onConfStatusChanged(int status) {
    if (status == 11 && !started) {
      ZMLog.i(TAG, "boStatusChangeComplete: postDelayed in onConfStatusChanged");
      handler.postDelayed(new Runnable() {
        @Override
        public final void run() {
          BoStatusMgr.this.notifyBoStatusChangeComplete();
        }
      }, 2*1000);
      return true;
    }else if (status == 13) {
      notifyBoStatusChangeComplete();
    }else if (status == 20) {
      startBoStatus(true);
      return true;
    }else if (status == 21) {
      startBoStatus(false);
      return true;
    }
    return false;
  }

  private void startBoStatus(boolean isStart) {
    ZMLog.i(TAG, "boStatusChangeStart: join=%b", isStart);
    started = true;
    // Stays 0 when the join flag is false or no conference context is available.
    int leaveBOReason = 0;
    if (isStart) {
      CmmConfContext confContext = ConfMgr.getInstance().getConfContext();
      if (confContext != null) {
        leaveBOReason = confContext.getBOJoinReason();
      }
    }
    BoStatusStartEvent event = new BoStatusStartEvent(isStart, leaveBOReason, BOUtil.getMyBOMeetingName(1));
    ZmPtBroadCastReceiver.sendBroadcast(
        VideoBoxApplication.getNonNullInstance(),
        new BroadcastEvent<BoStatusStartEvent>(3, event));
  }

  public final void notifyBoStatusChangeComplete() {
    ZMLog.i(TAG, "boStatusChangeComplete");
    started = false;
    ZmPtBroadCastReceiver.sendBroadcast(
        VideoBoxApplication.getNonNullInstance(),
        new BroadcastEvent<Void>(4, null));
  }

  public final void reset() {
    this.started = false;
  }
}
