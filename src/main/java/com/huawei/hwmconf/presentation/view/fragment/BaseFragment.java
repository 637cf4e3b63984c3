package com.huawei.hwmconf.presentation.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.hwmlogger.HCLog;

import unnamed.LoginStateChecker;

/**
 * Base for conference fragments. It logs lifecycle calls, and its LoginStateChecker answers all
 * default to true. The share-refresh, scan-request and frame-reset hooks do nothing unless
 * overridden.
 */
public class BaseFragment extends Fragment implements LoginStateChecker {
    public static final String TAG = "BaseFragment";
    /**
     * Stays -2 until setOrientation2 runs; AudienceSpeakerFragment sets -1 in onCreateView.
     */
    public int orientation = -2;

    @Override
    public void onDestroy() {
        HCLog.info(TAG, " enter onDestroy " + this);
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        HCLog.info(TAG, " enter onDestroyView " + this);
        super.onDestroyView();

    }

    @Override
    public void onPause() {
        HCLog.info(TAG, " enter onPause " + this);
        super.onPause();

    }

    @Override
    public void onResume() {
        HCLog.info(TAG, " enter onResume " + this);
        super.onResume();

    }

    @Override
    public void onStart() {
        HCLog.info(TAG, " enter onStart " + this);
        super.onStart();
    }

    @Override
    public void onStop() {
        HCLog.info(TAG, " enter onStop " + this);
        super.onStop();
    }

    @Override
    public boolean isCountryCodeRequired() {
        return true;
    }

    @Override
    public boolean canRetry() {
        return true;
    }

    @Override
    public boolean isSliderRequired() {
        return true;
    }

    /**
     * The activity hosting this fragment, or null while it is not attached.
     */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public int getOrientation() {
        return this.orientation;
    }

    public void refreshShareState() {
        return;
    }

    public void startMultiStreamScanRequest() {
        return;
    }

    public void resetVideoFrame() {
        return;
    }

    /**
     * Called by the page adapter when this page becomes the selected one.
     */
    public void onPageSelected() {
        return;
    }

    public void setOrientation2(int orientation) {
        this.orientation = orientation;
    }
}
