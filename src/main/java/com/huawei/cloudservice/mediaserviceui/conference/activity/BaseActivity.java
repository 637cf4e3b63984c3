/*
 * Base activity that hides the soft keyboard when a touch lands outside the focused EditText,
 * tracks whether the page is resumed, and routes runtime permission requests through the
 * permission requester from ServiceRegistry. requestPermissions2 stores the caller's callback,
 * asks only for permissions not yet held and saves those as pending. Results come back through
 * onRequestPermissionsResult to the requester, which calls onPermissionsGranted or
 * onPermissionsDenied on this activity. A return with request code 6 re-checks the pending set
 * through requestPendingPermissions.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtil;
import unnamed.ServiceRegistry;
import unnamed.PermissionListener;
import unnamed.PermissionRequestCallback;

public abstract class BaseActivity extends FragmentActivity implements PermissionListener {
  public static final String LOG_TAG = BaseActivity.class.getSimpleName();

  /**
   * Set true in onResume and false in onPause; read through isPageResumed.
   */
  public boolean resumed = false;
  public PermissionRequestCallback permissionCallback;
  /**
   * Off unless a subclass turns it on; dispatchTouchEvent checks it before hiding the keyboard.
   */
  public boolean keyboardDismissEnabled = false;
  /**
   * Timestamp in epoch milliseconds that isUserExist both reads and updates.
   */
  public long lastTouchTime;
  /**
   * Filled by requestPermissions2 with only the permissions that were missing;
   * requestPendingPermissions iterates it, so it must be set before that runs.
   */
  public String[] pendingPermissions;

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only the initial ACTION_DOWN of a gesture is checked, and the event is always passed on to
    // super afterwards, so views still receive the touch.
    if (keyboardDismissEnabled && ev.getAction() == MotionEvent.ACTION_DOWN) {
      View currentFocus = getCurrentFocus();
      if (isTouchOutsideEditText(currentFocus, ev) && DeviceUtil.isKeyboardOpen(this)) {
        DeviceUtil.hideInputKeyboard(currentFocus);
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  // Returns true while less than timeoutMs has passed since the last accepted call.
  public boolean isUserExist(long timeoutMs) {
    long currentTimeMillis = System.currentTimeMillis();
    // If the clock went backwards, lastTouchTime is moved to exactly timeoutMs before now.
    // Example: timeoutMs 500, lastTouchTime 10000, now 9000 gives lastTouchTime 8500 and a gap of
    // 500, which is not greater than 500, so the call returns true.
    if (currentTimeMillis < lastTouchTime) {
      lastTouchTime = currentTimeMillis - timeoutMs;
    }
    // A gap larger than timeoutMs resets the stamp to now and returns false, so the next call
    // within timeoutMs returns true.
    if (currentTimeMillis - lastTouchTime > timeoutMs) {
      lastTouchTime = currentTimeMillis;
      return false;
    }
    return true;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 6 triggers a fresh check of pendingPermissions, for example after the user
    // returns from another screen.
    if (requestCode == 6) {
      requestPendingPermissions();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    resumed = false;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ServiceRegistry.getInstance()
        .getPermissionRequester()
        .onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  public void onResume() {
    super.onResume();
    resumed = true;
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    Logger.i(LOG_TAG, "onPermissionsGranted:%s", perms);
    if (permissionCallback != null) {
      permissionCallback.onGranted();
    }
  }

  public final void requestPendingPermissions() {
    List<String> deniedPermissions = new ArrayList<>();
    // Re-tests every pending permission and reports through permissionCallback, which must already
    // be set by requestPermissions2.
    for (String permission : pendingPermissions) {
      if (!ServiceRegistry.getInstance().getPermissionRequester().hasPermissions(this, permission)) {
        deniedPermissions.add(permission);
      }
    }
    if (deniedPermissions.isEmpty()) {
      permissionCallback.onGranted();
    } else {
      permissionCallback.onDenied(deniedPermissions);
    }
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    Logger.i(LOG_TAG, "onPermissionsGranted:%s", perms);
    if (permissionCallback != null) {
      permissionCallback.onDenied(perms);
    }
  }

  public final boolean isTouchOutsideEditText(View view, MotionEvent event) {
    if (view instanceof EditText) {
      // The view's window position plus its width and height give its box. Touch coordinates on a
      // border count as outside, for example x equal to left.
      View contentView = view;
      int[] location = {0, 0};
      contentView.getLocationInWindow(location);
      int left = location[0];
      int top = location[1];
      int bottom = top + contentView.getHeight();
      int right = left + contentView.getWidth();
      boolean touchOutsideX = (event.getX() <= left) || (event.getX() >= right);
      boolean touchOutsideY = (event.getY() <= top) || (event.getY() >= bottom);
      return touchOutsideX || touchOutsideY;
    }
    // A null focus or a non-EditText focus never counts as outside, so no keyboard hiding happens.
    return false;
  }

  public void requestPermissions2(String[] array, PermissionRequestCallback callback) {
    // The callback is stored before the empty check, so it stays replaced even when the method
    // returns early.
    permissionCallback = callback;
    if (CollectionUtil.isEmpty(array)) {
      Logger.e(LOG_TAG, "requestRunPermission array is null");
      return;
    }
    List<String> deniedPermissions = new ArrayList<>(array.length);
    for (String permission : array) {
      if (!ServiceRegistry.getInstance().getPermissionRequester().hasPermissions(this, permission)) {
        deniedPermissions.add(permission);
      }
    }
    // Only missing permissions are requested, with request code 100. If all are already held,
    // onGranted is called at once without a system request.
    if (!deniedPermissions.isEmpty()) {
      pendingPermissions = deniedPermissions.toArray(new String[0]);
      ServiceRegistry.getInstance()
          .getPermissionRequester()
          .requestPermissions(this, 100, pendingPermissions);
    } else if (permissionCallback != null) {
      permissionCallback.onGranted();
    }
  }

  public boolean isPageResumed() {
    return resumed;
  }
}
