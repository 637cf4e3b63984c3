/*
 * Turns touch events into annotation commands for one view, sent through a ConfAnnotMessenger. The
 * command depends on the integer state and, when drawing, on the create mode and sub-mode. The
 * caller first sets the messenger, view type, user id, state and mode. It then calls
 * handleMoveDrawing on touch down, handleEraseMove on each move and handleActionUp on release.
 * lastPoint links these calls: the down event stores it, erase moves advance it, and the up event
 * reads it as a rectangle corner. The clear methods act on a whole area in a single call instead
 * of following a gesture.
 */
package unnamed;

import android.graphics.PointF;
import android.util.Log;

import com.huawei.mediaaux.data.Conference;

/**
 * Translates touch actions into annotation commands for the current view,
 * depending on the active state and create mode.
 */
public class AnnotationHandler
{
    /**
     * The constructor sets this to (0,0), so a move or up with no prior down measures from the
     * origin.
     */
    public PointF    lastPoint   = null;
    /**
     * Must be set through setDocHandler before any handle method runs, because every one of them
     * calls it directly.
     */
    public ConfAnnotMessenger docHandler = null;
    /**
     * With the defaults of state 3 and mode 12, a down starts a drawing, each move adds a point
     * and the up finishes it.
     */
    public int       state       = 3;
    public int       mode        = 12;
    public int       subMode     = 3;
    public int       extra       = 0;
    public int       viewType    = 0;
    public int       userId      = 0;
    
    public AnnotationHandler() 
    {
    	lastPoint = new PointF();
    }
    
    public void handleClearAll()
    {
        // STATE_CLEAR_ALL
        if (state == 7)
        {
            if (Conference.enabled)
            {
                Log.i("handleActionMove...STATE_CLEAR_ALL", "viewtype="+viewType);
            }
            
            // Hit-tests a fixed square from -3000 to 3000 on both axes, with filter 0 and user 0,
            // and then sends a delete for the same view.
            docHandler.sendHittestRect(viewType, docHandler.getSessionId(viewType),docHandler.getSessionMode(viewType), -3000,-3000,3000,3000, 0, 0, 1);
            docHandler.sendDelete(viewType);
        }
    }
    
    public void handleClearOnMove(int uId, int height, int width)
    {
    	// Stored even when the state matches neither branch, so later erase moves in the "myself"
    	// states use this id.
    	userId = uId;
        // STATE_CLEAR_MYSELF
        if (state  == 8)
        {
            if (Conference.enabled)
            {
                Log.i("handleActionMove...STATE_CLEAR_MYSELF", "viewtype="+viewType);
            }
            
            // The rectangle is centred on the origin: height 800 and width 480 give corners
            // (-800,-480) and (800,480). The branch below uses the same rectangle and userId but
            // filter 1 instead of 2.
            docHandler.sendHittestRect(viewType, docHandler.getSessionId(viewType),docHandler.getSessionMode(viewType), -height,-width,height,width, 2, userId, 1);
            docHandler.sendDelete(viewType);
        }
        // STATE_CLEAR_OTHERS
        else if(state == 13)
        {
            if (Conference.enabled)
            {
                Log.i("handleActionMove...STATE_CLEAR_OTHERS", "viewtype="+viewType);
            }
            
            docHandler.sendHittestRect(viewType, docHandler.getSessionId(viewType),docHandler.getSessionMode(viewType), -height,-width,height,width, 1, userId, 1);
            docHandler.sendDelete(viewType);
        }
    }
    
