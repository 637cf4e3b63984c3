package unnamed;

import android.view.View;

/**
 * The taps of the pre-join preview screen (wise_activity_preview): each button of the layout calls
 * one of these through its binding.
 */
public interface WisePreviewClickHandler {
    void onMicClick(View v);

    void onJoinClick(View v);

    void onSpeakerClick(View v);

    void onCameraClick(View v);

    void onCloseClick(View v);
}
