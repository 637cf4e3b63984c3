package com.huawei.cloudservice.mediasdk.capability.whiteboard.api;

import com.huawei.cloudservice.mediasdk.capability.bean.AnnotationType;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.WhiteBoardView;
import com.huawei.cloudservice.mediasdk.capability.whiteboard.bean.AnnotationDoc;
import com.huawei.cloudservice.mediasdk.common.bean.WebSocketRsp;

import java.util.List;

import unnamed.WhiteboardAnnoCallback;

/**
 * Annotation contract exposed to callers. Document and page ids are strings, while the page number
 * and total pages are ints. The page width and height are in the units that WhiteBoardView scales
 * against its own pixel size, so both must be nonzero before a created view converts any
 * coordinates. ONLY_MANAGER_CAN, ALL_CAN and SOME_PEOPLE_CAN are the permission codes 0 to 2, and
 * their values must stay stable because they are plain ints. Members marked Deprecated remain part
 * of the contract, so implementations still have to provide them.
 */
public interface WhiteBoardApi {
    /**
     * Permissions that can be set- Only the speaker can manage
     *
     * @apiNote Only the speaker can manage
     */
    int ONLY_MANAGER_CAN = 0;

    /**
     * Permissions that can be set- Everyone in the conference can manage
     *
     * @apiNote Everyone in the conference can manage
     */
    int ALL_CAN = 1;

    /**
     * Permissions that can be set: Some users can manage
     *
     * @apiNote Some users can manage
     */
    int SOME_PEOPLE_CAN = 2;

    /**
     * Add blank annotation
     *
     * @apiNote Add blank annotation
     */
    void addPage();

    /**
     * Add pictures to notes
     *
     * @param docId      Note ID
     * @param pageId     Add pictures to this pageId
     * @param index      Index of picture to be added
     * @param path       Picture path
     * @param annotation Pictures annotations
     * @apiNote Add pictures to notes
     */
    void addPicToWhiteboard(String docId, String pageId, int index, String path, String annotation);

    /**
     * Incremental data sending
     *
     * @param whiteBoardDoc Incremental data to add
     * @apiNote Incremental data sending
     */
    @Deprecated
    void addSyncData(AnnotationDoc whiteBoardDoc);

    /**
     * Add annotation data in json format
     *
     * @param data Annotation data to add
     * @apiNote Add annotation data in json format
     */
    @Deprecated
    void addSyncData(String data);

    /**
     * Create annotating view
     *
     * @return Annotating view
     * @apiNote Create annotating view
     */
    WhiteBoardView createWhiteboardView();

    /**
     * Create annotating view
     *
     * @param id Preset annotation view ID
     * @return Annotating view
     * @apiNote Create annotating view
     */
    WhiteBoardView createWhiteboardView(int id);

    /**
     * Create annotating view
     *
     * @param width  Annotation view width
     * @param height Annotation view height
     * @return Annotating view
     * @apiNote Create annotating view
     */
    WhiteBoardView createWhiteboardView(int width, int height);

    /**
     * Delete docId notes
     *
     * @param docId Note ID (unique identification ID of each document)
     * @return Result code
     * @apiNote Delete docId notes
     */
    int delDoc(String docId);

    /**
     * Delete PageId annotations of the current annotation document
     *
     * @param docId  Note ID
     * @param pageId pageId will be deleted
     * @return Result code
     * @apiNote Delete PageId annotations of the current annotation document
     */
    int delPage(String docId, String pageId);

    /**
     * Delete the currently annotated document of the current tab
     *
     * @apiNote Delete the currently annotated document of the current tab
     */
    void deletePage();

    /**
     * Enable disable annotation
     *
     * @param enabled Whether annotation is enabled
     * @apiNote Enable disable annotation
     */
    @Deprecated
    void enableWhiteboard(boolean enabled);

    /**
     * Destroy the annotation plugin
     *
     * @apiNote Destroy the annotation plugin
     */
    @Deprecated
    void destroyWhiteboard();

    /**
     * User nickname switch
     *
     * @param enabled True is on, false is off
     * @apiNote User nickname switch
     */
    void enableNameDisplay(boolean enabled);