    public void handleMoveDrawing(PointF ptDown)
    {
    	// Keeps a reference to the caller's PointF, not a copy. Every state stores the down point
    	// before the switch, which is what lets handleActionUp in states 4 and 2 span from the
    	// down point to the up point.
    	lastPoint = ptDown;
        switch (state)
        {
        case 3 :
        	docHandler.sendCreateStart(viewType, docHandler.getSessionId(viewType),docHandler.getSessionMode(viewType),
            		mode, subMode, lastPoint.x, lastPoint.y);
            
            // Mode 13 is finished on touch down: the item is created, given a box and completed at
            // once. Mode 12 is completed only in handleActionUp.
            if (mode == 13)
            {
                switch (subMode)
                {
                case 0:
                	docHandler.sendCreateCustomerUpdate(viewType, -1, 1000, (int)lastPoint.x, (int)lastPoint.x+400, (int)lastPoint.y, (int)lastPoint.y+400, "/sdcard/test.jpg"); //for test.
                    break;
                case 1:
                case 2:
                	// Truncates the point to int and builds a 60-pixel box, passing extra. A point
                	// of (100.7, 50.2) gives x from 100 to 160 and y from 50 to 110. Sub-modes
                	// other than 0 to 2 send no update but still reach sendCreateDone.
                	docHandler.sendCreateCustomerUpdate(viewType, extra, 1002, (int)lastPoint.x, (int)lastPoint.x+60, (int)lastPoint.y, (int)lastPoint.y+60, "");
                    break;
                }
                
                docHandler.sendCreateDone(viewType, (int)lastPoint.x, (int)lastPoint.y, false);
            }
            break;
            
        case 1 :
        	// State 1 only hit-tests the point; it sends no delete.
        	docHandler.sendHittestPoint(viewType, docHandler.getSessionId(viewType),
                    docHandler.getSessionMode(viewType), (int)lastPoint.x, (int)lastPoint.y, 0, (long)0, 1);
            break;
            
        // STATE_ERASE_ALL
        case 12 :
        	// The three point-erase states hit-test the touched point and then delete. State 12
        	// uses filter 0 with no user; states 11 and 10 use filter 2 with userId.
        	docHandler.sendHittestPoint(viewType, docHandler.getSessionId(viewType),
                    docHandler.getSessionMode(viewType), (int)lastPoint.x, (int)lastPoint.y, 0, (long)0, 1);
        	docHandler.sendDelete(viewType);
            break;
        // STATE_ERASE_MYSELF
        case 11 :
        	docHandler.sendHittestPoint(viewType, docHandler.getSessionId(viewType),
                    docHandler.getSessionMode(viewType), (int)lastPoint.x, (int)lastPoint.y, 2, userId, 1);
        	docHandler.sendDelete(viewType);
            break;
        case 10:
        	docHandler.sendHittestPoint(viewType, docHandler.getSessionId(viewType),
                    docHandler.getSessionMode(viewType), (int)lastPoint.x, (int)lastPoint.y, 2, userId, 1);
        	docHandler.sendDelete(viewType);
            break;
            
        case 6 :
        	// State 6 drives the laser: create here, move in handleEraseMove, stop in
        	// handleActionUp.
        	docHandler.sendLaserCreate(viewType, 0, 0, 6); 
            break;
            
        case 5 :
        	// State 5 is an edit gesture: start here, update on each move, done on release.
        	docHandler.sendEditStart(viewType, (int)ptDown.x, (int)ptDown.y);
            break;
        }
    }
    
