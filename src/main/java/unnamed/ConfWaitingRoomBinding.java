/*
 * Data binding for a waiting-room layout. The public constructor maps the inflated view tree into
 * an array of 19 slots, and the private one passes those views to the base class. setViewModel and
 * invalidateAll set dirty bits and request a rebind. executeBindings reads and clears those bits
 * under the same lock. When bit 0x1 or 0x2 is set, it reuses or creates one listener object per
 * button, points each at the current ViewEventListener and installs it. A null view model leaves
 * every one of those views with no click listener.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ConfWaitingRoomBinding extends ActivityBindingBase {
    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Views found by id go to slots 11 to 18 of the mapped array; the constructor takes slots 0 to
     * 10 from the rest of the mapping.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(ViewIds.rl_waiting_container, 11);
        VIEWS_WITH_IDS.put(ViewIds.v_waiting_room_split, 12);
        VIEWS_WITH_IDS.put(ViewIds.rv_hold_list, 13);
        VIEWS_WITH_IDS.put(ViewIds.rv_attendee_list, 14);
        VIEWS_WITH_IDS.put(ViewIds.tv_search_empty, 15);
        VIEWS_WITH_IDS.put(ViewIds.bottombar_host, 16);
        VIEWS_WITH_IDS.put(ViewIds.bottombar_attendee, 17);
        VIEWS_WITH_IDS.put(ViewIds.attendee_split, 18);
    }
    /**
     * Slot 0 of the mapped array, the layout's root LinearLayout.
     */
    public final LinearLayout boundRoot;
    /**
     * Listener instances cached across bindings. Each is made on first need and afterwards only
     * re-pointed at the new view model, so repeated rebinds do not allocate new listeners.
     */
    public ClickListenerJ listenerJ;
    public ClickListenerA listenerA;
    public ClickListenerB listenerB;
    public ClickListenerC listenerC;
    public ClickListenerD listenerD;
    public ClickListenerE listenerE;
    public ClickListenerF listenerF;
    public ClickListenerG listenerG;
    public ClickListenerH listenerH;
    public ClickListenerI listenerI;
    /**
     * The initial -1 sets every bit, but the constructor's invalidateAll replaces it with 0x2
     * before any binding runs.
     */
    public long dirtyFlags = -1;

    public ConfWaitingRoomBinding(DataBindingComponent bindingComponent, View view) {
        // 19 is the size of the slot array, one past the highest slot, 18.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 19, INCLUDES, VIEWS_WITH_IDS));
    }

    private ConfWaitingRoomBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Views are passed in the base class's parameter order, not slot order, so adding a view
        // needs both a slot and a matching position in this list.
        super(bindingComponent, view, 0
                , (View) objects[18]
                , (LinearLayout) objects[17]
                , (LinearLayout) objects[16]
                , (TextView) objects[9]
                , (TextView) objects[8]
                , (TextView) objects[10]
                , (TextView) objects[7]
                , (RelativeLayout) objects[11]
                , (RecyclerView) objects[14]
                , (RecyclerView) objects[13]
                , (TextView) objects[3]
                , (ImageView) objects[2]
                , (TextView) objects[4]
                , (TextView) objects[5]
                , (TextView) objects[6]
                , (TextView) objects[15]
                , (TextView) objects[1]
                , (View) objects[12]
        );
        // Each bound view has its tag cleared once it has been mapped.
        btnRequestChairman.setTag(null);
        btnRaiseHand.setTag(null);
        btnRecoverChairman.setTag(null);
        btnHostMore.setTag(null);
        this.boundRoot = (LinearLayout) objects[0];
        this.boundRoot.setTag(null);
        btnPermitAll.setTag(null);
        btnWaitingMore.setTag(null);
        tvAttendeeCount.setTag(null);
        btnMuteAll.setTag(null);
        btnShare.setTag(null);
        tvWaitingCount.setTag(null);

        // setRootTag links the root view to this binding; invalidateAll then schedules the first
        // executeBindings.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock that executeBindings takes to read and clear the bits, so the answer
        // never reflects a half-finished update.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(ViewEventListener ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 means the view model changed. executeBindings() consumes it through the 0x3 mask.
            dirtyFlags |= 1;
        }
        // notifyPropertyChanged informs observers of BR.viewModel; requestRebind then schedules
        // executeBindings, which picks up bit 0x1.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a pending 0x1 bit is replaced, but 0x2 alone still passes the
            // 0x3 test, so the next pass rebinds every listener.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    /**
     * Runs data binding and sets values to variables.
     */
    @Override
    public void executeBindings() {
        // The bits are copied and zeroed in one locked step, so a change made while this pass runs
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The view model is read once, so every listener in this pass points at the same object
        // even if setViewModel runs meanwhile.
        ViewEventListener handlerClick = this.viewModel;

        ClickListenerJ viewModelHangupClickedAndroidViewViewJava = null;
        ClickListenerA viewModelCameraClickedAndroidViewViewJava = null;
        ClickListenerB viewModelOnActionClickedAndroidViewViewJava = null;
        ClickListenerI viewModelOnMicClickedAndroidViewViewJava = null;
        ClickListenerC viewModelShareClickedAndroidViewViewJava = null;
        ClickListenerD viewModelOnChatClickedAndroidViewViewJava = null;
        ClickListenerE viewModelOnMoreClickedAndroidViewViewJava = null;
        ClickListenerF viewModelOnRecordClickedAndroidViewViewJava = null;
        ClickListenerG viewModelOnSpeakerClickedAndroidViewViewJava = null;
        ClickListenerH viewModelOnInviteClickedAndroidViewViewJava = null;

        // With a null view model this block is skipped and all ten listener locals stay null.
        if ((dirtyFlags & 0x3L) != 0 && handlerClick != null) {
            // The same steps repeat for each of the ten listeners: reuse the cached field, create
            // and cache it only when null, then point it at the current model.
            ClickListenerJ tempViewModelHangupClickedAndroidViewViewJava = listenerJ;
            if (tempViewModelHangupClickedAndroidViewViewJava == null) {
                tempViewModelHangupClickedAndroidViewViewJava = new ClickListenerJ();
                this.listenerJ = tempViewModelHangupClickedAndroidViewViewJava;
            }
            viewModelHangupClickedAndroidViewViewJava = tempViewModelHangupClickedAndroidViewViewJava.setViewModel(handlerClick);
            ClickListenerA tempViewModelCameraClickedAndroidViewViewJava = listenerA;
            if (tempViewModelCameraClickedAndroidViewViewJava == null) {
                tempViewModelCameraClickedAndroidViewViewJava = new ClickListenerA();
                this.listenerA = tempViewModelCameraClickedAndroidViewViewJava;
            }
            viewModelCameraClickedAndroidViewViewJava = tempViewModelCameraClickedAndroidViewViewJava.setViewModel(handlerClick);
            ClickListenerB tempViewModelOnActionClickedAndroidViewViewJava = listenerB;
            if (tempViewModelOnActionClickedAndroidViewViewJava == null) {
                tempViewModelOnActionClickedAndroidViewViewJava = new ClickListenerB();
                this.listenerB = tempViewModelOnActionClickedAndroidViewViewJava;
            }
            viewModelOnActionClickedAndroidViewViewJava = tempViewModelOnActionClickedAndroidViewViewJava.setViewModel(handlerClick);
            ClickListenerI tempViewModelOnMicClickedAndroidViewViewJava = listenerI;
            if (tempViewModelOnMicClickedAndroidViewViewJava == null) {
                tempViewModelOnMicClickedAndroidViewViewJava = new ClickListenerI();
                this.listenerI = tempViewModelOnMicClickedAndroidViewViewJava;
            }
            viewModelOnMicClickedAndroidViewViewJava = tempViewModelOnMicClickedAndroidViewViewJava.setViewModel(handlerClick);
            ClickListenerC tempViewModelShareClickedAndroidViewViewJava = listenerC;
            if (tempViewModelShareClickedAndroidViewViewJava == null) {
                tempViewModelShareClickedAndroidViewViewJava = new ClickListenerC();
                this.listenerC = tempViewModelShareClickedAndroidViewViewJava;
            }
            viewModelShareClickedAndroidViewViewJava = tempViewModelShareClickedAndroidViewViewJava.setViewModel(handlerClick);
            ClickListenerD tempViewModelOnChatClickedAndroidViewViewJava = listenerD;
            if (tempViewModelOnChatClickedAndroidViewViewJava == null) {
                tempViewModelOnChatClickedAndroidViewViewJava = new ClickListenerD();
                this.listenerD = tempViewModelOnChatClickedAndroidViewViewJava;
            }
            viewModelOnChatClickedAndroidViewViewJava = tempViewModelOnChatClickedAndroidViewViewJava.setViewModel(handlerClick);
            ClickListenerE tempViewModelOnMoreClickedAndroidViewViewJava = listenerE;
            if (tempViewModelOnMoreClickedAndroidViewViewJava == null) {
                tempViewModelOnMoreClickedAndroidViewViewJava = new ClickListenerE();
                this.listenerE = tempViewModelOnMoreClickedAndroidViewViewJava;
            }
            viewModelOnMoreClickedAndroidViewViewJava = tempViewModelOnMoreClickedAndroidViewViewJava.setViewModel(handlerClick);
            ClickListenerF tempViewModelOnRecordClickedAndroidViewViewJava = listenerF;
            if (tempViewModelOnRecordClickedAndroidViewViewJava == null) {
                tempViewModelOnRecordClickedAndroidViewViewJava = new ClickListenerF();
                this.listenerF = tempViewModelOnRecordClickedAndroidViewViewJava;
            }
            viewModelOnRecordClickedAndroidViewViewJava = tempViewModelOnRecordClickedAndroidViewViewJava.setViewModel(handlerClick);
            ClickListenerG tempViewModelOnSpeakerClickedAndroidViewViewJava = listenerG;
            if (tempViewModelOnSpeakerClickedAndroidViewViewJava == null) {
                tempViewModelOnSpeakerClickedAndroidViewViewJava = new ClickListenerG();
                this.listenerG = tempViewModelOnSpeakerClickedAndroidViewViewJava;
            }
            viewModelOnSpeakerClickedAndroidViewViewJava = tempViewModelOnSpeakerClickedAndroidViewViewJava.setViewModel(handlerClick);
            ClickListenerH tempViewModelOnInviteClickedAndroidViewViewJava = listenerH;
            if (tempViewModelOnInviteClickedAndroidViewViewJava == null) {
                tempViewModelOnInviteClickedAndroidViewViewJava = new ClickListenerH();
                this.listenerH = tempViewModelOnInviteClickedAndroidViewViewJava;
            }
            viewModelOnInviteClickedAndroidViewViewJava = tempViewModelOnInviteClickedAndroidViewViewJava.setViewModel(handlerClick);
        }
        // Buttons and listeners are paired only here. For example, btnHostMore gets the listener
        // that calls onHangupClicked, and tvAttendeeCount the one that calls onSettingsClicked. A
        // click is routed by this table, not by the view's name.
        if ((dirtyFlags & 0x3L) != 0) {
            btnRequestChairman.setOnClickListener(viewModelOnRecordClickedAndroidViewViewJava);
            btnRaiseHand.setOnClickListener(viewModelOnMoreClickedAndroidViewViewJava);
            btnRecoverChairman.setOnClickListener(viewModelOnChatClickedAndroidViewViewJava);
            btnHostMore.setOnClickListener(viewModelHangupClickedAndroidViewViewJava);
            btnPermitAll.setOnClickListener(viewModelOnSpeakerClickedAndroidViewViewJava);
            btnWaitingMore.setOnClickListener(viewModelOnInviteClickedAndroidViewViewJava);
            tvAttendeeCount.setOnClickListener(viewModelOnActionClickedAndroidViewViewJava);
            btnMuteAll.setOnClickListener(viewModelCameraClickedAndroidViewViewJava);
            btnShare.setOnClickListener(viewModelShareClickedAndroidViewViewJava);
            tvWaitingCount.setOnClickListener(viewModelOnMicClickedAndroidViewViewJava);
        }
    }


    /**
     * Each nested listener keeps one view model and forwards its click to a single
     * ViewEventListener method; this one is installed on btnHostMore.
     */
    public static class ClickListenerJ implements View.OnClickListener {
        public ViewEventListener viewModel;

        /**
         * Returns null for a null model, so the binding installs no listener rather than one that
         * would throw NullPointerException in onClick.
         */
        public ClickListenerJ setViewModel(ViewEventListener viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // viewModel is non-null whenever the binding has installed this listener, because
            // setViewModel returned null otherwise.
            this.viewModel.onHangupClicked(view);
        }
    }

    /**
     * Installed on btnMuteAll.
     */
    public static class ClickListenerA implements View.OnClickListener {
        public ViewEventListener viewModel;

        public ClickListenerA setViewModel(ViewEventListener viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onCameraClicked(view);
        }
    }

    /**
     * Installed on tvAttendeeCount.
     */
    public static class ClickListenerB implements View.OnClickListener {
        public ViewEventListener viewModel;

        public ClickListenerB setViewModel(ViewEventListener viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onSettingsClicked(view);
        }
    }

    /**
     * Installed on tvWaitingCount.
     */
    public static class ClickListenerI implements View.OnClickListener {
        public ViewEventListener viewModel;

        public ClickListenerI setViewModel(ViewEventListener viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onMicClicked(view);
        }
    }

    /**
     * Installed on btnShare.
     */
    public static class ClickListenerC implements View.OnClickListener {
        public ViewEventListener viewModel;

        public ClickListenerC setViewModel(ViewEventListener viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onShareClicked(view);
        }
    }

    /**
     * Installed on btnRecoverChairman.
     */
    public static class ClickListenerD implements View.OnClickListener {
        public ViewEventListener viewModel;

        public ClickListenerD setViewModel(ViewEventListener viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onChatClicked(view);
        }
    }

    /**
     * Installed on btnRaiseHand.
     */
    public static class ClickListenerE implements View.OnClickListener {
        public ViewEventListener viewModel;

        public ClickListenerE setViewModel(ViewEventListener viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onMoreClicked(view);
        }
    }

    /**
     * Installed on btnRequestChairman.
     */
    public static class ClickListenerF implements View.OnClickListener {
        public ViewEventListener viewModel;

        public ClickListenerF setViewModel(ViewEventListener viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onRecordClicked(view);
        }
    }

    /**
     * Installed on btnPermitAll.
     */
    public static class ClickListenerG implements View.OnClickListener {
        public ViewEventListener viewModel;

        public ClickListenerG setViewModel(ViewEventListener viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onSpeakerClicked(view);
        }
    }

    /**
     * Installed on btnWaitingMore.
     */
    public static class ClickListenerH implements View.OnClickListener {
        public ViewEventListener viewModel;

        public ClickListenerH setViewModel(ViewEventListener viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onInviteClicked(view);
        }
    }
}
