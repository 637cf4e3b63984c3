/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no public repository serves. Own code, only
 * the members this project calls. Messaging stays inside this process: clients logged in here reach
 * each other, channels and their attributes and history live in memory.
 */
package io.agora.rtm;

import java.util.Map;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId);

    void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId);

    void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onTokenExpired();

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
}
