/*
 * ViewPager adapter for the conference video area that lists a few main fragments first (data
 * sharing, large video, audience speaker or waiting pages), then one gallery page per ItemBatch.
 * Gallery fragments are created lazily and cached in mPreloadedFragments by absolute adapter
 * position; getItem, preloadPage and refreshPage fill that cache and destroyItem evicts from it.
 * In single-fragment mode only the main fragments count as pages. Layout changes enter through
 * switchViews, whose work runs in switchViewsInternal under a timing hook, and setViewPager must
 * be called before any method that reads the current item.
 */
package unnamed;

import org.aspectj.runtime.internal.Conversions;

import org.aspectj.lang.JoinPoint;
import android.os.Parcelable;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hwmconf.presentation.model.GalleryVideoMode;
import com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingBeforeConfFragment;
import com.huawei.hwmconf.presentation.view.fragment.AttendeeWaitingRoomFragment;
import com.huawei.hwmconf.presentation.view.fragment.AudienceSpeakerFragment;
import com.huawei.hwmconf.presentation.view.fragment.BaseFragment;
import com.huawei.hwmconf.presentation.view.fragment.DataFragment;
import com.huawei.hwmconf.presentation.view.fragment.GalleryVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.LargeVideoFragment;
import com.huawei.hwmconf.presentation.view.fragment.WaitingRoomFragment;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.aspectj.runtime.reflect.Factory;

public class VideoPageAdapter extends FragmentStatePagerAdapter implements VideoPageProvider {
    /**
     * Join-point descriptor for switchViews, built once in the static initializer and reused by
     * every call.
     */
    public static JoinPoint.StaticPart switchViewsStaticPart;
    public static final String TAG;
    public AudienceSpeakerFragment audienceSpeakerFragment;
    public DataFragment dataFragment;
    public LargeVideoFragment largeVideoFragment;
    public GalleryVideoMode mGalleryMode;
    /**
     * Leading pages; positions below this list's size map directly onto it.
     */
    public final List<Fragment> mMainFragments = new ArrayList();
    /**
     * Gallery fragments keyed by absolute adapter position, so batch i sits at key i plus the
     * main-fragment count.
     */
    public final Map<Integer, BaseFragment> mPreloadedFragments = new HashMap();
    /**
     * One attendee batch per gallery page, in page order after the main fragments.
     */
    public final List<ItemBatch> mPageItems = new ArrayList();
    /**
     * Last position handled by onPageSelected; it decides which way to preload.
     */
    public int mSelectedPosition;
    /**
     * When true, gallery batches are excluded from counting and lookup.
     */
    public boolean mSingleFragmentMode = false;
    public ViewPager mViewPager;

    static {
        initJoinPointStaticParts();
        TAG = VideoPageAdapter.class.getSimpleName();
    }

    public static void initJoinPointStaticParts() {
        Factory aspectFactory = new Factory("VideoPageAdapter.java", VideoPageAdapter.class);
        switchViewsStaticPart = aspectFactory.makeSJP("method-execution", aspectFactory.makeMethodSig("1", "switchViews", "com.huawei.hwmconf.presentation.adapter.VideoPageAdapter", "int", "switchCaseInt", "", "void"), 395);
    }

