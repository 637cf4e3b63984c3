/*
 * A tip shown while users are on hold, built from ConfMgr.getClientOnHoldUserList.
 * showWaitingRoomTip picks a message from the list size, then either shows the tip under its
 * class-name tag or updates the one already shown. When the list is empty, it dismisses any shown
 * tips. The left button opens the participant list in a ConfActivityNormal host. The right button,
 * visible only when exactly one user is waiting, sends handleUserCmd for the first on-hold user:
 * 49 when BOUtil.isInBOMeeting is true, 48 otherwise. updateTipText depends on the view references
 * set in onCreateTip.
 */
package com.belrozo.videobox.dialog.conf;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.bo.BOUtil;

import java.util.List;

import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.widget.ZMTip;
import us.zoom.videomeetings.R;

public class WaitingRoomTip extends ZMTipFragment {
    private Button leftButton;
    private View layout;
    private Button rightButton;
    /**
     * Non-null only when onCreateTip received a bundle holding "tipState"; onResume uses it to
     * detect a recreated tip.
     */
    private SparseArray<Parcelable> savedTipState = null;
    /**
     * The waiting count at which the admit button appears. With the value 1, the button shows only
     * for a single waiting user.
     */
    private int soloCount = 1;
    private TextView titleView;

    private void admitFirstUser() {
        List<CmmUser> clientOnHoldUserList = ConfMgr.getInstance().getClientOnHoldUserList();
        if (!clientOnHoldUserList.isEmpty()) {
            CmmUser cmmUser = clientOnHoldUserList.get(0);
            if (cmmUser != null) {
                if (BOUtil.isInBOMeeting()) {
                    ConfMgr.getInstance().handleUserCmd(49, cmmUser.getNodeId());
                } else {
                    ConfMgr.getInstance().handleUserCmd(48, cmmUser.getNodeId());
                }
            }
        }
        dismiss();
    }

    /**
     * Acts on the first on-hold user only. The tip is dismissed whether or not anyone was
     * admitted, including when the list is empty or its first entry is null.
     */
    public static void admitUserFrom(WaitingRoomTip waitingRoomTip) {
        List<CmmUser> clientOnHoldUserList = ConfMgr.getInstance().getClientOnHoldUserList();
        if (!clientOnHoldUserList.isEmpty()) {
            CmmUser cmmUser = clientOnHoldUserList.get(0);
            if (cmmUser != null) {
                if (BOUtil.isInBOMeeting()) {
                    ConfMgr.getInstance().handleUserCmd(49, cmmUser.getNodeId());
                } else {
                    ConfMgr.getInstance().handleUserCmd(48, cmmUser.getNodeId());
                }
            }
        }
        waitingRoomTip.dismiss();
    }

