/*
 * Callback contract for data-conference sharing. It covers conference join and leave, disconnect
 * and reconnect, the share state of screens, whiteboards and casting, receiving start and stop,
 * annotation state, codec and quality parameters, and raw whiteboard data. The boolean
 * onStartReceiving methods hand a result back to whoever fires the event.
 */
package unnamed;

import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import com.huawei.hwmsdk.enums.ShareType;

public interface DataConfShareListener {
    void onAnnotStateChange(ShareType type, long state);

    void onAsComponentLoaded();

    void onAsGetCodecInfo(CallQualityParams params);

    void onCastShareStateChange(DataConfConstant.ShareEvent event);

    void onConfJoin();

    void onConfLeave(int reason);

    void onDataConfGetParamNotify(CallQualityParams params);

    void onDisconnect();

    void onReconnect();

    void onReconnectTimeout();

    void onRequestTokenErrorNotify();

    void onScreenDataChanged();

    void onScreenShareStateChange(DataConfConstant.ShareEvent event);

    void onShareTypeChanged(ShareType type);

    boolean onStartReceivingScreen();

    boolean onStartReceivingScreen(boolean isLandScape);

    boolean onStartReceivingWhiteBoard();

    void onStopReceivingScreen();

    void onStopReceivingWhiteBoard();

    void onWhiteBoardDataChanged();

    void onWhiteBoardShareStateChange(DataConfConstant.ShareEvent event);

    void onWhiteboardRecvNotify(byte[] data, int dataLen);

    void updateAnnotationDrawingView();
}
