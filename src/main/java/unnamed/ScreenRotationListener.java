/*
 * Listens to device orientation callbacks and, when the screen rotation changes, keeps the screen
 * on and updates the camera capture rotation. onOrientationChanged drops callbacks while the
 * floating video window shows, unknown angles and angles that stay in the same rotation bucket,
 * then calls updateRotation. updateRotation reads the rotation from the context and acts only if
 * it differs from lastRotation. Under automatic camera direction that value is the capture
 * rotation; otherwise computeRotation offsets it by a fixed rotation.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import com.huawei.hwmconf.sdk.model.conf.entity.DisplayRotation;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;

public class ScreenRotationListener extends OrientationEventListener {
  public static final String TAG = "m80";
  public int lastOrientation = -1;
  public int lastRotation = -1;
  public Context context;

  public ScreenRotationListener(Context context) {
    super(context);
    this.context = context;
  }

  public ScreenRotationListener(Context context, int rate) {
    super(context, rate);
    this.context = context;
  }

  public void updateRotation() {
    int rotation = LayoutUtil.getContextCurrentRotation(this.context);
    // Work happens only on an actual change, so repeated callbacks in one rotation do nothing.
    if (rotation != this.lastRotation) {
      if (ActivityTracker.getInstance().getTopActivity() != null) {
        LayoutUtil.setScreenOn(ActivityTracker.getInstance().getTopActivity());
      }
      this.lastRotation = rotation;
      HCLog.info(TAG, "check rotation:" + this.lastRotation);
      if (RotationUtil.isAutoCameraDirection()) {
        ConfOrientationHelper.setCaptureRotation(this.lastRotation);
      } else {
        ConfOrientationHelper.setCaptureRotation(this.computeRotation());
      }
    }
  }

  public final int computeRotation() {
    // lastRotation is -1 until the first update; it counts as 0 here.
    int lastRotationBuffer = Math.max(this.lastRotation, 0);
    int rotation = RotationUtil.getFixedRotation() + lastRotationBuffer;
    int maxRotation = DisplayRotation.ROTATION_270.getIndex();
    // Sums above the ROTATION_270 index are brought back by subtracting 4.
    return rotation > maxRotation ? rotation - 4 : rotation;
  }

  @Override
  public void onOrientationChanged(int orientation) {
    if (FloatWindowManager.getInstance().isVideoWindowShowing()) {
      return;
    }
    // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, sent when the device lies close to flat.
    if (-1 == orientation) {
      return;
    }
    int lastRotation = LayoutUtil.normalizeRotation(this.lastOrientation);
    int curRotation = LayoutUtil.normalizeRotation(orientation);
    // The raw angle is stored before the early return, so the next callback compares against this
    // one.
    this.lastOrientation = orientation;
    if (lastRotation == curRotation && curRotation != -1) {
      return;
    }
    // The sensor quadrant only decides whether to call updateRotation; that method stores the
    // context's current rotation, not this value.
    int rotation = RotationUtil.getQuadrantFromAngle(orientation);
    if (rotation == this.lastRotation) {
      return;
    }
    this.updateRotation();
  }
}
