/*
 * Turns touch positions into calls on a ConfInstance, choosing the call by the integer state and,
 * when creating, by tool. handleMove records where a gesture begins and starts the action.
 * handleEraseMove continues it and handleUp ends it, and both use the recorded currentPoint as one
 * corner of their hit-test rectangles. clearAll and handleClear remove annotations over a fixed or
 * size-based rectangle. setAnnotation must come first, because each matched case calls annotation
 * without a null check.
 */
package unnamed;

import android.graphics.PointF;

import com.huawei.media.data.Conference;

public class MediaAnnotationHandler {

    public ConfInstance annotation = null;
    /**
     * Picks the action in every handler. It starts at 3, the creation state, and setState does no
     * range check; a state no switch lists does nothing.
     */
    public int state = 3;
    /**
     * Creation tool, limited to 11 through 14 by setTool. Tool 12 is built over several events,
     * while tool 13 is finished in handleMove.
     */
    public int tool = 12; // TOOL_DRAWING
    /**
     * For tool 13, the values 0, 1 and 2 pick which extra update handleMove sends.
     */
    public int toolArg = 3;
    /**
     * Used only by the tool-13 update for toolArg 1 or 2.
     */
    public int docId = 0;
    /**
     * Anchor point, set by handleMove and advanced by the erase cases of handleEraseMove.
     */
    public PointF currentPoint = new PointF();

    public int viewType = 0;

    /**
     * Owner id passed with the per-user hit tests; handleClear overwrites it.
     */
    public int userId = 0;

