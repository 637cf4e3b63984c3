/*
 * Answers whether the device has an encoder or decoder for a given MIME type. initCodecList copies
 * every MediaCodecInfo reported by MediaCodecList into the static codecInfos list, and
 * supportsType calls it first and then scans that list. The two empty arrays are shared constants
 * for callers that need an empty result.
 */
package com.huawei.media.oldvideo.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MediaCodecUtils {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final MediaCodecInfo.CodecProfileLevel[] EMPTY_PROFILE_LEVELS = new MediaCodecInfo.CodecProfileLevel[0];
    public static boolean initialized = false;
    public static List<MediaCodecInfo> codecInfos;

    public enum CodecType {
        ENCODER,
        DECODER
    }

    /**
     * While initialized is false, each call replaces codecInfos with a fresh list holding every
     * codec at indices 0 to getCodecCount() minus 1.
     */
    public static void initCodecList() {
        if (!initialized) {
            codecInfos = new LinkedList<MediaCodecInfo>();
            int count = MediaCodecList.getCodecCount();
            for (int i = 0; i < count; i++) {
                MediaCodecInfo crtCodec = MediaCodecList.getCodecInfoAt(i);
                codecInfos.add(crtCodec);
            }
        }
    }

    /**
     * Returns true on the first codec of the requested kind that lists codecMime; a codec of the
     * other kind is skipped even if it supports the type, and false comes back only after the
     * whole list is scanned.
     */
    public static boolean supportsType(CodecType codecType, String codecMime) {
        initCodecList();
        Iterator<MediaCodecInfo> i = codecInfos.iterator();
        while (i.hasNext()) {
            MediaCodecInfo codecInfo = i.next();
            CodecType crtCodecType = codecInfo.isEncoder() ? CodecType.ENCODER : CodecType.DECODER;
            if (crtCodecType != codecType) {
                continue;
            }
            String[] supportedTypes = codecInfo.getSupportedTypes();
            for (String type : supportedTypes) {
                // Exact, case-sensitive String.equals match, so "video/avc" and "VIDEO/AVC" do not
                // match each other.
                if (type.equals(codecMime)) {
                    return true;
                }
            }
        }
        return false;
    }
}