    public void handleEraseMove(PointF ptCur)
    {
    	switch (state)
        {
    	case 3:
            // In state 3 only mode 12 streams points; other modes send nothing while moving.
            if (mode == 12)
            {
            	docHandler.sendCreateDrawingUpdate(viewType, ptCur.x, ptCur.y);
                if (Conference.enabled)
                {
                    Log.i("ConfAnnoHandler...handleActionMove", "annotCreateDrawingUpdate  ptCur.y= "+ptCur.y);
                }
            }
            break;
    	case 5 :
    		docHandler.sendEditUpdate(viewType, (int)ptCur.x, (int)ptCur.y);
    		break;
    		
    	// STATE_ERASE_ALL
    	case 12 :
    		// Each erase move hit-tests the rectangle from lastPoint to the current point,
    		// deletes, then advances lastPoint. Consecutive moves therefore cover consecutive
    		// segments: going from (10,10) to (30,25) tests (10,10,30,25), and the next move
    		// starts at (30,25).
    		docHandler.sendHittestRect(viewType, docHandler.getSessionId(viewType),
            docHandler.getSessionMode(viewType), (int)lastPoint.x, (int)lastPoint.y, (int)ptCur.x, (int)ptCur.y, 0, 0, 1);
        	docHandler.sendDelete(viewType);
        	lastPoint = ptCur;
            if (Conference.enabled)
            {
                Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_ALL", "conf.getCurDocID(viewtype)="+docHandler.getSessionId(viewType));
            }
            break;
    	// STATE_ERASE_MYSELF
    	case 11 :
    		// States 11 and 9 use filter 5 with userId instead of filter 0.
    		docHandler.sendHittestRect(viewType, docHandler.getSessionId(viewType),
    		docHandler.getSessionMode(viewType), (int)lastPoint.x, (int)lastPoint.y, (int)ptCur.x, (int)ptCur.y, 5, userId, 1);
    		docHandler.sendDelete(viewType);
    		lastPoint = ptCur;
            if (Conference.enabled)
            {
                Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_MYSELF", "conf.getCurDocID(viewtype)="+docHandler.getSessionId(viewType));
                Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_MYSELF", "userid="+userId);
            }
    		break;
    	// STATE_ERASE_BY_LINE_MYSELF
    	case 9 :
			docHandler.sendHittestRect(viewType, docHandler.getSessionId(viewType),docHandler.getSessionMode(viewType), 
					(int)lastPoint.x, (int)lastPoint.y, (int)ptCur.x, (int)ptCur.y, 5, userId, 1);
			docHandler.sendDelete(viewType);
			lastPoint = ptCur;
            if (Conference.enabled)
            {
                Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_BY_LINE_MYSELF", "conf.getCurDocID(viewtype)="+docHandler.getSessionId(viewType));
                Log.i("ConfAnnoHandler...handleActionMove...STATE_ERASE_BY_LINE_MYSELF", "userid="+userId);
            }
			break;
			
    	case 6 :
    		docHandler.sendLaserMoveTo(viewType, (int)ptCur.x, (int)ptCur.y);
    		break;
    	default:break;
        }
    }
    
    public void handleActionUp(PointF ptCur)
    {
    	switch (state)
        {
    	case 3:
            if (mode == 12)
            {
                if (Conference.enabled)
                {
                    Log.i("ConfAnnoHandler...handleActionUp", "annotCreateDone  ptCur.y= "+ptCur.y);
                }
                docHandler.sendCreateDone(viewType, (int)ptCur.x, (int)ptCur.y, false);
            }
            break;
            
    	case 4 :
    		// Nothing advances lastPoint in state 4, so it still holds the down point and the
    		// rectangle spans the whole drag before the delete.
    		docHandler.sendHittestRect(viewType, docHandler.getSessionId(viewType),
                    docHandler.getSessionMode(viewType), (int)lastPoint.x, (int)lastPoint.y, (int)ptCur.x, (int)ptCur.y, 0, 0, 1);
    		docHandler.sendDelete(viewType);
    		break;
    		
    	case 6 :
    		docHandler.sendLaserStop(viewType);
    		break;
    	case 5 :
			docHandler.sendEditDone(viewType, (int)ptCur.x, (int)ptCur.y, 0);
			break;
			
    	case 2 :
    		// State 2 hit-tests the same down-to-up rectangle but sends no delete.
    		docHandler.sendHittestRect(viewType, docHandler.getSessionId(viewType),
                    docHandler.getSessionMode(viewType), (int)lastPoint.x, (int)lastPoint.y, (int)ptCur.x, (int)ptCur.y, 0, 0, 1);
    		break;
    		default:break;
        }
    }
    
    public boolean setAnnotMode(int mode, int subMode, int extra)
    {
        // Only modes 11 to 14 are accepted. Anything else, such as 15, returns false and leaves
        // mode, sub-mode and extra unchanged.
        if ((mode < 11) || (mode > 14))
        {
            return false;
        }
        this.mode = mode;
        this.subMode = subMode;
        this.extra = extra;
        return true;
    }
    
    public void setState(int state)
    {
    	this.state = state;
    }
    
    public void setDocHandler(ConfAnnotMessenger messager)
    {
    	docHandler = messager;
    }
    
    public void setUserId(int id)
    {
    	userId = id;
    }
    
    public void setViewType(int which)
    {
    	viewType = which;
    }
}