    /**
     * Values outside 11 to 14 return false and leave tool, toolArg and docId unchanged; for
     * example setTool(15, 0, 0) changes nothing.
     */
    public boolean setTool(int tool, int toolArg, int docId) {
        if (tool < 11 || tool > 14) {
            return false;
        }
        this.tool = tool;
        this.toolArg = toolArg;
        this.docId = docId;
        return true;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setAnnotation(ConfInstance annotation) {
        this.annotation = annotation;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The point is stored before the switch so later up and move events can use it as the start
     * corner.
     */
    public void handleMove(PointF position) {
        currentPoint = position;
        switch (state) {
            case 1:
                annotation.annotHittestPoint(viewType, annotation.getDocId(viewType), annotation.getPageId(viewType), (int)currentPoint.x, (int)currentPoint.y, 0, 0, 1);
                break;
            case 5:
                annotation.annotEditStart(viewType, (int)position.x, (int)position.y);
                break;
            case 10:
                annotation.annotHittestPoint(viewType, annotation.getDocId(viewType), annotation.getPageId(viewType), (int)currentPoint.x, (int)currentPoint.y, 2, userId, 1);
                annotation.deleteAnnot(viewType);
                break;
            case 11:
                annotation.annotHittestPoint(viewType, annotation.getDocId(viewType), annotation.getPageId(viewType), (int) currentPoint.x,
                        (int)currentPoint.y, 2, userId, 1);  // CONF_ANNOTATION_DELETE_MYSELF=2
                annotation.deleteAnnot(viewType);
                break;
            case 12:
                annotation.annotHittestPoint(viewType, annotation.getDocId(viewType), annotation.getPageId(viewType), (int)currentPoint.x, (int)currentPoint.y, 0, 0, 1);
                annotation.deleteAnnot(viewType);
                break;
            case 6:
                annotation.laserCreate(viewType, 0, 0, 6);
                break;
            case 3:
                // Creation starts with the current tool and argument. Tool 13 then sends a custom
                // update over a box at the point, 400 by 400 with a fixed image path for toolArg 0
                // or 60 by 60 with docId for 1 and 2. It completes at once, while tool 12 waits
                // for later moves.
                annotation.annotCreateStart(viewType, annotation.getDocId(viewType), annotation.getPageId(viewType), tool, toolArg, currentPoint.x, currentPoint.y);
                if (tool == 13 && toolArg == 0){
                    annotation.annotCreateCustomerUpdate(viewType, -1, 1000, (int)currentPoint.x, (int)currentPoint.x+400, (int)currentPoint.y, (int)currentPoint.y+400, "/sdcard/test.jpg");
                }

                if (tool == 13 && (toolArg == 1 || toolArg == 2))
                {
                    annotation.annotCreateCustomerUpdate(viewType, docId, 1002, (int)currentPoint.x, (int)currentPoint.x+60, (int)currentPoint.y, (int)currentPoint.y+60, "");
                }

                if (tool == 13)
                {
                    annotation.annotCreateDone(viewType, (int)currentPoint.x, (int)currentPoint.y, false);
                }
                break;
        }
    }

    /**
     * Closes the gesture: states 2 and 4 hit-test the rectangle from currentPoint to the release
     * point, and only state 4 then deletes the hits.
     */
    public void handleUp(PointF position) {
        switch (state) {
            case 4:
                annotation.annotHittestRect(viewType, annotation.getDocId(viewType), annotation.getPageId(viewType),
                        (int) currentPoint.x, (int) currentPoint.y, (int) position.x, (int) position.y, 0, 0, 1);
                annotation.deleteAnnot(viewType);
                break;
            case 5:
                annotation.annotEditDone(viewType, (int) position.x, (int) position.y, 0);
                break;
            case 6:
                annotation.laserStop(viewType);
                break;
            case 2:
                annotation.annotHittestRect(viewType, annotation.getDocId(viewType), annotation.getPageId(viewType), (int) currentPoint.x, (int) currentPoint.y, (int) position.x, (int) position.y, 0, 0, 1);
                break;
            case 3:
                if (tool == 12) // TOOL_DRAWING
                {
                    if (Conference.IsOpenLogPrint)
                        android.util.Log.i("ConfAnnoHandler...handleActionUp", "annotCreateDone  ptCur.y= " + position.y);
                    annotation.annotCreateDone(viewType, (int) position.x, (int) position.y, false);
                }
                break;
        }
    }

    /**
     * Erase states hit-test the rectangle from currentPoint to the new point, delete the hits,
     * then move currentPoint forward, so each event covers only the newest stretch. For example,
     * in state 9 from (10,10) to (20,15), the rectangle (10,10)-(20,15) is tested in mode 5 with
     * userId, and the anchor becomes (20,15).
     */
    public void handleEraseMove(PointF position) {
        switch (state) {
            case 9:
                annotation.annotHittestRect(viewType, annotation.getDocId(viewType), annotation.getPageId(viewType), (int) currentPoint.x,
                        (int) currentPoint.y, (int) position.x, (int) position.y, 5, userId, 1);  // CONF_ANNOTATION_DELETE_BY_RECT_MYSELF=5
                annotation.deleteAnnot(viewType);
                currentPoint = position;
                if (Conference.IsOpenLogPrint) {
                    android.util.Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_BY_LINE_MYSELF", "conf.getCurDocID(viewtype)=" + annotation.getDocId(viewType));
                    android.util.Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_BY_LINE_MYSELF", "userid=" + userId);
                }
                break;
            case 3:
                if (tool == 12) // TOOL_DRAWING
                {
                    annotation.annotCreateDrawingUpdate(viewType, position.x, position.y);

                    if (Conference.IsOpenLogPrint)
                        android.util.Log.i("ConfAnnoHandler...handleActionMove", "annotCreateDrawingUpdate  ptCur.y= " + position.y);
                }
                break;
            case 12:
                annotation.annotHittestRect(viewType, annotation.getDocId(viewType), annotation.getPageId(viewType), (int) currentPoint.x,
                        (int) currentPoint.y, (int) position.x, (int) position.y, 0, 0, 1);
                annotation.deleteAnnot(viewType);
                currentPoint = position;
                if (Conference.IsOpenLogPrint)
                    android.util.Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_ALL", "conf.getCurDocID(viewtype)=" + annotation.getDocId(viewType));
                break;
            case 11:
                annotation.annotHittestRect(viewType, annotation.getDocId(viewType), annotation.getPageId(viewType), (int) currentPoint.x,
                        (int) currentPoint.y, (int) position.x, (int) position.y, 5, userId, 1);
                annotation.deleteAnnot(viewType);
                currentPoint = position;
                if (Conference.IsOpenLogPrint) {
                    android.util.Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_MYSELF", "conf.getCurDocID(viewtype)=" + annotation.getDocId(viewType));
                    android.util.Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_MYSELF", "userid=" + userId);
                }
                break;
            case 6:
                annotation.laserMoveto(viewType, (int)position.x, (int)position.y);
                break;
            case 5:
                annotation.annotEditUpdate(viewType, (int)position.x, (int)position.y);
                break;
        }

    }

    /**
     * Acts only in state 7. It hit-tests a fixed rectangle reaching 3000 units out in each
     * direction from the origin, then deletes the hits.
     */
    public void clearAll() {
        if (state == 7) {
            if (Conference.IsOpenLogPrint)
                android.util.Log.i("handleActionMove...STATE_CLEAR_ALL", "viewtype=" + viewType);
            annotation.annotHittestRect(viewType, annotation.getDocId(viewType), annotation.getPageId(viewType), -3000, -3000, 3000, 3000, 0, 0, 1);
            annotation.deleteAnnot(viewType);
        }
    }

    /**
     * userId is set before the switch, so the hit test uses the given id. The rectangle is centred
     * on the origin: width 1080 and height 1920 give (-1080,-1920)-(1080,1920). Other states only
     * update userId.
     */
    public void handleClear(int id, int width, int height) {
        this.userId = id;

        switch (state) {
            case 13:
                if (Conference.IsOpenLogPrint)
                    android.util.Log.i("handleActionMove...STATE_CLEAR_OTHERS", "viewtype=" + viewType);
                annotation.annotHittestRect(viewType,  annotation.getDocId(viewType), annotation.getPageId(viewType), -width, -height, width, height, 1, userId, 1);  // CONF_ANNOTATION_DELETE_OTHERS=1
                annotation.deleteAnnot(viewType);
                return;
            case 8:
                if (Conference.IsOpenLogPrint)
                    android.util.Log.i("handleActionMove...STATE_CLEAR_MYSELF", "viewtype=" + viewType);
                annotation.annotHittestRect(viewType,  annotation.getDocId(viewType), annotation.getPageId(viewType), -width, -height, width, height, 2, userId, 1);  // CONF_ANNOTATION_DELETE_MYSELF=2
                annotation.deleteAnnot(viewType);
                return;
        }
    }
}