    public VideoPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        // Creates the large video fragment up front so it exists before any page list is built.
        this.largeVideoFragment = getLargeVideoFragment();
    }

    public final AudienceSpeakerFragment getAudienceSpeakerFragment() {
        if (this.audienceSpeakerFragment == null) {
            this.audienceSpeakerFragment = AudienceSpeakerFragment.createInstance();
        }
        return this.audienceSpeakerFragment;
    }

    public final DataFragment getDataFragment() {
        if (this.dataFragment == null) {
            this.dataFragment = DataFragment.newInstance();
        }
        return this.dataFragment;
    }

    public final LargeVideoFragment getLargeVideoFragment() {
        if (this.largeVideoFragment == null) {
            this.largeVideoFragment = LargeVideoFragment.newInstance();
        }
        return this.largeVideoFragment;
    }

    public final int getNextPosition() {
        return this.mViewPager.getCurrentItem() + 1;
    }

    public final int getPageCount() {
        // With two main fragments and three batches this gives 5 pages, or 2 in single mode.
        return this.mSingleFragmentMode ? this.mMainFragments.size() : this.mMainFragments.size() + this.mPageItems.size();
    }

    /**
     * Builds and caches the gallery fragment for a position before it is shown. Main positions,
     * single mode and out-of-range positions are only logged, and an already cached position is
     * left as it is.
     */
    public final void preloadPage(int position) {
        String tag;
        String message;
        if (position < this.mMainFragments.size() || this.mSingleFragmentMode) {
            tag = TAG;
            message = "no need to preload " + position;
        } else if (position < getPageCount()) {
            if (!this.mPreloadedFragments.containsKey(Integer.valueOf(position))) {
                // The position is shifted by the main count to index the batch: with two main
                // fragments, position 3 uses batch 1.
                ItemBatch itemBatch = this.mPageItems.get(position - this.mMainFragments.size());
                GalleryVideoFragment newInstance = GalleryVideoFragment.newInstance(itemBatch.getItems(), itemBatch.getPosition(), this.mGalleryMode);
                this.mPreloadedFragments.put(Integer.valueOf(position), newInstance);
                return;
            }
            return;
        } else {
            tag = TAG;
            message = "no need to preload out of size ";
        }
        HCLog.info(tag, message);
    }

    /**
     * Reuses an existing gallery fragment for a new batch instead of recreating it; with a null
     * fragment nothing is cached and getItem builds the page later.
     */
    public final void refreshPage(GalleryVideoFragment galleryVideoFragment, ItemBatch itemBatch, int pageNo, int position, GalleryVideoMode galleryVideoMode) {
        if (galleryVideoFragment != null) {
            List<ConfAttendeeEntity> items = itemBatch.getItems();
            HCLog.info(TAG, " refreshViewPager  pagerNo: " + pageNo);
            // getItemPosition returns this orientation value, and -1 is
            // PagerAdapter.POSITION_UNCHANGED, so the ViewPager keeps the refreshed fragment in
            // place.
            galleryVideoFragment.setOrientation2(-1);
            galleryVideoFragment.updatePagerInfo(items, galleryVideoMode);
            this.mPreloadedFragments.put(Integer.valueOf(position), galleryVideoFragment);
        }
    }

    /**
     * Empties the page lists and the cache but leaves mSingleFragmentMode and the held main
     * fragment instances as they are.
     */
    public final void resetState() {
        this.mMainFragments.clear();
        this.mPageItems.clear();
        this.mPreloadedFragments.clear();
        this.mSelectedPosition = 0;
    }

    /**
     * Appends the large video fragment rather than replacing the list, so callers clear or seed
     * mMainFragments first; it also turns single mode off and notifies.
     */
    public final void setVideoData(GalleryVideoMode galleryVideoMode) {
        this.mGalleryMode = galleryVideoMode;
        this.mMainFragments.add(getLargeVideoFragment());
        this.mSingleFragmentMode = false;
        HCLog.info(TAG, " setVideoData end and mainFragments size = " + this.mMainFragments.size());
        notifyDataSetChanged();
    }

    public final void switchDataConfFragment() {
        HCLog.info(TAG, " switchDataConfFragment");
        // Invalidating first marks the old fragments so the notify below drops them; the main
        // pages end up as data followed by large video.
        invalidateFragments();
        this.mMainFragments.clear();
        this.mMainFragments.add(getDataFragment());
        setVideoData(GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
    }

    public final void switchOnlyDataConf() {
        HCLog.info(TAG, " switchOnlyDataConf ");
        // Leaves the data fragment as the only page.
        invalidateFragments();
        this.mMainFragments.clear();
        this.mMainFragments.add(getDataFragment());
        this.mSingleFragmentMode = true;
        notifyDataSetChanged();
    }

    public void switchVideoFragment() {
        HCLog.info(TAG, " switchVideoFragment ");
        // Leaves the large video as the only main page, with the gallery batches kept after it.
        invalidateFragments();
        this.mMainFragments.clear();
        setVideoData(GalleryVideoMode.FOUR_VIDEO_CONTAINS_SELF);
    }

    /**
     * Unlike getItem this never creates a fragment. A position equal to the page count is read as
     * the last page and any larger one gives null: with 3 pages, position 3 is read as 2.
     */
    @Override
    public BaseFragment getFragmentAt(int position) {
        List<Fragment> mainFragments = this.mMainFragments;
        if (mainFragments == null || mainFragments.size() == 0 || position > getPageCount()) {
            return null;
        }
        if (position == getPageCount()) {
            position--;
        }
        if (position < this.mMainFragments.size()) {
            Fragment fragment = this.mMainFragments.get(position);
            if (fragment instanceof BaseFragment) {
                return (BaseFragment) fragment;
            }
        }
        // Reached for gallery positions and for main positions holding a fragment that is not a
        // BaseFragment.
        return this.mPreloadedFragments.get(Integer.valueOf(position));
    }

    @Override
    public int getCount() {
        return getPageCount();
    }

    /**
     * Looks in the main list, then the cache; a gallery position not yet cached is logged with a
     * stack trace and gives null.
     */
    public Fragment getCurrentFragment() {
        if (getPageCount() == 0) {
            return null;
        }
        int currentItem = this.mViewPager.getCurrentItem();
        if (currentItem < this.mMainFragments.size()) {
            return this.mMainFragments.get(currentItem);
        }
        if (this.mPreloadedFragments.containsKey(Integer.valueOf(currentItem))) {
            return this.mPreloadedFragments.get(Integer.valueOf(currentItem));
        }
        HCLog.error(TAG, "failed get current GalleryFragment from map " + Log.getStackTraceString(new Throwable()));
        return null;
    }

    /**
     * For webinar audiences this is the current item plus one. Otherwise, when page 0 is the
     * DataFragment, the index drops by one with a floor of 0 (item 3 gives 2, item 1 gives 0);
     * without it the current item is used. getItem(0) can create and cache a gallery fragment when
     * there are no main pages.
     */
    public int getCurrentPageIndex() {
        if (ConfUiConfig.getInstance().isWebinarAudience()) {
            return getNextPosition();
        }
        int currentItem = this.mViewPager.getCurrentItem();
        return getItem(0) instanceof DataFragment ? currentItem > 1 ? currentItem - 1 : 0 : currentItem > 0 ? currentItem : 0;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        HCLog.info(TAG, "  destroyItem  pos: " + position + " object: " + object);
        super.destroyItem(viewGroup, position, object);
        // Dropping the cached gallery fragment makes getItem build a fresh one for that position
        // next time; main fragments are kept.
        if (!this.mSingleFragmentMode && position >= this.mMainFragments.size()) {
            this.mPreloadedFragments.remove(Integer.valueOf(position));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside the page count give null; in single mode that covers every gallery
        // position.
        if (getPageCount() == 0 || position >= getPageCount() || position < 0) {
            return null;
        }
        if (position < this.mMainFragments.size()) {
            return this.mMainFragments.get(position);
        }
        if (this.mPreloadedFragments.containsKey(Integer.valueOf(position))) {
            return this.mPreloadedFragments.get(Integer.valueOf(position));
        }
        // On a cache miss the gallery fragment for the batch is built and cached under its
        // absolute position.
        int size = position - this.mMainFragments.size();
        ItemBatch itemBatch = this.mPageItems.get(size);
        GalleryVideoFragment galleryVideoFragment = GalleryVideoFragment.newInstance(itemBatch.getItems(), itemBatch.getPosition(), this.mGalleryMode);
        this.mPreloadedFragments.put(Integer.valueOf(position), galleryVideoFragment);
        return galleryVideoFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        if (!(object instanceof BaseFragment)) {
            // -2 is PagerAdapter.POSITION_NONE, which makes the ViewPager remove the fragment.
            return -2;
        }
        // In single mode only mMainFragments counts, since cached gallery fragments are not pages
        // then.
        if (!this.mMainFragments.contains(object) && (this.mSingleFragmentMode || !this.mPreloadedFragments.containsValue(object))) {
            HCLog.info(TAG, " Fragments not contains object: " + object);
            return -2;
        }
        BaseFragment baseFragment = (BaseFragment) object;
        HCLog.info(TAG, " getItemPosition: " + baseFragment.getOrientation() + " object: " + object);
        // A held fragment reports its orientation field, which invalidateFragments sets to -2
        // (remove) and refreshPage sets to -1 (unchanged).
        return baseFragment.getOrientation();
    }

    @Override
    public Parcelable saveState() {
        HCLog.warning(TAG, "VideoPageAdapter saveState return null");
        // Returning null means no fragment state is saved for restore.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        HCLog.info(TAG, " instantiateItem  pos: " + position);
        return super.instantiateItem(viewGroup, position);
    }

    @Override
    public void notifyDataSetChanged() {
        HCLog.info(TAG, " notifyDataSetChanged ");
        super.notifyDataSetChanged();
    }

    /**
     * The adapter, boxed layout code and join point are packed into a SwitchViewsTask closure and
     * handed to UiHook.monitorMethodTime, which times the call against the declared 500 limit.
     */
    @TimeConsume(limit = 500)
    public void switchViews(int layoutCode) {
        // The woven advice may throw checked exceptions; they are passed on unchecked.
        try {
            JoinPoint makeJoinPoint = Factory.makeJP(switchViewsStaticPart, this, this, Conversions.intObject(layoutCode));
            UiHook.getInstance().monitorMethodTime(new SwitchViewsTask(new Object[]{this, Conversions.intObject(layoutCode), makeJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow throws the original Throwable unchanged; its return type only lets this line
            // be written as a throw.
            throw rethrow(throwable);
        }
    }

    /**
     * Maps a layout code to a page set: 0 video, 2 data plus video, 4 data only, 5 webinar
     * audience waiting room; any other code changes nothing.
     */
    public static final void switchViewsInternal(VideoPageAdapter videoPageAdapter, int layoutCode, JoinPoint joinPoint) {
        if (layoutCode == 0) {
            videoPageAdapter.switchVideoFragment();
        } else if (layoutCode != 2) {
            if (layoutCode == 4) {
                videoPageAdapter.switchOnlyDataConf();
            } else if (layoutCode == 5) {
                videoPageAdapter.switchOnlyWebinarAudienceWaitingRoom();
            }
        } else {
            videoPageAdapter.switchDataConfFragment();
        }
    }

    public void clear() {
        HCLog.info(TAG, "[SvcConf_Key_Log] SvcPagerAdapter clear");
        resetState();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds from scratch. Users who are not webinar audience get a leading DataFragment while a
     * share is being watched, then the large video; webinar audiences get gallery pages only.
     * Watching a share with 3 batches gives 5 pages.
     */
    public void initViewPager(List<ItemBatch> list, GalleryVideoMode galleryVideoMode) {
        HCLog.info(TAG, " initViewPager galleryVideoMode: " + galleryVideoMode);
        this.mGalleryMode = galleryVideoMode;
        resetState();
        this.mSingleFragmentMode = false;
        if (!ConfUiConfig.getInstance().isWebinarAudience()) {
            if (ConfShareUtil.isWatchingShare()) {
                this.mMainFragments.add(getDataFragment());
            }
            this.mMainFragments.add(getLargeVideoFragment());
        }
        if (list != null && list.size() > 0) {
            this.mPageItems.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Marks fragments with orientation -2 so getItemPosition reports POSITION_NONE and the next
     * notifyDataSetChanged drops them; the getters create the large video and data fragments if
     * they are missing.
     */
    public void invalidateFragments() {
        getLargeVideoFragment().setOrientation2(-2);
        getDataFragment().setOrientation2(-2);
        if (!this.mSingleFragmentMode) {
            int pageCount = getPageCount();
            // Only cache keys below the current page count are visited.
            for (int i = 0; i < pageCount; i++) {
                BaseFragment baseFragment = this.mPreloadedFragments.get(Integer.valueOf(i));
                if (baseFragment != null) {
                    baseFragment.setOrientation2(-2);
                }
            }
        }
    }

    /**
     * Notifies the selected fragment and preloads one page further in the direction of travel:
     * moving from 1 to 2 preloads 3, and moving from 3 to 2 preloads 1. Selecting the same
     * position again, or a position with no fragment, preloads nothing and leaves
     * mSelectedPosition unchanged.
     */
    public void onPageSelected(int position) {
        Fragment fragment;
        if (this.mMainFragments.size() > position) {
            fragment = this.mMainFragments.get(position);
        } else {
            fragment = this.mPreloadedFragments.get(Integer.valueOf(position));
        }
        if (fragment != null && (fragment instanceof BaseFragment)) {
            ((BaseFragment) fragment).onPageSelected();
            int previousPosition = this.mSelectedPosition;
            if (position != previousPosition) {
                preloadPage(position > previousPosition ? position + 1 : position - 1);
                this.mSelectedPosition = position;
            }
        }
    }

    /**
     * Asks the fragment that leaves view to start a multi-stream scan request; in single mode, and
     * at or past the page count, gallery positions are skipped.
     */
    public void onPageUnselected(int position) {
        Fragment fragment;
        if (position < this.mMainFragments.size()) {
            fragment = this.mMainFragments.get(position);
        } else if (!this.mSingleFragmentMode && position < getPageCount()) {
            fragment = this.mPreloadedFragments.get(Integer.valueOf(position));
        } else {
            HCLog.info(TAG, "ignoreGalleryPage : " + this.mSingleFragmentMode + " position : " + position + " size : " + getPageCount());
            fragment = null;
        }
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).startMultiStreamScanRequest();
        }
    }

    /**
     * Replaces the gallery batches while keeping the page the user is on. The current gallery
     * fragment is captured before the cache is cleared, the main pages are rebuilt (keeping a
     * leading DataFragment), and that fragment is reattached to the batch whose getPosition equals
     * the current page index. All other gallery pages are rebuilt lazily by getItem.
     */
    public void refreshViewPager(List<ItemBatch> list, GalleryVideoMode galleryVideoMode) {
        HCLog.info(TAG, " start refreshViewPager galleryVideoMode: " + galleryVideoMode);
        this.mGalleryMode = galleryVideoMode;
        this.mPageItems.clear();
        this.mSelectedPosition = 0;
        if (list != null && list.size() > 0) {
            this.mPageItems.addAll(list);
            // A null or empty list leaves mSingleFragmentMode as it was.
            this.mSingleFragmentMode = false;
        }
        // Read before the main pages are rebuilt, since both values depend on the old page layout.
        int currentItem = this.mViewPager.getCurrentItem();
        int currentPageIndex = getCurrentPageIndex();
        GalleryVideoFragment galleryVideoFragment = null;
        // Page index 0 skips reuse; otherwise the cached entry at the current item is cast to
        // GalleryVideoFragment.
        if (currentPageIndex > 0 && this.mPreloadedFragments.containsKey(Integer.valueOf(currentItem))) {
            galleryVideoFragment = (GalleryVideoFragment) this.mPreloadedFragments.get(Integer.valueOf(currentItem));
        }
        // getItem(0) still sees the old main list here, so a leading DataFragment survives the
        // rebuild.
        if (getItem(0) instanceof DataFragment) {
            this.mMainFragments.clear();
            this.mMainFragments.add(getDataFragment());
        } else {
            this.mMainFragments.clear();
        }
        this.mPreloadedFragments.clear();
        if (!ConfUiConfig.getInstance().isWebinarAudience()) {
            this.mMainFragments.add(getLargeVideoFragment());
        }
        for (int i = 0; i < this.mPageItems.size(); i++) {
            ItemBatch itemBatch = this.mPageItems.get(i);
            if (itemBatch.getPosition() == currentPageIndex) {
                // i plus the new main count is the batch's new absolute position.
                refreshPage(galleryVideoFragment, itemBatch, currentPageIndex, i + this.mMainFragments.size(), galleryVideoMode);
                break;
            }
        }
        HCLog.info(TAG, " refreshViewPager end and mainFragments size =" + this.mMainFragments.size());
        notifyDataSetChanged();
    }

    /**
     * Clears the pages and notifies before the views are released, then drops the held main
     * fragments so later getters create fresh instances.
     */
    public void release() {
        resetState();
        notifyDataSetChanged();
        LargeVideoFragment largeVideoFragment2 = this.largeVideoFragment;
        if (largeVideoFragment2 != null) {
            largeVideoFragment2.clearVideoViews();
            this.largeVideoFragment = null;
        }
        DataFragment dataFragment2 = this.dataFragment;
        if (dataFragment2 != null) {
            dataFragment2.releaseViews();
            this.dataFragment = null;
        }
        AudienceSpeakerFragment audienceSpeakerFragment2 = this.audienceSpeakerFragment;
        if (audienceSpeakerFragment2 != null) {
            audienceSpeakerFragment2.releaseViews();
            this.audienceSpeakerFragment = null;
        }
    }

    /**
     * Needed before getNextPosition, getCurrentFragment, getCurrentPageIndex and refreshViewPager,
     * which read its current item.
     */
    public void setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
    }

    /**
     * This waiting page and the two below create a new fragment on each call and skip
     * invalidateFragments; the gallery batches and cache stay but are hidden by single mode.
     */
    public void switchOnlyAttendeeWaitingBeforeConf() {
        HCLog.info(TAG, " switchOnlyAttendeeWaitingBeforeConf ");
        this.mMainFragments.clear();
        this.mMainFragments.add(AttendeeWaitingBeforeConfFragment.newInstance());
        this.mSingleFragmentMode = true;
        notifyDataSetChanged();
    }

    public void switchOnlyAttendeeWaitingRoom() {
        HCLog.info(TAG, " switchOnlyAttendeeWaitingRoom ");
        this.mMainFragments.clear();
        this.mMainFragments.add(AttendeeWaitingRoomFragment.newInstance());
        this.mSingleFragmentMode = true;
        notifyDataSetChanged();
    }

    public void switchOnlyLargeVideo() {
        HCLog.info(TAG, " switchOnlyLargeVideo isAudience: " + ConfUiConfig.getInstance().isWebinarAudience());
        // Unlike the waiting-page switches, all lists and the cache are reset first; webinar
        // audiences then see the speaker page and others the large video, as the only page.
        resetState();
        if (ConfUiConfig.getInstance().isWebinarAudience()) {
            this.mMainFragments.add(getAudienceSpeakerFragment());
        } else {
            this.mMainFragments.add(getLargeVideoFragment());
        }
        this.mSingleFragmentMode = true;
        notifyDataSetChanged();
    }

    public void switchOnlyWebinarAudienceWaitingRoom() {
        HCLog.info(TAG, " switchOnlyWebinarAudienceWaitingRoom ");
        this.mMainFragments.clear();
        this.mMainFragments.add(WaitingRoomFragment.newInstance());
        this.mSingleFragmentMode = true;
        notifyDataSetChanged();
    }

    /**
     * The unchecked cast to a type parameter lets a checked Throwable pass without being declared;
     * the cast is erased, so the same object is thrown.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
