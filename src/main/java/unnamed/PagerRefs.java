package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRefs {
    public final ViewPager2 viewPager;
    public final androidx.viewpager2.widget.c pageChangeCallback;
    public final RecyclerView recyclerView;

    public PagerRefs(ViewPager2 viewPager, androidx.viewpager2.widget.c pageChangeCallback, RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.pageChangeCallback = pageChangeCallback;
        this.recyclerView = recyclerView;
    }

    /**
     * Answers from the page change callback on every call; this class stores no scroll state.
     */
    public boolean isScrolling() {
        return this.pageChangeCallback.g();
    }
}
