/*
 * Shows one row per breakout room in a RecyclerView and sends row button taps to an
 * OnItemActionListener. The constructor and reloadData load two maps from BreakOutConfHelper: room
 * ID to its attendees, and room ID to a waiting attendee. onBindViewHolder reads those maps with
 * hostMode, actionsDisabled and the current conference UI mode to decide which buttons and labels
 * each row shows. Each bound row gets a MyOnClickListener holding its position, and handleClick
 * turns the tapped view's ID into a listener callback.
 */
package com.huawei.hwmconf.presentation.view.component.breakout;

import unnamed.UiHook;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiMode;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutSubConfInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.AppContextHolder;
import unnamed.BreakoutCommandTask;
import unnamed.ConfUIState;
import unnamed.ConfUiModeHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BreakoutListAdapter extends RecyclerView.Adapter<BreakoutListAdapter.BreakoutViewHolder> {
    /**
     * The adapter's own list, so adding to or removing from the caller's list later does not
     * change the rows.
     */
    public List<BreakoutSubConfInfo> subConfList = new ArrayList<>();

    /**
     * Keyed by breakout ID. A present key means that room has an attendee waiting, and in host
     * mode the row then shows reject and accept instead of join.
     */
    public Map<String, BreakoutConfAttendeeInfo> pendingInvitations;
    /**
     * Keyed by breakout ID; in host mode the list size is the head count shown, and a missing key
     * counts as zero.
     */
    public Map<String, List<BreakoutConfAttendeeInfo>> attendeesByRoom;

    public OnItemActionListener listener;

    public boolean hostMode;
    /**
     * Set only by disableActions and never cleared here.
     */
    public boolean actionsDisabled;

    public interface OnItemActionListener {
        void onAttendeeRejected(BreakoutConfAttendeeInfo info);

        void onAttendeeAccepted(BreakoutConfAttendeeInfo info);

        void onJoinRoom(int position);

        void onAcceptInvitation(int pos);
    }

    /**
     * A null list gives an empty adapter. Both maps are loaded here because onBindViewHolder and
     * hasPendingInvitation read them without loading them.
     */
    public BreakoutListAdapter(List<BreakoutSubConfInfo> subConfList, boolean isHost) {
        this.hostMode = isHost;
        if (subConfList != null) {
            this.subConfList.addAll(subConfList);
        }
        attendeesByRoom = BreakOutConfHelper.getAttendeesByBreakout(true);
        pendingInvitations = BreakOutConfHelper.getAskingAttendees(true);
    }

    @Override
    public BreakoutViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.hwmconf_breakout_list_item_layout, viewGroup, false);
        return new BreakoutViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BreakoutViewHolder holder, int i) {
        BreakoutSubConfInfo info = subConfList.get(i);
        holder.nameText.setText(info.getBreakoutName());
        // Non-hosts never see head counts.
        if (!hostMode) {
            holder.numText.setVisibility(View.GONE);
        } else {
            List<BreakoutConfAttendeeInfo> attendees = attendeesByRoom.get(info.getBreakoutID());
            int num = attendees != null ? attendees.size() : 0;
            // With 3 attendees, the people string is formatted with 3 and then wrapped in
            // parentheses before display.
            String numText = String.format(AppContextHolder.getAppContext().getString(R.string.hwmconf_breakoutrooms_people), num);
            numText = "(" + numText + ")";
            holder.numText.setText(numText);
            holder.numText.setVisibility(View.VISIBLE);
        }
        // The room the user is in during breakout-conference mode shows only the joined label.
        // This check comes first, so the label appears even when actions are disabled.
        if (ConfUiModeHolder.getConfUiMode() == ConfUiMode.MODE_BREAK_OUT_CONF && Objects.equals(info.getBreakoutID(), ConfUIState.getInstance().getSubConfId())) {
            showJoinedRoomLabel(holder);
        } else if (actionsDisabled) {
            hideAllActions(holder);
        } else {
            // Rows are recycled, so each branch sets every action view's visibility; otherwise a
            // row could keep another room's label or buttons.
            holder.joinedRoomText.setVisibility(View.GONE);
            // Each bind gets a fresh listener that carries this row's position for handleClick's
            // lookups.
            MyOnClickListener mClickListener = new MyOnClickListener(i);
            boolean hasAttendee = hasPendingInvitation(info);
            holder.rejectBtn.setVisibility(hasAttendee ? View.VISIBLE : View.GONE);
            holder.acceptBtn.setVisibility(hasAttendee ? View.VISIBLE : View.GONE);
            holder.rejectBtn.setOnClickListener(mClickListener);
            holder.acceptBtn.setOnClickListener(mClickListener);
            holder.joinRoomBtn.setVisibility(hasAttendee ? View.GONE : View.VISIBLE);
            holder.joinRoomBtn.setOnClickListener(mClickListener);
            // For a non-host, the room matching the user's own breakout ID shows accept-invitation
            // instead of join. hasPendingInvitation is false for non-hosts, so reject and accept
            // stay hidden there.
            boolean hasAccepted = !hostMode && Objects.equals(info.getBreakoutID(), BreakOutConfHelper.getSelfBreakoutId());
            holder.acceptInvitationBtn.setVisibility(hasAccepted ? View.VISIBLE : View.GONE);
            holder.acceptInvitationBtn.setOnClickListener(mClickListener);
            if (hasAccepted) {
                holder.joinRoomBtn.setVisibility(View.GONE);
            }
        }
        // Only the last row has no divider; with 4 rooms, only position 3 hides it.
        holder.dividerLine.setVisibility(i == subConfList.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return subConfList.size();
    }

    /**
     * Only the two maps are refreshed. subConfList and the rows on screen stay as they are until
     * the adapter is rebound.
     */
    public void reloadData() {
        attendeesByRoom = BreakOutConfHelper.getAttendeesByBreakout(true);
        pendingInvitations = BreakOutConfHelper.getAskingAttendees(true);
    }

    public class MyOnClickListener implements View.OnClickListener {
        /**
         * Set once by the static block and used to build the join point for every click.
         */
        public static JoinPoint.StaticPart clickStaticPart;

        public int position;

        static {
            initStaticPart();
        }

        public MyOnClickListener(int position) {
            this.position = position;
        }

        /**
         * Does nothing without a listener. Reject and accept pass the waiting attendee found by
         * the room ID at the bound position; join and accept-invitation pass the position itself.
         * Any other view ID is ignored.
         */
        public static final void handleClick(MyOnClickListener clickListener, View v, JoinPoint joinPoint) {
            BreakoutListAdapter adapter = clickListener.getAdapter();
            if (adapter.listener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.breakout_list_reject_btn) {
                adapter.listener.onAttendeeRejected(adapter.pendingInvitations.get(
                        adapter.subConfList.get(clickListener.position).getBreakoutID()));
            } else if (id == R.id.breakout_list_accept_btn) {
                adapter.listener.onAttendeeAccepted(adapter.pendingInvitations.get(
                        adapter.subConfList.get(clickListener.position).getBreakoutID()));
            } else if (id == R.id.breakout_list_join_room_btn) {
                adapter.listener.onJoinRoom(clickListener.position);
            } else if (id == R.id.breakout_list_accept_invitation_btn) {
                adapter.listener.onAcceptInvitation(clickListener.position);
            }
        }

        // The click is passed through the UI aspect, which then runs handleClick.
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
                UiHook hook = UiHook.getInstance();
                Object[] args = {this, v, joinPoint};
                hook.invokeWithLog(new BreakoutCommandTask(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Lets checked throwables from the hook leave onClick unchanged, even though
                // onClick cannot declare them.
                throw sneakyThrow(throwable);
            }
        }

        public static void initStaticPart() {
            Factory factory = new Factory("BreakoutListAdapter.java", MyOnClickListener.class);
            clickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.huawei.hwmconf.presentation.view.component.breakout.BreakoutListAdapter$MyOnClickListener",
                            "android.view.View", "v", "", "void"), 174);
        }

        /**
         * The cast to T is erased, so the throwable is rethrown as it is; the return type only
         * lets callers write throw.
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private BreakoutListAdapter getAdapter() {
            return BreakoutListAdapter.this;
        }
    }

    /**
     * Looks up each row view once, so binding does not repeat findViewById.
     */
    public static class BreakoutViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView numText;
        public View rejectBtn;
        public View acceptBtn;
        public View joinRoomBtn;
        public View acceptInvitationBtn;
        public View dividerLine;
        public View joinedRoomText;

        public BreakoutViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.breakout_list_item_name_tv);
            numText = (TextView) itemView.findViewById(R.id.breakout_list_item_num_tv);
            rejectBtn = itemView.findViewById(R.id.breakout_list_reject_btn);
            acceptBtn = itemView.findViewById(R.id.breakout_list_accept_btn);
            joinRoomBtn = itemView.findViewById(R.id.breakout_list_join_room_btn);
            joinedRoomText = itemView.findViewById(R.id.breakout_list_has_joined_room_tv);
            acceptInvitationBtn = itemView.findViewById(R.id.breakout_list_accept_invitation_btn);
            dividerLine = itemView.findViewById(R.id.divider_line);
        }
    }

    /**
     * Takes effect on the next bind and also changes what hasPendingInvitation returns.
     */
    public void setHostMode(boolean hostMode) {
        this.hostMode = hostMode;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public final void showJoinedRoomLabel(BreakoutViewHolder holder) {
        holder.rejectBtn.setVisibility(View.GONE);
        holder.acceptBtn.setVisibility(View.GONE);
        holder.joinRoomBtn.setVisibility(View.GONE);
        holder.acceptInvitationBtn.setVisibility(View.GONE);
        holder.joinedRoomText.setVisibility(View.VISIBLE);
    }

    public void disableActions() {
        actionsDisabled = true;
    }

    /**
     * Unlike showJoinedRoomLabel, it also hides the joined label, leaving the row with no actions.
     */
    public final void hideAllActions(BreakoutViewHolder holder) {
        holder.rejectBtn.setVisibility(View.GONE);
        holder.acceptBtn.setVisibility(View.GONE);
        holder.joinRoomBtn.setVisibility(View.GONE);
        holder.acceptInvitationBtn.setVisibility(View.GONE);
        holder.joinedRoomText.setVisibility(View.GONE);
    }

    /**
     * True only in host mode when the room has a waiting attendee; for non-hosts it is false even
     * if the map holds the key.
     */
    public final boolean hasPendingInvitation(BreakoutSubConfInfo info) {
        return hostMode && pendingInvitations.containsKey(info.getBreakoutID());
    }
}
