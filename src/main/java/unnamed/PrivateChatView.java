package unnamed;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;
import com.huawei.cloudservice.mediaserviceui.view.MessageView;

import io.agora.rtm.RtmChannelAttribute;

import java.util.List;

/**
 * Contract for a private chat view. Callers set the partner with setPrivateInfo and the listener
 * with setListener, and free the view with release.
 */
public interface PrivateChatView {
    void addMessage(String peerId, String name, boolean peerToPeerMode);

    /**
     * Shows or hides the anonymous option as the login state allows.
     */
    void updateSwitchState();

    void dismiss();

    void getPrivateRtmUserId();

    ConfUserInfo getPrivateInfo();

    String getPrivateName();

    boolean isShowing();

    /**
     * Shows the chat settings icon only to those who may change the chat settings.
     */
    void getListView();

    /**
     * Sets the chat-state label from the current chat permission.
     */
    void setMsgState();

    void hide();

    void refreshView();

    void release();

    void setInputEnabled(boolean enable);

    void setListener(MessageView.PanelListener panelListener);

    void setPrivateInfo(ConfUserInfo confUserInfo);

    void setRecordingState(boolean keyboardShowing, int editHeight);

    void show();

    void showPrivateMessage(IncomingMessageListener messageListener);

    void showUserMenu(MessageListener messageListener);

    /**
     * The attribute list is passed through as received. The boolean tells the view how to apply
     * it.
     */
    void updateAttributes(List<RtmChannelAttribute> list, boolean z);

    void updatePrivateStatus(String str, boolean z);
}
