/*
 * Shows up to four attendee videos in a two-column RecyclerView that is fed from the bound page's
 * entity list. onRefresh pushes the page's current list into the adapter: it does a full rebind
 * when the first camera appears, and otherwise applies a DiffUtil diff. The adapter's
 * video-enabled flag follows the fragment's resumed state. EventBus volume events move the
 * highlight to the loudest attendee, and navigation bar changes post a full rebind on the UI
 * thread. EventBus registration happens in initView and is undone in onDestroy.
 */
package com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenUtils;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.util.ListUtils;
import com.huawei.cloudservice.mediasdk.common.util.UiExec;
import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.base.BaseAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.AttendeeEntity;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.ConfPageEntity;
import com.huawei.cloudservice.mediaserviceui.view.AttendeeRecyclerView;
import com.huawei.cloudservice.mediaserviceui.view.GridLayoutManagerWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AttendeeViewAdapter;
import unnamed.ConfActionDispatcher;
import unnamed.ConferenceDataManager;
import unnamed.ControllerUiSwitcher;
import unnamed.LayoutIds;
import unnamed.ServiceRegistry;
import unnamed.StringHolder;
import unnamed.ViewIds;

public class MultiAttendeeFragment extends BaseAttendeeFragment
    implements ScreenUtils.ScreenChangeListener {
    public AttendeeViewAdapter adapter;
    public AttendeeRecyclerView attendeeRecyclerView;

    /**
     * new instance
     *
     * @param confPageEntity confPageEntity
     * @return instance
     */
    public static MultiAttendeeFragment newInstance(ConfPageEntity confPageEntity) {
        MultiAttendeeFragment fragment = new MultiAttendeeFragment();
        fragment.bindPageEntity(confPageEntity);
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Four tiles; if this fragment is the page's refresh target, this becomes the model's size
        // cap.
        return 4;
    }

    @Override
    public void initView(View view) {
        attendeeRecyclerView =
            (AttendeeRecyclerView) view.findViewById(ViewIds.rv_conf_attendee);
        // Span count 2, so the four tiles lay out two per row.
        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(context, 2);
        attendeeRecyclerView.setLayoutManager(layoutManager);
        adapter = new AttendeeViewAdapter(context,
            pageEntity != null ? pageEntity.getEntityList() : new ArrayList<>());
        adapter.setVideoEnabled(isResumed);
        attendeeRecyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = attendeeRecyclerView.getItemAnimator();
        // These animator settings apply only when the animator is a SimpleItemAnimator.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            itemAnimator.setChangeDuration(0);
        }
        attendeeRecyclerView.setTapListener(new AttendeeRecyclerView.OnTapListener() {
            @Override
            public boolean onDoubleTap2(View view, int position) {
                Logger.i("MultiAttendeeFragment", "onItemDoubleTap position is " + position);
                if (position >= 0) {
                    // The tap position is used directly as the page position, which assumes the
                    // adapter and the page hold the same order.
                    String combinedId = pageEntity.getAttendeeCombinedId(position);
                    ConfUserInfo userInfo =
                        ConferenceDataManager.getInstance().getConfUserInfo(combinedId);
                    if (userInfo != null) {
                        // Dispatches action 58 with the tapped user and consumes the tap. If the
                        // user lookup fails, it falls through to return false.
                        ConfActionDispatcher.dispatch(58, userInfo,
                            true);
                        return true;
                    }
                    Logger.e("MultiAttendeeFragment", "double tap user info is null");
                } else {
                    Logger.e("MultiAttendeeFragment", "double tap position error,position is " + position);
                }
                return false;
            }

            @Override
            public boolean onSingleTap(View view, int position) {
                Logger.d("MultiAttendeeFragment", "onItemSingleTap position is " + position);
                // Returns false even after dispatching 43, so the tap is not consumed.
                ConfActionDispatcher.dispatch(43);
                return false;
            }
        });
        ScreenUtils.navigationBarChange(context, this);
        // Registered here and unregistered in onDestroy; the volume subscriber needs this to get
        // events.
        EventBus.getDefault().register(this);
    }

    public void hideAttendeeView() {
        Logger.i("MultiAttendeeFragment", "hide attendee view");
        if (context == null) {
            Logger.e("MultiAttendeeFragment", "context is null");
            return;
        }

        if (pageEntity == null) {
            Logger.e("MultiAttendeeFragment",
                "hideAttendeeView confPageEntity is null");
            return;
        }

        if (adapter != null) {
            // Called from onPause, so the adapter's video flag follows the fragment's resumed
            // state.
            adapter.setVideoEnabled(isResumed);
        }
    }

    /**
     * check whether an attendee turned on the camera while none of the old ones had
     *
     * @param newValues new values
     * @param oldValues old values
     * @return true when no old attendee but some new attendee has the camera enabled
     */
    public final boolean hasCameraEnabled(List<AttendeeEntity> newValues,
        List<AttendeeEntity> oldValues) {
        // True when any old attendee already had a camera; an empty or null old list counts as
        // none.
        boolean isCameraEnabled = !ListUtils.isEmpty(oldValues) && oldValues.stream()
            .anyMatch(value -> value.isEnableCamera());

        // Example: old [off, off] and new [off, on] gives true; old [on] and new [on] gives false;
        // old empty and new [on] gives true.
        return (isCameraEnabled || ListUtils.isEmpty(newValues)) ? false
            : newValues.stream().anyMatch(value -> value.isEnableCamera());
    }

    @Override
    public void onRefresh() {
        Logger.i("MultiAttendeeFragment", "show attendee view");
        if (context == null || pageEntity == null) {
            Logger.i("MultiAttendeeFragment",
                "context is null or confPageEntity is null" + context);
            return;
        }
        Logger.i("MultiAttendeeFragment",
            "attendee entity size:" + pageEntity.getSize());
        // Skips all work while the app is in the background or the fragment is not resumed; the
        // next onResume calls onRefresh again.
        if (ServiceRegistry.getInstance().getCoreService().isInBackground() || !isResumed) {
            Logger.i("MultiAttendeeFragment",
                "showAttendeeView isVisibleToUser:%s,isInBackground:%s", isResumed,
                ServiceRegistry.getInstance().getCoreService().isInBackground());
            return;
        }
        // Sets the stream type of every attendee on the page to 4 before the tiles are bound.
        ConferenceDataManager.getInstance().setRemoteVideoStreamTypes(
            pageEntity.getCombinedIds(), 4);
        if (adapter == null) {
            adapter = new AttendeeViewAdapter(context, pageEntity.getEntityList());
            adapter.setVideoEnabled(isResumed);
            RecyclerView recyclerView = attendeeRecyclerView;
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            } else {
                Logger.e("MultiAttendeeFragment",
                    "showAttendeeView, mRvConfAttendee is null");
            }
        } else {
            List<AttendeeEntity> newValues = pageEntity.getEntityList();
            List<AttendeeEntity> oldValues = adapter.getAttendees();
            // When the first camera comes on, the whole grid is rebound instead of diffed.
            if (hasCameraEnabled(newValues, oldValues)) {
                adapter.updateAttendees(newValues);
                adapter.setVideoEnabled(isResumed);
                adapter.notifyDataSetChanged();
            } else {
                // The diff must be computed before setVideoEnabled, because areContentsTheSame
                // compares against the adapter's old video flag.
                DiffUtil.DiffResult diffResult = createDiffResult(newValues, oldValues);
                adapter.updateAttendees(newValues);
                adapter.setVideoEnabled(isResumed);
                diffResult.dispatchUpdatesTo(adapter);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.setVideoEnabled(isResumed);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideAttendeeView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Switches the controller UI to 4 and sets the local audio to muted before the grid is
        // refreshed.
        ControllerUiSwitcher.getInstance().switchControllerUi(4);
        ConferenceDataManager.getInstance().setLocalAudioMuted(true);
        onRefresh();
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.uconf_fragment_multi_attendee;
    }

    @Override
    public void updateLayoutMode(int layoutMode) {
        // do nothing
    }

    public final DiffUtil.DiffResult createDiffResult(List<AttendeeEntity> newValues,
        List<AttendeeEntity> oldValues) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // If the resumed state differs from the adapter's video flag, every matched item
                // counts as changed, so all tiles are rebound.
                return Objects.equals(oldValues.get(oldItemPosition),
                    newValues.get(newItemPosition))
                    && isResumed == adapter.isVideoEnabled();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Items are matched by combined id, so an attendee who moves position is reported
                // as a move, not a remove and an add.
                return TextUtils.equals(oldValues.get(oldItemPosition).getCombinedId(),
                    newValues.get(newItemPosition).getCombinedId());
            }

            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                if (oldValues != null && newValues != null) {
                    // Sends the new entity as the change payload, so the adapter can apply a
                    // partial bind.
                    return newValues.get(newItemPosition);
                }
                return super.getChangePayload(oldItemPosition, newItemPosition);
            }

            @Override
            public int getNewListSize() {
                return newValues.size();
            }

            @Override
            public int getOldListSize() {
                return oldValues.size();
            }
        });
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeVolumeEvent(StringHolder holder) {
        if (adapter == null) {
            return;
        }

        // Repeating the same loudest id does nothing, which avoids redundant rebinds.
        if (TextUtils.equals(holder.getValue(), adapter.getSelectedId())) {
            return;
        }
        adapter.setSelectedId(holder.getValue());
        List<AttendeeEntity> attendees = adapter.getAttendees();
        String selected = holder.getValue();
        for (int i = 0; i < attendees.size(); i++) {
            boolean isMaxVolume;
            final AttendeeEntity attendee = attendees.get(i);
            isMaxVolume = TextUtils.equals(attendee.getCombinedId(), selected);
            boolean maxVolume = attendee.isMaxVolume();
            attendee.setMaxVolume(isMaxVolume);
            // Only tiles whose flag flipped are rebound. Example: when the loudest moves from B to
            // A, A goes false to true and B goes true to false, so exactly two notifyItemChanged
            // calls are made.
            if (maxVolume != isMaxVolume) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onNavigationBarChange(int currentNavigationBarHeight) {
        // The listener may be called off the main thread, so the rebind is posted through UiExec.
        UiExec.submit(() -> refreshAdapter());
    }

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.setVideoEnabled(isResumed);
            adapter.notifyDataSetChanged();
        }
    }
}
