/*
 * Implements the whiteboard API by forwarding calls to WhiteBoardApiNative with the native handle
 * in nativePtr, which stays 0 until setNativePtr is called. It keeps the page size given at start
 * or update, and the most recently created WhiteBoardView, so updateWhiteboardView can
 * re-initialise rendering on that view with new dimensions. The startWhiteboard overloads narrow
 * to one native start call. The createWhiteboardView overloads narrow to one that builds the view
 * and initialises native rendering.
 */
package unnamed;

import android.content.Context;

import com.huawei.cloudservice.mediasdk.capability.screenshare.ScreenUtils;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.WhiteBoardView;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.api.WhiteBoardApi;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.AnnoUpdateInfo;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.AnnotationDoc;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.MediaDataWrapper;
import com.huawei.cloudservice.mediasdk.common.bean.WebSocketRsp;
import com.huawei.cloudservice.mediasdk.jni.WhiteBoardApiNative;
import com.huawei.cloudservice.mediasdk.jni.callback.JniWhiteboardListener;

import java.util.List;

public class WhiteBoardImpl implements WhiteBoardApi {

    /**
     * Set by startWhiteboard, updateWhiteboardView and the setters; the no-argument
     * createWhiteboardView sizes its view from these fields.
     */
    public int pageHeight;
    public int pageWidth;
    public final WhiteBoardApiNative nativeApi;
    /**
     * Last view built by createWhiteboardView; it is replaced on each call and is null until the
     * first.
     */
    public WhiteBoardView whiteBoardView;

    public long nativePtr;

    public WhiteBoardImpl() {
        nativeApi = new WhiteBoardApiNative();
    }

    @Override
    public int getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    @Override
    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    /**
     * Page size is stored before the null check, so even without a view the new size applies to a
     * later createWhiteboardView. When a view exists, rendering is re-initialised on it.
     */
    public void updateWhiteboardView(AnnoUpdateInfo updateInfo) {
        setPageWidth(updateInfo.getWidth());
        setPageHeight(updateInfo.getHeight());
        if (whiteBoardView == null) {
            Logger.e("WhiteBoardImpl", "updateWhiteView mWhiteBoardView is null");
            return;
        }
        nativeApi.jniInitRender(nativePtr, getPageWidth(), getPageHeight(), whiteBoardView);
    }

    @Override
    public void startWhiteboard(int mode) {
        Context context = MediaDataWrapper.getInstance().getContext();
        // Screen height goes first because the overload takes height before width.
        this.startWhiteboard(mode, ScreenUtils.getScreenHeight(context), ScreenUtils.getScreenWidth(context));
    }

    /**
     * Builds a view bound to this instance and initialises native rendering at the given size.
     * Unlike startWhiteboard, it does not store that size in pageWidth or pageHeight.
     */
    @Override
    public WhiteBoardView createWhiteboardView(int pageWidth, int pageHeight) {
        whiteBoardView = new WhiteBoardView(MediaDataWrapper.getInstance().getContext());
        whiteBoardView.initBoard(this);
        nativeApi.jniInitRender(nativePtr, pageWidth, pageHeight, whiteBoardView);
        return whiteBoardView;
    }

    @Override
    public void startWhiteboard(int mode, int pheight, int pwidth) {
        // User ID defaults to 1.
        this.startWhiteboard(mode, pheight, pwidth, 1);
    }

    /**
     * Stores the size, then logs the native start result; the final native argument is always true
     * here.
     */
    @Override
    public void startWhiteboard(int mode, int pheight, int pwidth, int userId) {
        this.pageHeight = pheight;
        this.pageWidth = pwidth;
        Logger.i("WhiteBoardImpl", "startWhiteboard: "
                + nativeApi.jniStartWhiteboard(nativePtr, mode, pheight, pwidth, userId, true));
    }

    @Override
    public WhiteBoardView createWhiteboardView(int canvasBackgroundColor) {
        // The background colour is applied after the view is created at the stored page size.
        WhiteBoardView view = createWhiteboardView();
        view.setCanvasBackgroundColor(canvasBackgroundColor);
        return view;
    }

    @Override
    public void addPicToWhiteboard(String filePath, String docId, int width, String annoPageId, String showPageId) {

    }

    @Override
    public void destroyWhiteboard() {

    }

    @Override
    public void stopAnnotate() {
        nativeApi.jniStopAnnotate(nativePtr);
    }

    @Override
    public void prevPage() {

    }

    @Override
    public void nextPage() {
    }

    @Override
    public void addPage() {
    }

    @Override
    public void deletePage() {

    }

    @Override
    public int delPage(String annoPageId, String showPageId) {
        // Returns the native result code unchanged.
        return nativeApi.jniDelPage(nativePtr, annoPageId, showPageId);
    }

    @Override
    public int delDoc(String pDocId) {
        return 0;
    }

    @Override
    public void enableWhiteboard(boolean enable) {

    }

    /**
     * For example, (-5, 30) is sent as (0, 30); large values pass unchanged, as there is no upper
     * bound.
     */
    public void dispatchWndMessage(int type, int x, int y) {
        // 负坐标按0处理
        int newX = x < 0 ? 0 : x;
        int newY = y < 0 ? 0 : y;
        nativeApi.jniOnWndMsg(nativePtr, type, newX, newY);
    }

    @Override
    public boolean isAnnotatingEnable() {
        return true;
    }

    @Override
    public void setAnnotateUsers(List<String> pUids) {

    }

    @Override
    public void registerWhiteboardListener(WhiteboardAnnoCallback pAnnoCallback) {
        // The callback is wrapped in a JniWhiteboardListener before it is registered with the
        // native side.
        nativeApi.jniRegisterWhiteboardListener(nativePtr, new JniWhiteboardListener(pAnnoCallback));
    }

    @Override
    public WhiteBoardView createWhiteboardView() {
        return createWhiteboardView(getPageWidth(), getPageHeight());
    }

    @Override
    public String getCurrentPageId() {
        return null;
    }

    @Override
    public String getCurrentDocId() {
        return null;
    }

    @Override
    public void switchPage(String pageId, String docId) {

    }

    @Override
    public int getCurrentPageNumber() {
        return 0;
    }

    @Override
    public int getTotalNumberOfPages() {
        return 0;
    }

    @Override
    public int showNicknameTip(int x, int y, int timeOut) {
        return nativeApi.jniShowNicknameTip(nativePtr, x, y, timeOut);
    }

    @Override
    public void handleAnnotationMsg(WebSocketRsp pMsg) {

    }

    @Override
    public int getRole() {
        return 0;
    }

    @Override
    public void addSyncData(AnnotationDoc pDoc) {

    }

    @Override
    public void addSyncData(String pDoc) {

    }

    @Override
    public void onStartWhiteboard(AnnotationDoc pDoc) {

    }

    @Override
    public void handleWhiteboardState(String pData) {

    }

    @Override
    public void enableNameDisplay(boolean pEnable) {

    }

    @Override
    public void onStopAnnotate() {

    }

    public void setNativePtr(long nativePtr) {
        this.nativePtr = nativePtr;
    }
}
