/*
 * Base data-binding class for the participant panel: the constructor passes the ViewDataBinding
 * arguments up, then stores every view it receives in a final field, and a subclass supplies
 * setViewModel. Screen code reaches views through these fields instead of lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the participant panel (uconf_framgent_user_list): the waiting-room header and list,
 * the attendee count and list, and the host and attendee bottom bars. Clicks go to the handler
 * set through setViewModel.
 */
public abstract class ActivityBindingBase extends ViewDataBinding {

    /**
     * Null until the concrete binding's setViewModel stores one.
     */
    public ViewEventListener viewModel;
    /**
     * Each view field is final and assigned once in the constructor; a null argument is stored as
     * null, since nothing is checked.
     */
    public final View bottomActionDivider;
    public final LinearLayout attendeeBottomLayout;
    public final LinearLayout hostBottomLayout;
    public final TextView btnRequestChairman;
    public final TextView btnRaiseHand;
    public final TextView btnRecoverChairman;
    public final TextView btnHostMore;
    public final RelativeLayout waitingHeaderLayout;
    /**
     * Nothing here attaches an adapter or layout manager to either list; that is left to the code
     * using the binding.
     */
    public final RecyclerView rvAttendees;
    public final RecyclerView rvWaitingUsers;
    public final TextView btnPermitAll;
    public final ImageView btnWaitingMore;
    public final TextView tvAttendeeCount;
    public final TextView btnMuteAll;
    public final TextView btnShare;
    public final TextView tvSearchEmpty;
    public final TextView tvWaitingCount;
    public final View waitingDivider;

    /**
     * The viewModel field is public, so code can also write it directly and bypass whatever the
     * subclass's setter does.
     */
    public abstract void setViewModel(ViewEventListener viewModel);

    /**
     * Arguments map to fields by position only, and most neighbours are TextViews, so swapping two
     * still compiles but binds the wrong views.
     */
    public ActivityBindingBase(Object bindingComponent, View root, int localFieldCount, View bottomActionDivider,
            LinearLayout attendeeBottomLayout, LinearLayout hostBottomLayout, TextView btnRequestChairman,
            TextView btnRaiseHand, TextView btnRecoverChairman, TextView btnHostMore, RelativeLayout waitingHeaderLayout,
            RecyclerView rvAttendees, RecyclerView rvWaitingUsers, TextView btnPermitAll, ImageView btnWaitingMore,
            TextView tvAttendeeCount, TextView btnMuteAll, TextView btnShare, TextView tvSearchEmpty,
            TextView tvWaitingCount, View waitingDivider) {
        // Java requires the super call first, so ViewDataBinding is set up before any field is
        // assigned.
        super(bindingComponent, root, localFieldCount);
        this.bottomActionDivider = bottomActionDivider;
        this.attendeeBottomLayout = attendeeBottomLayout;
        this.hostBottomLayout = hostBottomLayout;
        this.btnRequestChairman = btnRequestChairman;
        this.btnRaiseHand = btnRaiseHand;
        this.btnRecoverChairman = btnRecoverChairman;
        this.btnHostMore = btnHostMore;
        this.waitingHeaderLayout = waitingHeaderLayout;
        this.rvAttendees = rvAttendees;
        this.rvWaitingUsers = rvWaitingUsers;
        this.btnPermitAll = btnPermitAll;
        this.btnWaitingMore = btnWaitingMore;
        this.tvAttendeeCount = tvAttendeeCount;
        this.btnMuteAll = btnMuteAll;
        this.btnShare = btnShare;
        this.tvSearchEmpty = tvSearchEmpty;
        this.tvWaitingCount = tvWaitingCount;
        this.waitingDivider = waitingDivider;
    }
}
