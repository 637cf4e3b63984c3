/*
 * A ConfGLView for smart-room single-stream rendering that, under the HME render type, draws as a
 * transparent media overlay and never consumes touch events itself.
 */
package com.huawei.hwmsdk.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;
import com.huawei.mediaaux.data.ConfGLView;

import unnamed.TupConfig;

public class AuxSmartRoomsConfGLView extends ConfGLView {

    {
        // 智能会议室单路流渲染类型，是否需要设置透明等
        initRenderMode();
    }

    /**
     * Runs from the instance initializer, that is after the ConfGLView constructor returns and
     * before either constructor body here, so both constructors apply it.
     */
    private void initRenderMode() {
        if (TupConfig.getRenderType() == DataConfRenderType.RENDER_TYPE_HME) {
            // surfaceview透明
            setZOrderMediaOverlay(true);
            getHolder().setFormat(PixelFormat.TRANSPARENT);
        }
    }

    /**
     * Returning false means the touch is not consumed by this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public AuxSmartRoomsConfGLView(Context context) {
        super(context);
    }

    public AuxSmartRoomsConfGLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
