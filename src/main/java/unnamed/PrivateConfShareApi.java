/*
 * Wraps a native singleton that controls data sharing in a private conference: data-conference
 * parameters, pen, annotation, whiteboard, cast share, preview period, render frame mode and
 * annotator-name display. The constructor builds two copy-on-write listener lists and registers a
 * bridge object around each one with the singleton through the bridge's native pointer. Each
 * command makes one call to the singleton and times it with the wall clock. It logs an error when
 * the call takes more than one second and returns the native int as an SDKERR. Notify listeners
 * are added and removed under the instance lock, and duplicates are dropped.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IPrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.callback.IPrivateConfShareResultCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.ShareRenderFrameMode;
import com.huawei.hwmsdk.jni.IHwmPrivateConfShare;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmPrivateConfShareResultCallback;
import com.huawei.hwmsdk.model.result.CastShareConfig;
import com.huawei.hwmsdk.model.result.MobileDataConfParams;
import com.huawei.hwmsdk.model.result.PenInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public class PrivateConfShareApi extends SdkApi {

  /**
   * Listeners for notify events; filled through addNotifyCallback and its aliases, so it never
   * gains a null or a second copy by that route.
   */
  public CopyOnWriteArrayList<IHwmPrivateConfShareNotifyCallback> notifyCallbacks;

  /**
   * No method here adds to this list; its only use in this class is being handed to the result
   * bridge in the constructor.
   */
  public CopyOnWriteArrayList<IHwmPrivateConfShareResultCallback> resultCallbacks;

  public PrivateConfShareApi(long instancePtr) {
    super(instancePtr);
    // Each list must exist before its bridge is built, because the bridge is constructed with it
    // and only the bridge's native pointer is passed to the singleton.
    resultCallbacks = new CopyOnWriteArrayList<>();
    IHwmPrivateConfShare.getInstance().setPrivateConfShareResultCallback(new
        IPrivateConfShareResultCallback(this.resultCallbacks).getcPointer());
    notifyCallbacks = new CopyOnWriteArrayList<>();
    IHwmPrivateConfShare.getInstance().setPrivateConfShareNotifyCallback(new
        IPrivateConfShareNotifyCallback(this.notifyCallbacks).getcPointer());
  }

  /**
   * Being synchronized makes the contains check and the add one step, so two threads adding the
   * same callback at once cannot both add it; null is ignored.
   */
  public synchronized void addNotifyCallback(IHwmPrivateConfShareNotifyCallback callback) {
    if (callback != null) {
      if (!this.notifyCallbacks.contains(callback)) {
        this.notifyCallbacks.add(callback);
      }
    }
  }

  public SDKERR setMobileDataConfParams(MobileDataConfParams confParams) {
    long begin = System.currentTimeMillis();
    int result = IHwmPrivateConfShare.getInstance().initDataConfParams(confParams);
    long temp = System.currentTimeMillis() - begin;
    // The threshold is 1000 ms: a call taking 1200 ms logs "initDataConfParams spent 1200", and
    // the result is returned whether or not the call was slow.
    if (temp > 1000L) {
      HCLog.error("SDK", "initDataConfParams spent " + temp);
    }
    // The native int status is mapped to the SDKERR enum here; the other commands below follow the
    // same time, log and map pattern.
    return SDKERR.enumOf(result);
  }

  /**
   * The native boolean is returned as is, with no SDKERR mapping; only the timing log is added.
   */
  public boolean isDataInConf() {
    long begin = System.currentTimeMillis();
    boolean result = IHwmPrivateConfShare.getInstance().isDataInConf();
    long temp = System.currentTimeMillis() - begin;
    if (temp > 1000L) {
      HCLog.error("SDK", "isDataInConf spent " + temp);
    }
    return result;
  }

  public boolean isShowAnnotatorName() {
    long begin = System.currentTimeMillis();
    boolean result = IHwmPrivateConfShare.getInstance().isShowAnnotatorName();
    long temp = System.currentTimeMillis() - begin;
    if (temp > 1000L) {
      HCLog.error("SDK", "isShowAnnotatorName spent " + temp);
    }
    return result;
  }

  /**
   * Shares the lock with addNotifyCallback; removing a callback that is absent, or null, leaves
   * the list unchanged.
   */
  public synchronized void removeNotifyCallback(IHwmPrivateConfShareNotifyCallback callback) {
    this.notifyCallbacks.remove(callback);
  }

  public SDKERR setPen(PenInfo penInfo) {
    long begin = System.currentTimeMillis();
    int result = IHwmPrivateConfShare.getInstance().setPen(penInfo);
    long temp = System.currentTimeMillis() - begin;
    if (temp > 1000L) {
      HCLog.error("SDK", "setPen spent " + temp);
    }
    return SDKERR.enumOf(result);
  }

  /**
   * periodicTime is passed to the native setSharePreview unchanged, with no range check here.
   */
  public SDKERR setSharePreview(int periodicTime) {
    long begin = System.currentTimeMillis();
    int result = IHwmPrivateConfShare.getInstance().setSharePreview(periodicTime);
    long temp = System.currentTimeMillis() - begin;
    if (temp > 1000L) {
      HCLog.error("SDK", "setSharePreview spent " + temp);
    }
    return SDKERR.enumOf(result);
  }

  public SDKERR setShareRenderFrameMode(ShareRenderFrameMode mode) {
    long begin = System.currentTimeMillis();
    int result = IHwmPrivateConfShare.getInstance().setShareRenderFrameMode(mode);
    long temp = System.currentTimeMillis() - begin;
    if (temp > 1000L) {
      HCLog.error("SDK", "setShareRenderFrameMode spent " + temp);
    }
    return SDKERR.enumOf(result);
  }

  public SDKERR setShowAnnotatorName(boolean show) {
    long begin = System.currentTimeMillis();
    int result = IHwmPrivateConfShare.getInstance().setShowAnnotatorName(show);
    long temp = System.currentTimeMillis() - begin;
    if (temp > 1000L) {
      HCLog.error("SDK", "setShowAnnotatorName spent " + temp);
    }
    return SDKERR.enumOf(result);
  }

  /**
   * Calls the native startCastShare, and the slow-call log uses that name rather than this
   * method's.
   */
  public SDKERR preparingForCastShare(CastShareConfig castShareConfigInfo) {
    long begin = System.currentTimeMillis();
    int result = IHwmPrivateConfShare.getInstance().startCastShare(castShareConfigInfo);
    long temp = System.currentTimeMillis() - begin;
    if (temp > 1000L) {
      HCLog.error("SDK", "startCastShare spent " + temp);
    }
    return SDKERR.enumOf(result);
  }

  /**
   * Calls the native startDataShareAnnotation; the policy int is passed unchanged, and
   * endAnnotation takes the same kind of value.
   */
  public SDKERR beginAnnotation(int annotationpolicy) {
    long begin = System.currentTimeMillis();
    int result = IHwmPrivateConfShare.getInstance().startDataShareAnnotation(annotationpolicy);
    long temp = System.currentTimeMillis() - begin;
    if (temp > 1000L) {
      HCLog.error("SDK", "startDataShareAnnotation spent " + temp);
    }
    return SDKERR.enumOf(result);
  }

  /**
   * All five arguments go to the native startWhiteBoard in the same order, with no checks here.
   */
  public SDKERR startWhiteboardShare(int periodicTime, int shareWidth, boolean isSync, boolean
      isCustomSharePerformance, boolean isFrontCamera) {
    long begin = System.currentTimeMillis();
    int result = IHwmPrivateConfShare.getInstance().startWhiteBoard(periodicTime, shareWidth, isSync,
        isCustomSharePerformance, isFrontCamera);
    long temp = System.currentTimeMillis() - begin;
    if (temp > 1000L) {
      HCLog.error("SDK", "startWhiteBoard spent " + temp);
    }
    return SDKERR.enumOf(result);
  }

  /**
   * Calls the native stopDataShare, which is also the name in the slow-call log.
   */
  public SDKERR stopCastShare() {
    long begin = System.currentTimeMillis();
    int result = IHwmPrivateConfShare.getInstance().stopDataShare();
    long temp = System.currentTimeMillis() - begin;
    if (temp > 1000L) {
      HCLog.error("SDK", "stopDataShare spent " + temp);
    }
    return SDKERR.enumOf(result);
  }

  public SDKERR endAnnotation(int annotationpolicy) {
    long begin = System.currentTimeMillis();
    int result = IHwmPrivateConfShare.getInstance().stopDataShareAnnotation(annotationpolicy);
    long temp = System.currentTimeMillis() - begin;
    if (temp > 1000L) {
      HCLog.error("SDK", "stopDataShareAnnotation spent " + temp);
    }
    return SDKERR.enumOf(result);
  }

  /**
   * Calls the native stopDataWhiteBoard, the counterpart of startWhiteboardShare.
   */
  public SDKERR stopWhiteboardShare() {
    long begin = System.currentTimeMillis();
    int result = IHwmPrivateConfShare.getInstance().stopDataWhiteBoard();
    long temp = System.currentTimeMillis() - begin;
    if (temp > 1000L) {
      HCLog.error("SDK", "stopDataWhiteBoard spent " + temp);
    }
    return SDKERR.enumOf(result);
  }

  /**
   * Alias of addNotifyCallback, so the same null and duplicate filtering applies.
   */
  public void addListener(IHwmPrivateConfShareNotifyCallback callback) {
    addNotifyCallback(callback);
  }

  /**
   * Second alias of addNotifyCallback with identical behaviour.
   */
  public void addPrivateConfShareNotifyCallback(IHwmPrivateConfShareNotifyCallback callback) {
    addNotifyCallback(callback);
  }

  /**
   * Alias of removeNotifyCallback.
   */
  public void removeListener(IHwmPrivateConfShareNotifyCallback callback) {
    removeNotifyCallback(callback);
  }
}
