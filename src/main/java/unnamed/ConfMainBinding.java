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

/**
 * Holds direct references to the views of one inflated layout. Every view field is final and set
 * once in the constructor. viewModel is the only field that can change, through setViewModel.
 */
public abstract class ConfMainBinding extends ViewDataBinding {

    /**
     * The constructor never assigns this, so it stays null until a model is set.
     */
    public ConfMainViewModel viewModel;
    public final InterceptFrameLayout interceptLayout;
    public final FrameLayout frameLayout;
    public final ImageView cameraIcon;
    public final ImageView micIcon;
    public final ImageView raiseHandIcon;
    public final ImageView recordIcon;
    public final ImageView shareIcon;
    public final ImageView topAudioIcon;
    public final ViewPager mixedMsgViewpager;
    public final LinearLayout membersPanel;
    public final LinearLayout title;
    public final LinearLayout toolbarLayout;
    public final LinearLayout topBar;
    public final LinearLayout topShareIcon;
    public final RelativeLayout contentLayout;
    public final RelativeLayout overlayLayout;
    public final RelativeLayout sidebarLayout;
    public final TextView countText;
    public final TextView hintText;
    public final TextView statusText;
    public final TextView timeText;
    public final TabLayout tabLayout;
    public final EditText searchEdit;
    public final TextView titleText;

    /**
     * Implemented by the concrete binding. It is the only place the model is meant to change after
     * construction.
     */
    public abstract void setViewModel(ConfMainViewModel viewModel);

    /**
     * Parameters are stored in the same order as the fields they fill. Several share a type
     * (ImageView, LinearLayout, TextView), so a swapped argument still compiles but binds the
     * wrong view.
     */
    public ConfMainBinding(Object dataBindingComponent, View root, int localFieldCount, InterceptFrameLayout interceptLayout, FrameLayout frameLayout, ImageView cameraIcon, ImageView micIcon, ImageView raiseHandIcon, ImageView recordIcon, ImageView shareIcon, ImageView topAudioIcon, ViewPager mixedMsgViewpager, LinearLayout membersPanel, LinearLayout title, LinearLayout toolbarLayout, LinearLayout topBar, LinearLayout topShareIcon, RelativeLayout contentLayout, RelativeLayout overlayLayout, RelativeLayout sidebarLayout, TextView countText, TextView hintText, TextView statusText, TextView timeText, TabLayout tabLayout, EditText searchEdit, TextView titleText) {
        // Only the first three arguments reach ViewDataBinding; all the others are just stored
        // here.
        super(dataBindingComponent, root, localFieldCount);
        this.interceptLayout = interceptLayout;
        this.frameLayout = frameLayout;
        this.cameraIcon = cameraIcon;
        this.micIcon = micIcon;
        this.raiseHandIcon = raiseHandIcon;
        this.recordIcon = recordIcon;
        this.shareIcon = shareIcon;
        this.topAudioIcon = topAudioIcon;
        this.mixedMsgViewpager = mixedMsgViewpager;
        this.membersPanel = membersPanel;
        this.title = title;
        this.toolbarLayout = toolbarLayout;
        this.topBar = topBar;
        this.topShareIcon = topShareIcon;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.sidebarLayout = sidebarLayout;
        this.countText = countText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.tabLayout = tabLayout;
        this.searchEdit = searchEdit;
        this.titleText = titleText;
    }
}
