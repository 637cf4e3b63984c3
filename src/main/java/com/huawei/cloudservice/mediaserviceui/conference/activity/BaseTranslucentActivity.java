/*
 * Activity whose setRequestedOrientation skips the call on API 26 when ServiceRegistry's activity
 * checker reports this activity as translucent. On other versions it passes the call on and logs
 * any exception instead of crashing.
 */
package com.huawei.cloudservice.mediaserviceui.conference.activity;

import android.app.Activity;
import android.os.Build;

import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import unnamed.ServiceRegistry;

public class BaseTranslucentActivity extends Activity {
  public static final String TAG = BaseTranslucentActivity.class.getSimpleName();

  @Override
  public void setRequestedOrientation(int requestedOrientation) {
    // The match is exact: only SDK_INT equal to 26 is skipped, and then only for activities the
    // checker flags as translucent.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
        && ServiceRegistry.getInstance().getActivityChecker().isTranslucentActivity(this)) {
      LogUI.logError(TAG, "Avoid calling setRequestedOrientation when Oreo.");
    } else {
      try {
        super.setRequestedOrientation(requestedOrientation);
      } catch (Exception e) {
        LogUI.logError(TAG, "setRequestedOrientation failure" + e.getMessage());
      }
    }
  }
}
