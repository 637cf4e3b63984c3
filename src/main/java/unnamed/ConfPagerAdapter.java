/*
 * Supplies one fragment per conference page entity, choosing the fragment class from the entity
 * type, the adapter's currentIndex and whether the local user is audience. setPageEntities
 * replaces the list that item count, item ids and createFragment(position) all read, and entity
 * ids serve as item ids so containsItem can tell whether an id is still present. The
 * PageSelectListener built in the constructor forwards a selected position, with the entity at
 * that position, to the PageBinder given at construction.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.ConfPageEntity;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment.AudioAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment.MultiAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment.OnlyAudioFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment.P2pVideoAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment.ShareScreenFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment.SimpleAttendeeFragment;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.fragment.SimpleAudienceFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConfPagerAdapter extends BaseAttendeesAdapter {

    /**
     * Fragments that accept a ReadyListener receive this activity only when it implements that
     * interface.
     */
    public final Context context;
    public final List<ConfPageEntity> entities = new ArrayList<>();
    public final PageSelectListener pageSelectListener;

    public ConfPagerAdapter(FragmentActivity fragmentActivity, final PageBinder pageBinder) {
        super(fragmentActivity);
        context = fragmentActivity;
        pageSelectListener = position -> dispatchPageSelected(pageBinder, position);
    }

    private void dispatchPageSelected(final PageBinder pageBinder, int position) {
        // Selections that arrive before any entities are set are dropped; otherwise the position
        // must lie within the list.
        if (this.entities.size() == 0) {
            return;
        }

        pageBinder.bindPage(position, this.entities.get(position));
    }

    @Override
    public void setPageEntities(List<ConfPageEntity> currentEntities) {
        // Copies into the adapter's own list, so later changes to the caller's list have no effect
        // here; no change notification is sent.
        this.entities.clear();
        this.entities.addAll(currentEntities);
    }

    public final Fragment createFragment(ConfPageEntity confPageEntity) {
        int entityType = confPageEntity.getEntityType();
        // Types 4 and 5 are tested first and ignore currentIndex; type 4 gets the audience
        // fragment only for an audience user, otherwise it falls through to MultiAttendeeFragment
        // below.
        if (entityType == 4 && ConferenceDataManager.getInstance().isSelfAudience()) {
            Logger.i("ConfPagerAdapter", "startSimpleAudienceFragment");
            SimpleAudienceFragment fragment = SimpleAudienceFragment.newInstance(confPageEntity);
            if (this.context instanceof ReadyListener) {
                fragment.setListener((ReadyListener) this.context);
            }
            return fragment;
        } else if (entityType == 5) {
            Logger.i("ConfPagerAdapter", "startP2pVideoAttendeeFragment");
            P2pVideoAttendeeFragment fragment = P2pVideoAttendeeFragment.newInstance(confPageEntity);
            if (this.context instanceof ReadyListener) {
                fragment.setReadyListener((ReadyListener) this.context);
            }
            return fragment;
        }
        // Example: type 1 with currentIndex 2 and a non-audience user gives ShareScreenFragment;
        // the same entity at currentIndex 0, or for an audience user, ends up as
        // MultiAttendeeFragment.
        if (this.currentIndex > 0) {
            if (entityType == 1 && !ConferenceDataManager.getInstance().isSelfAudience()) {
                ShareScreenFragment fragment = ShareScreenFragment.newInstance(confPageEntity);
                if (this.context instanceof ReadyListener) {
                    fragment.setReadyListener((ReadyListener) this.context);
                }
                return fragment;
            } else if (entityType == 0) {
                return SimpleAttendeeFragment.newInstance(confPageEntity);
            } else {
                if (entityType == 2) {
                    return OnlyAudioFragment.newInstance(confPageEntity);
                }
                if (entityType == 3) {
                    return AudioAttendeeFragment.newInstance(confPageEntity);
                }
                return MultiAttendeeFragment.newInstance(confPageEntity);
            }
        } else if (entityType == 0) {
            return SimpleAttendeeFragment.newInstance(confPageEntity);
        } else {
            if (entityType == 2) {
                return OnlyAudioFragment.newInstance(confPageEntity);
            }
            if (entityType == 3) {
                return AudioAttendeeFragment.newInstance(confPageEntity);
            }
            return MultiAttendeeFragment.newInstance(confPageEntity);
        }
    }

    @Override
    public boolean containsItem(long entityId) {
        // Linear scan over the current entities, comparing unboxed ids.
        Iterator<ConfPageEntity> it = this.entities.iterator();
        while (it.hasNext()) {
            if (it.next().getEntityId().longValue() == entityId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        return createFragment(this.entities.get(position));
    }

    @Override
    public List<ConfPageEntity> getPageEntities() {
        // Returns the live list rather than a copy, so edits made through it change what the
        // adapter shows.
        return this.entities;
    }

    public PageSelectListener getPageSelectListener() {
        return this.pageSelectListener;
    }

    @Override
    public int getItemCount() {
        return this.entities.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the entity id so an item keeps its identity when its position changes.
        return this.entities.get(position).getEntityId();
    }

    public interface PageSelectListener {
        void onPageSelected(int position);
    }

    public interface PageBinder {
        void bindPage(int position, ConfPageEntity entity);
    }
}
