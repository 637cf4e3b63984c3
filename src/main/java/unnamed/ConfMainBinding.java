/*
 * Data-binding base for a conference main screen layout. The constructor receives each view
 * already resolved from the layout and keeps it in a final public field, so callers reach views
 * directly instead of looking them up by id. The view model is the only mutable field, and storing
 * or applying it is left to the concrete binding through the abstract setViewModel. The root view,
 * binding component and local field count go straight to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.cloudservice.mediaserviceui.conference.view.InterceptFrameLayout;

public abstract class ConfMainBinding extends ViewDataBinding {

    /**
     * Not assigned anywhere in this class, so it stays null until something else sets it.
     */
    public ViewModel viewModel;
    public final InterceptFrameLayout searchResultContainer;
    public final FrameLayout frameLayout;
    public final ImageView backButton;
    public final ImageView micIcon;
    public final ImageView clearSearchButton;
    public final ImageView recordIcon;
    public final ImageView shareIcon;
    public final ImageView shareButton;
    public final ViewPager viewPager;
    public final LinearLayout speakerLayout;
    public final LinearLayout searchBar;
    public final LinearLayout toolbarLayout;
    public final LinearLayout secondaryLayout;
    public final LinearLayout topShareIcon;
    public final RelativeLayout contentLayout;
    public final RelativeLayout allMuteLayout;
    public final RelativeLayout topLayout;
    public final TextView speakerText;
    public final TextView cancelSearchButton;
    public final TextView secondaryText;
    public final TextView timeText;
    public final TabLayout tabLayout;
    public final EditText searchInput;
    public final TextView searchHint;

    /**
     * Abstract so the concrete binding decides how the model is stored and applied to the views.
     */
    public abstract void setViewModel(ViewModel viewModel);

    /**
     * Argument order must match the field each view belongs to; several parameters share a type
     * (ImageView, LinearLayout, TextView), so swapping two of them still compiles but wires the
     * wrong view to a field.
     */
    public ConfMainBinding(Object dataBindingComponent, View root, int localFieldCount, InterceptFrameLayout searchResultContainer, FrameLayout frameLayout, ImageView backButton, ImageView micIcon, ImageView clearSearchButton, ImageView recordIcon, ImageView shareIcon, ImageView shareButton, ViewPager viewPager, LinearLayout speakerLayout, LinearLayout searchBar, LinearLayout toolbarLayout, LinearLayout secondaryLayout, LinearLayout topShareIcon, RelativeLayout contentLayout, RelativeLayout allMuteLayout, RelativeLayout topLayout, TextView speakerText, TextView cancelSearchButton, TextView secondaryText, TextView timeText, TabLayout tabLayout, EditText searchInput, TextView searchHint) {
        // localFieldCount tells ViewDataBinding how many observable local fields to track; the
        // views are stored only after this call.
        super(dataBindingComponent, root, localFieldCount);
        this.searchResultContainer = searchResultContainer;
        this.frameLayout = frameLayout;
        this.backButton = backButton;
        this.micIcon = micIcon;
        this.clearSearchButton = clearSearchButton;
        this.recordIcon = recordIcon;
        this.shareIcon = shareIcon;
        this.shareButton = shareButton;
        this.viewPager = viewPager;
        this.speakerLayout = speakerLayout;
        this.searchBar = searchBar;
        this.toolbarLayout = toolbarLayout;
        this.secondaryLayout = secondaryLayout;
        this.topShareIcon = topShareIcon;
        this.contentLayout = contentLayout;
        this.allMuteLayout = allMuteLayout;
        this.topLayout = topLayout;
        this.speakerText = speakerText;
        this.cancelSearchButton = cancelSearchButton;
        this.secondaryText = secondaryText;
        this.timeText = timeText;
        this.tabLayout = tabLayout;
        this.searchInput = searchInput;
        this.searchHint = searchHint;
    }
}
