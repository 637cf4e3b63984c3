/*
 * Reports whether the device has an encoder or decoder for a given MIME type. loadCodecInfos
 * copies every entry of MediaCodecList into a static list, skipping the work when initialized is
 * set. supportsType loads that list and scans it.
 */
package com.huawei.media.video.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.LinkedList;
import java.util.List;

public class MediaCodecUtils {


    public enum CodecType {
        ENCODER, DECODER
    }

    public static final int[] emptyIntArray = new int[] {};
    public static final MediaCodecInfo.CodecProfileLevel[] emptyProfileLevels =
            new MediaCodecInfo.CodecProfileLevel[] {};
    public static List<MediaCodecInfo> codecInfos;
    public static boolean initialized;


    public static void loadCodecInfos() {
        if (initialized) {
            return;
        }
        // A new list replaces any earlier one, so entries are never duplicated across calls.
        codecInfos = new LinkedList<MediaCodecInfo>();
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; ++i) {
            final MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            codecInfos.add(info);
        }
        return;
    }

    /**
     * Filters codecs by encoder or decoder first, then returns true on the first exact,
     * case-sensitive MIME match such as "video/avc"; no match returns false.
     */
    public static boolean supportsType(final CodecType type, final String mimeType) {
        loadCodecInfos();
        for (MediaCodecInfo info : codecInfos) {
            final CodecType codecType = info.isEncoder() ? CodecType.ENCODER
                    : CodecType.DECODER;
            if (codecType != type) {
                continue;
            }
            String[] types = info.getSupportedTypes();
            for (String t : types) {
                if (t.equals(mimeType)) {
                    return true;
                }
            }
        }
        return false;
    }
}
