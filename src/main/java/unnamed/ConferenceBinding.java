package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

/**
 * The views of the audio/video quality panel (wise_video_quality_info_layout) that
 * ConferenceQualityDialog fills: one row per user in the audio and video lists, the loss-unit
 * titles and the close button. AudioVideoLossBinding is the binding the app's mapper makes for it.
 */
public abstract class ConferenceBinding extends ViewDataBinding {
    public final HorizontalScrollView scrollView;
    public final ImageView closeButton;
    public final LinearLayout audioQualityList;
    public final LinearLayout audioTitleLayout;
    public final LinearLayout videoQualityList;
    public final LinearLayout videoTitleLayout;
    public final LinearLayout qualityContainer;
    public final TextView audioLossUnitText;
    public final TextView videoLossUnitText;
    public final LinearLayout videoQualityLayout;

    public ConferenceBinding(Object bindingComponent, View root, int localFieldCount, HorizontalScrollView scrollView,
            ImageView closeButton, LinearLayout audioQualityList, LinearLayout audioTitleLayout,
            LinearLayout videoQualityList, LinearLayout videoTitleLayout, LinearLayout qualityContainer,
            TextView audioLossUnitText, TextView videoLossUnitText, LinearLayout videoQualityLayout) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.closeButton = closeButton;
        this.audioQualityList = audioQualityList;
        this.audioTitleLayout = audioTitleLayout;
        this.videoQualityList = videoQualityList;
        this.videoTitleLayout = videoTitleLayout;
        this.qualityContainer = qualityContainer;
        this.audioLossUnitText = audioLossUnitText;
        this.videoLossUnitText = videoLossUnitText;
        this.videoQualityLayout = videoQualityLayout;
    }

    /**
     * Inflates the panel without a parent and binds it through the app's binder mapper.
     */
    public static ConferenceBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(LayoutRes.wise_video_quality_info_layout, null, false);
        return (ConferenceBinding) new DataBinderMapperImpl().getDataBinder(null, root,
                LayoutRes.wise_video_quality_info_layout);
    }
}
