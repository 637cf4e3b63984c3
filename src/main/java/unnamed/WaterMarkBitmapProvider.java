/*
 * Renders a tiled watermark of the conference ID and name into a bitmap the size of the screen.
 * createWaterMark builds the text and sizes the tiling and font from display metrics. It then
 * configures a WatermarkDrawable2 and hands it to drawableToBitmap, which draws it onto a new
 * ARGB_8888 bitmap. Watermark enable changes are only logged.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.works.wemeeting.R;
import androidx.core.content.ContextCompat;

public class WaterMarkBitmapProvider implements WaterMarkProvider {
    public static final String TAG = "po6";

    @Override
    public Bitmap createWaterMark(Activity activity) {
        String waterMarkText = ConfPreferences.getConferenceName(activity, "");
        // 获取会议信息
        ConfBaseInfo meetingInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        if (meetingInfo != null) {
            // Example: ID 123 and saved name Weekly give "123 Weekly"; with no saved name the text
            // is "123 ". Without meeting info, only the name is used.
            waterMarkText = meetingInfo.getConfId() + " " + waterMarkText;
        }
        // 计算水印的分布的宽和高（px）
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // At density 3, 130dp gives 390px, used for both spacings, and 12sp gives 36px text; both
        // are truncated to int.
        int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                130.0F,
                displayMetrics);
        // 计算水印字体大小的px值
        int textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                12.0F,
                displayMetrics);
        WatermarkDrawable2 drawable = new WatermarkDrawable2();
        int watermarkColor = ContextCompat.getColor(activity, R.color.grey_cc);
        drawable.setText(waterMarkText);
        drawable.setTextColor(watermarkColor);
        drawable.setTextSize(textSize);
        drawable.setRotation(-8);
        drawable.setSpacing(width, width);
        drawable.setAlphaValue(0x33);
        drawable.setRepeat(true, true);
        drawable.setSize(
                displayMetrics.widthPixels,
                displayMetrics.heightPixels);

        return drawableToBitmap(drawable, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * 将Drawable转成Bitmap.
     * @param drawable Drawable
     * @param predefinedWidth int
     * @param predefinedHeight int
     * @return Bitmap
     */
    public final Bitmap drawableToBitmap(Drawable drawable, int predefinedWidth, int predefinedHeight) {
        // A positive predefined size wins; otherwise the drawable's intrinsic size is used.
        // Example: 1080 by 0 with intrinsic height 200 gives 1080 by 200.
        int bitmapWidth = predefinedWidth > 0 ? predefinedWidth : drawable.getIntrinsicWidth();
        int bitmapHeight = predefinedHeight > 0 ? predefinedHeight : drawable.getIntrinsicHeight();
        bitmapWidth = bitmapWidth > 0 ? bitmapWidth : predefinedWidth;
        bitmapHeight = bitmapHeight > 0 ? bitmapHeight : predefinedHeight;
        // If neither source is positive, the result is null, so createWaterMark can return null.
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            LogFileManager.logError(TAG, "bitmapWidth and bitmapHeight must be > 0");
            return null;
        }

        // ARGB_8888 uses 4 bytes a pixel, so a 1080 by 2340 screen needs about 10 MB per
        // watermark.
        Bitmap bmp = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        drawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        drawable.draw(canvas);

        return bmp;
    }

    @Override
    public void onConfWaterMarkEnableChanged(WaterMarkEnableType waterMarkEnable) {
        LogFileManager.logInfo(TAG, "onConfWaterMarkEnableChanged:" + waterMarkEnable);
    }

}
