/*
 * Abstract ViewPager2 adapter base for pages of ConfPageEntity items: subclasses supply and return
 * the page list, while this class keeps a current page index and an optional page indicator. When
 * an indicator has been set, the total page count is passed on to it; otherwise the failure is
 * logged.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediaserviceui.conference.ui.vc.entity.ConfPageEntity;
import com.huawei.cloudservice.mediaserviceui.conference.view.ViewPagerIndicator;

import java.util.List;

public abstract class BaseAttendeesAdapter extends FragmentStateAdapter {
    /**
     * Starts at -1 until setCurrentIndex assigns a value.
     */
    public int currentIndex = -1;

    public ViewPagerIndicator indicator;

    public BaseAttendeesAdapter(FragmentActivity fragment) {
        super(fragment);
    }

    public abstract void setPageEntities(List<ConfPageEntity> entities);

    public abstract List<ConfPageEntity> getPageEntities();

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    public void setIndicator(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }

    /**
     * Does nothing to the indicator when setIndicator has not been called yet; the call only logs.
     */
    public void updateIndicatorTotal(int total) {
        if (indicator != null) {
            indicator.setTotalIndex(total);
        } else {
            Logger.i("BaseAttendeesAdapter", "set indicator failed");
        }
    }
}