    /**
     * Dismisses every WaitingRoomTip among the manager's fragments, not only the tagged one, and
     * reports whether any was found. A null manager returns false.
     */
    public static boolean dismissAll(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        boolean dismissed = false;
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof WaitingRoomTip) {
                ((WaitingRoomTip) fragment).dismiss();
                dismissed = true;
            }
        }
        return dismissed;
    }

    public static boolean isShowing(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }
        // Looks only at the fragment registered under the class-name tag.
        return ((WaitingRoomTip) fragmentManager.findFragmentByTag(WaitingRoomTip.class.getName())) != null;
    }

    private void openParticipantList() {
        if (getActivity() instanceof ConfActivityNormal) {
            ((ConfActivityNormal) getActivity()).showPList();
            dismiss();
        }
    }

    /**
     * When the host is not a ConfActivityNormal, nothing happens and the tip stays shown.
     */
    public static void openParticipantListFrom(WaitingRoomTip waitingRoomTip) {
        if (waitingRoomTip.getActivity() instanceof ConfActivityNormal) {
            ((ConfActivityNormal) waitingRoomTip.getActivity()).showPList();
            waitingRoomTip.dismiss();
        }
    }

    private void showTipFor(FragmentManager fragmentManager, String str, int i) {
        if (fragmentManager == null) {
            return;
        }
        show(fragmentManager, WaitingRoomTip.class.getName());
        fragmentManager.executePendingTransactions();
        updateTipText(str, i);
    }

    private void updateTipText(String str, int i) {
        // The update does nothing if any view reference is missing, there is no context, or the
        // fragment is not added. This is why the show path flushes pending transactions before
        // calling it.
        if (this.titleView == null || this.leftButton == null || this.rightButton == null || this.layout == null || getContext() == null || !isAdded()) {
            return;
        }
        this.titleView.setText(str);
        this.leftButton.setVisibility(View.VISIBLE);
        this.leftButton.setText(R.string.zm_waiting_room_entered_btn_153844);
        // Example: i = 1 shows the admit button, using the 224697 wording when
        // BOUtil.isInBOMeeting is true. i = 3 hides it, leaving only the participant-list button.
        if (i == this.soloCount) {
            this.rightButton.setVisibility(View.VISIBLE);
            if (BOUtil.isInBOMeeting()) {
                this.rightButton.setText(R.string.zm_btn_admit_224697);
                return;
            } else {
                this.rightButton.setText(R.string.zm_btn_admit);
                return;
            }
        }
        this.rightButton.setVisibility(View.GONE);
    }

    @Override
    public ZMTip onCreateTip(Context context, LayoutInflater layoutInflater, Bundle bundle) {
        View tipView = layoutInflater.inflate(R.layout.zm_join_waiting_layout, null);
        if (bundle != null) {
            // getSparseParcelableArray leaves the field null when the key is absent.
            this.savedTipState = bundle.getSparseParcelableArray("tipState");
        }
        this.titleView = (TextView) tipView.findViewById(R.id.joinTitle);
        this.leftButton = (Button) tipView.findViewById(R.id.joinLeftBtn);
        this.rightButton = (Button) tipView.findViewById(R.id.joinRightBtn);
        this.layout = tipView.findViewById(R.id.zmJoinLayout);
        // Both listeners go through the static helpers, and each helper dismisses this tip when it
        // acts.
        View view = this.leftButton;
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view2) {
                    WaitingRoomTip.openParticipantListFrom(WaitingRoomTip.this);
                }
            });
        }
        View view2 = this.rightButton;
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view3) {
                    WaitingRoomTip.admitUserFrom(WaitingRoomTip.this);
                }
            });
        }
        // Wraps the inflated layout in a white tip with a transparent border and a transparent
        // shadow color.
        ZMTip tip = new ZMTip(context);
        tip.setBackgroundColor(getResources().getColor(R.color.zm_white));
        tip.setBorderColor(android.R.color.transparent);
        tip.addView(tipView);
        tip.setOverlyingType(0);
        tip.setShadow(4.0f, 0, 0, context.getResources().getColor(R.color.zm_transparent));
        return tip;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tip recreated from saved state is removed instead of being shown. Recreation does not
        // call updateTipText, so its text would not be set.
        if (this.savedTipState != null) {
            dismiss();
        }
    }

    public final void showWaitingRoomTip(FragmentManager fragmentManager) {
        ConfMgr confMgr = ConfMgr.getInstance();
        String message = "";
        // The list size decides the path. A size of 1 builds a message with that user's screen
        // name, and a null entry returns without changing anything. A size of 0 dismisses any
        // shown tips and returns. Sizes above 1 build a message with the count, e.g. 3 waiting
        // users give the multiple-entered text with 3.
        List<CmmUser> clientOnHoldUserList = confMgr.getClientOnHoldUserList();
        int size = clientOnHoldUserList.size();
        if (size == 1) {
            CmmUser cmmUser = clientOnHoldUserList.get(0);
            if (cmmUser == null) {
                return;
            } else {
                message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_waiting_room_one_entered_msg_153844, cmmUser.getScreenName());
            }
        } else if (size <= 1) {
            if (isShowing(fragmentManager)) {
                dismissAll(fragmentManager);
                return;
            }
            return;
        } else if (size > 1) {
            message = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_waiting_room_multiple_entered_msg_153844, Integer.valueOf(size));
        }
        // A tip already found by tag is updated in place. Otherwise this instance is shown,
        // pending transactions are flushed, and then the text is filled in. A null manager skips
        // both.
        if (isShowing(fragmentManager)) {
            updateTipText(message, size);
        } else if (fragmentManager != null) {
            show(fragmentManager, WaitingRoomTip.class.getName());
            fragmentManager.executePendingTransactions();
            updateTipText(message, size);
        }
    }
}