    /**
     * Get the current documentID
     *
     * @return docId
     * @apiNote Get the current documentID
     */
    String getCurrentDocId();

    /**
     * Get the current pageId
     *
     * @return pageID
     * @apiNote Get the current pageID
     */
    String getCurrentPageId();

    /**
     * Get the page number currently annotated
     *
     * @return Currently annotated document page number
     * @apiNote Get the page number currently annotated
     */
    int getCurrentPageNumber();

    /**
     * Get the annotation page height
     *
     * @apiNote Get annotated page height
     */
    int getPageHeight();

    /**
     * Get the annotation page width
     *
     * @apiNote Get annotated page width
     */
    int getPageWidth();

    /**
     * Get annotating permissions
     *
     * @return User annotation permissions
     * @apiNote Get annotating permissions
     */
    int getRole();

    /**
     * Get the total number of annotation pages
     *
     * @apiNote Get the total number of annotation pages
     */
    int getTotalNumberOfPages();

    /**
     * Handling annotation callback messages
     *
     * @param webSocketRsp Callback message
     * @apiNote Handling annotation callback messages
     */
    @Deprecated
    void handleAnnotationMsg(WebSocketRsp webSocketRsp);

    /**
     * Process annotation synchronization message
     *
     * @param data Annotation data
     * @apiNote Process annotation synchronization message
     */
    @Deprecated
    void handleWhiteboardState(String data);

    /**
     * Determine whether annotating is ongoing
     *
     * @return True:yes False:no
     * @apiNote Determine whether annotating is ongoing
     */
    boolean isAnnotatingEnable();

    /**
     * The next page
     *
     * @apiNote The next page
     */
    void nextPage();

    /**
     * Open annotation plugin
     *
     * @param whiteBoardDoc Annotation message
     * @apiNote Open annotated plugin
     */
    @Deprecated
    void onStartWhiteboard(AnnotationDoc whiteBoardDoc);

    /**
     * Close open annotation
     *
     * @apiNote Close open annotation
     */
    @Deprecated
    void onStopAnnotate();

    /**
     * The previous page
     *
     * @apiNote The previous page
     */
    void prevPage();

    /**
     * Monitor annotation status data sending
     *
     * @param whiteboardCallback Annotation receiving interface
     * @apiNote Monitor annotation status data sending
     */
    void registerWhiteboardListener(WhiteboardAnnoCallback whiteboardCallback);

    /**
     * Set annotating permissions
     *
     * @param nameList User permission ID list
     * @apiNote Set annotating permissions
     */
    void setAnnotateUsers(List<String> nameList);

    /**
     * Display nickname bubble
     *
     * @param x        X-axis coordinate position
     * @param y        Y-axis coordinate position
     * @param duration Bubble display duration
     * @return Error code
     * @apiNote Display nickname bubble
     */
    int showNicknameTip(int x, int y, int duration);

    /**
     * Start annotation
     *
     * @param annotationType Annotation type
     * @apiNote Start annotation
     */
    void startWhiteboard(@AnnotationType int annotationType);

    /**
     * Start annotation
     *
     * @param whiteboardType Annotation type
     * @param renderMode     Mirroring effect
     * @param orientation    Preview orientation
     * @apiNote Start annotation
     */
    void startWhiteboard(@AnnotationType int whiteboardType, int renderMode, int orientation);

    /**
     * Start annotation
     *
     * @param annotationType Annotation type
     * @param renderMode     Mirror effect
     * @param orientation    Preview orientation
     * @param width          annotation width
     * @apiNote Start annotation
     */
    void startWhiteboard(@AnnotationType int annotationType, int renderMode, int orientation, int width);

    /**
     * Stop annotation
     *
     * @apiNote Stop annotation
     */
    void stopAnnotate();

    /**
     * Switch Document Annotation
     *
     * @param docId      Note ID
     * @param oldDocId   Previous Note ID
     * @apiNote Switch Document Annotation.
     */
    void switchPage(String docId, String oldDocId);
}
