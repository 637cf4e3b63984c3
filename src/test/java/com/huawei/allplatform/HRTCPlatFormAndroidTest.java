package com.huawei.allplatform;

import static org.junit.Assert.assertEquals;

import com.huawei.sparkrtc.models.HRTCVideoFrame;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engine's still-image source: a JPEG becomes an I420 frame. */
@RunWith(RobolectricTestRunner.class)
public class HRTCPlatFormAndroidTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** An odd width and height, which the size check accepts: each chroma plane rounds up. */
    @Test
    public void anImageOfOddSizeBecomesAFrame() throws Exception {
        File file = folder.newFile("still.jpg");
        ImageIO.write(new BufferedImage(161, 121, BufferedImage.TYPE_INT_RGB), "jpg", file);

        HRTCVideoFrame frame = HRTCPlatFormAndroid.decodeJpegImage(file.getPath());

        assertEquals(161, frame.getWidth());
        assertEquals(161 * 121 + 2 * 81 * 61, frame.getBuffer().length);
    }
}
