package com.huawei.hwmsdk.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;
import com.huawei.media.data.ConfGLView;

import unnamed.TupConfig;

/**
 * Main-stream counterpart of AuxSmartRoomsConfGLView: the smart-rooms GL view over
 * com.huawei.media.data.ConfGLView, which leaves touches to the views beneath it.
 */
public class SmartRoomsConfGLView extends ConfGLView {

    {
        // Smart-rooms render type: HME rendering needs a transparent surface
        initRenderMode();
    }

    /**
     * Runs from the instance initializer, after the super constructor, for both constructors. Only
     * HME rendering gets a transparent overlay surface.
     */
    private void initRenderMode() {
        if (TupConfig.getRenderType() == DataConfRenderType.RENDER_TYPE_HME) {
            // transparent SurfaceView
            setZOrderMediaOverlay(true);
            getHolder().setFormat(PixelFormat.TRANSPARENT);
        }
    }

    /**
     * Returns false, so touches are never consumed by this view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public SmartRoomsConfGLView(Context context) {
        super(context);
    }

    public SmartRoomsConfGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
