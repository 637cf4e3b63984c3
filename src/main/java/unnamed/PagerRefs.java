package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRefs {
    public final ViewPager2 viewPager;
    public final RecyclerView.OnScrollListener pageChangeCallback;
    public final RecyclerView recyclerView;

    public PagerRefs(ViewPager2 viewPager, RecyclerView.OnScrollListener pageChangeCallback, RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.pageChangeCallback = pageChangeCallback;
        this.recyclerView = recyclerView;
    }

    /**
     * Answers from the pager (its scroll event adapter) on every call; this class stores no scroll state.
     */
    public boolean isScrolling() {
        return this.viewPager.isFakeDragging();
    }
}
