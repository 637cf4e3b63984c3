/*
 * Receives clicks on ten controls, from microphone and speaker through hang-up, settings and
 * recording; each method gets the clicked View.
 */
package unnamed;

import android.view.View;

public interface ViewEventListener {

    void onMicClicked(View view);

    void onSpeakerClicked(View view);

    void onCameraClicked(View view);

    void onChatClicked(View view);

    void onShareClicked(View view);

    void onMoreClicked(View view);

    void onInviteClicked(View view);

    void onHangupClicked(View view);

    void onSettingsClicked(View view);

    void onRecordClicked(View view);
}
