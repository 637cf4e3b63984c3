/*
 * Hosts the chat view shared through ConferenceDataManager inside a full-screen dialog.
 * onCreateView detaches that view from any earlier parent and returns it. initView then shows it
 * and connects a listener: panel changes adjust the window's soft input mode, and hiding the panel
 * dismisses the dialog. While ServiceRegistry is not initialized, screenshots are turned off when
 * the dialog is built and turned back on in onDestroyView for certain conference states. onDestroy
 * clears the listener and dismisses the shared view.
 */
package com.huawei.cloudservice.mediaserviceui.conference.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.view.MessageView;

import unnamed.ColorRes;
import unnamed.ConferenceDataManager;
import unnamed.ConfSharingUtil;
import unnamed.LayoutParamsUtil;
import unnamed.PrivateChatView;
import unnamed.ServiceRegistry;
import unnamed.StatusBarUtils;

/**
 * ChatFragment
 *
 */
public class ChatFragment extends BaseDialogFragment {
    public static final String TAG = "ChatFragment";
    public PrivateChatView messageView;
    public boolean isSecure = false;

    @Override
    public void initView(View view) {
        messageView.show();
        messageView.setListener(new MessageView.PanelListener() {
            @Override
            public void onPanelStateChanged(int softInputMode) {
                // The window may already be gone during teardown. setSoftInputMode is skipped when
                // the requested mode already matches.
                if (getDialog() != null && getDialog().getWindow() != null) {
                    if (getDialog().getWindow().getAttributes().softInputMode != softInputMode) {
                        getDialog().getWindow().setSoftInputMode(softInputMode);
                    }
                }
            }

            @Override
            public void onHidden() {
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // The layout-stable and fullscreen flags let the content draw behind the status bar
            // with dark status icons. On API 28 and above, short-edges cutout mode also lets it
            // extend into the display cutout.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = window.getAttributes();
                LayoutParamsUtil.setCutoutMode(lp,
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
                window.setAttributes(lp);
            }
            StatusBarUtils.setTranslucentStatus(dialog.getContext(), dialog.getWindow(), ColorRes.message_view_color);
            // Records whether the window already carried FLAG_SECURE when it was created.
            // onDestroyView uses this to decide whether to turn screenshots back on.
            isSecure = (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) ==
                    WindowManager.LayoutParams.FLAG_SECURE;
            if (!ServiceRegistry.getInstance().isInitialized()) {
                ConfSharingUtil.setScreenShotEnabled(requireActivity(), false);
            }
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        messageView = ConferenceDataManager.getInstance().getMessageView();
        // A view can have only one parent, so the shared view is removed from its previous parent
        // first. Without that, adding it to this dialog would throw IllegalStateException. If the
        // view is not a MessageView, null is returned, and then onViewCreated, and therefore
        // initView, do not run.
        if (messageView instanceof MessageView) {
            View view = (View)messageView;
            ViewParent viewParent = view.getParent();
            Logger.d(TAG, "viewParent:" + viewParent + " container:" + container);
            if (viewParent != null) {
                ((ViewGroup)viewParent).removeView(view);
            }
            return view;
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // messageView was set in onCreateView. Clearing the listener stops the shared view from
        // calling back into this fragment after it is destroyed.
        messageView.setListener(null);
        messageView.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (ServiceRegistry.getInstance().isInitialized()) {
            return;
        }
        // Screenshots are turned back on for audience members. They are also turned back on when
        // the window was secure at creation and share canvases exist. In every other case they
        // stay as set.
        if (ConferenceDataManager.getInstance().isSelfAudience()) {
            ConfSharingUtil.setScreenShotEnabled(requireActivity(), true);
        } else if (isSecure && ConferenceDataManager.getInstance().hasShareCanvases()) {
            ConfSharingUtil.setScreenShotEnabled(requireActivity(), true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each time the dialog stops, the view's recording state is reset by passing false and 0.
        messageView.setRecordingState(false, 0);
    }

    @Override
    public int getSoftInputMode() {
        // Starts with ADJUST_NOTHING. The panel listener in initView changes the mode while the
        // panel opens and closes.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
    }
}
