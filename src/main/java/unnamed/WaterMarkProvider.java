package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.huawei.hwmsdk.enums.WaterMarkEnableType;

/** WaterMarkProvider 用于绘制 WaterMark */
public interface WaterMarkProvider {
    /**
     * 水印开关状态改变时调用。
     */
    void onConfWaterMarkEnableChanged(WaterMarkEnableType enableType);

    /**
     * 为指定Activity生成WaterMark图片。
     */
    Bitmap createWaterMark(Activity activity);
}
