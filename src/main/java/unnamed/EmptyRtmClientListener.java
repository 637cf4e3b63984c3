/*
 * Implements each RtmClientListener callback shown here with an empty body, so every event is
 * ignored; a subclass can override only the callbacks it cares about.
 */
package unnamed;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.Map;

public class EmptyRtmClientListener implements RtmClientListener {
    /**
     * State and reason codes are dropped; nothing here tracks connection state.
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onMessageReceived(RtmMessage message, String peerId) {

    }

    @Override
    public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String s) {

    }

    @Override
    public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String s) {

    }

    @Override
    public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

    }

    @Override
    public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long l) {

    }

    /**
     * Expiry is ignored here, so no token is renewed unless a subclass does it.
     */
    @Override
    public void onTokenExpired() {

    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

    }

}
