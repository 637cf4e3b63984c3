/*
 * Creates camera capture-request keys by reflection and packs stream settings into the byte and
 * int arrays that go with them. The keys are built once, when the class loads; any key that cannot
 * be built is left null, so callers must check before using it. buildBytesFromItems first passes
 * its list through filterValid to keep only started streams. Most builders lay out a count
 * followed by one group per entry.
 */
package unnamed;

import com.huawei.sparkmedia.video.capture.encoded.StreamConfig;

import android.hardware.camera2.CaptureRequest;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CaptureRequestExKeyUtils {
    private static final String TAG = "CaptureRequestExKeyUtils";

    /**
     * Each key pairs a metadata name with its value type. The field is null if createKey failed
     * for that name.
     */
    public static final CaptureRequest.Key h264Svc = createKey("com.camera.capture.metadata.h264svc", Integer[].class);
    public static final CaptureRequest.Key iframeInterval = createKey("com.camera.capture.metadata.iframeInterval", Integer[].class);
    public static final CaptureRequest.Key encodeBitrate = createKey("com.camera.capture.metadata.encodeBitrate", Integer[].class);
    public static final CaptureRequest.Key requestIFrame = createKey("com.camera.capture.metadata.requestIFrame", Byte[].class);
    public static final CaptureRequest.Key elementaryStreamResolution = createKey("com.camera.capture.metadata.elementaryStreamResolution", Integer[].class);
    public static final CaptureRequest.Key odmMeta = createKey("com.camera.capture.metadata.odmMeta", byte[].class);
    public static final CaptureRequest.Key dynamicFps = createKey("com.camera.capture.metadata.dynamicFps", Byte[].class);
    public static final CaptureRequest.Key dynamicFormat = createKey("com.camera.capture.metadata.dynamicFormat", Integer[].class);
    public static final CaptureRequest.Key bitrateMode = createKey("com.camera.capture.metadata.bitrateMode", Integer[].class);

    /**
     * Byte 0 is 0 for LTR and 1 otherwise, and byte 1 is the entry count. Each entry then adds its
     * value and a flag: 1 for an "add" operation (case-insensitive), 0 for anything else. Example:
     * {3, 5}, "add", not LTR gives [1, 2, 3, 1, 5, 1]. h264Svc and its entries must be non-null.
     * Values above 127 wrap when cast to byte.
     */
    public static Byte[] buildH264Bytes(String operation, Integer[] h264Svc, boolean isLtr) {
        int count = h264Svc.length;
        Byte[] result = new Byte[count * 2 + 2];
        result[0] = isLtr ? (byte) 0x00 : (byte) 0x01;
        result[1] = (byte) h264Svc.length;
        for (int i = 0; i < count; i++) {
            result[i * 2 + 2] = h264Svc[i].byteValue();
            if ("add".equalsIgnoreCase(operation)) {
                result[i * 2 + 3] = (byte) 0x01;
            } else {
                result[i * 2 + 3] = (byte) 0x00;
            }
        }
        return result;
    }

    /**
     * Returns an empty array when no started entries remain. Otherwise byte 0 is the count, and
     * each entry adds its stream id and then its fps, both cast to byte. Example: started streams
     * (id 1, 30 fps) and (id 2, 15 fps) give [2, 1, 30, 2, 15].
     */
    public static Byte[] buildBytesFromItems(List<StreamConfig> streamConfigList) {
        List<StreamConfig> list = filterValid(streamConfigList);
        if (list == null || list.isEmpty()) {
            return new Byte[0];
        }
        Byte[] result = new Byte[list.size() * 2 + 1];
        result[0] = (byte) list.size();
        int counter = 0;
        for (int i = 0; i < list.size(); i++) {
            StreamConfig item = list.get(i);
            if (item != null) {
                counter++;
                result[counter] = (byte) item.getStreamId();
                counter++;
                result[counter] = (byte) item.getFps();
            }
        }
        return result;
    }

    /**
     * The result is always three bytes: 0, the tag cast to byte, then 1 for "add"
     * (case-insensitive) or 0 otherwise. Example: tag 4 with "add" gives [0, 4, 1].
     */
    public static Byte[] buildBytesForTag(String operation, int tag) {
        Byte[] result = new Byte[3];
        result[0] = (byte) 0x00;
        result[1] = (byte) tag;
        if ("add".equalsIgnoreCase(operation)) {
            result[2] = (byte) 0x01;
        } else {
            result[2] = (byte) 0x00;
        }
        return result;
    }

    /**
     * Calls the named no-argument method on each config and collects pairs of stream id and
     * returned value after a leading count. Returns null for an empty list, or if any lookup or
     * call throws. Configs whose method returns null are skipped. Example: values 10 and null give
     * [1, id, 10].
     */
    public static int[] createIntTagsByMethod(String methodName, List<StreamConfig> list) {
        if (list.size() < 1) {
            return null;
        }
        List<Integer> intList = new ArrayList<>();
        // Reserves slot 0 so that the pairs start at index 1; the value put here is replaced after
        // the loop.
        intList.add(list.size());
        int count = 0;
        for (StreamConfig streamConfig : list) {
            Object value;
            try {
                // getDeclaredMethod finds only methods declared on the config's runtime class, not
                // inherited ones. Any failure here ends the whole call with null.
                Method method = streamConfig.getClass().getDeclaredMethod(methodName);
                value = method.invoke(streamConfig);
            } catch (Exception e) {
                MediaLogger.error(TAG, "createIntTagsByMethod failed: " + e.toString());
                return null;
            }
            if (value == null) {
                continue;
            }
            count++;
            intList.add(streamConfig.getStreamId());
            // A return value that is not an Integer throws ClassCastException out of this method,
            // because the cast sits outside the try.
            intList.add((Integer) value);
        }
        int[] result = new int[intList.size()];
        for (int i = 0; i < intList.size(); i++) {
            result[i] = intList.get(i);
        }
        // the first slot holds the number of entries actually written
        result[0] = count;
        MediaLogger.info(TAG, methodName + " result: " + Arrays.toString(result));
        return result;
    }

    /**
     * Never returns null. A null or empty input gives an empty list; otherwise only non-null
     * entries whose isStarted is true are copied, in their original order.
     */
    public static List<StreamConfig> filterValid(List<StreamConfig> list) {
        List<StreamConfig> result = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (StreamConfig item : list) {
                if (item != null && item.isStarted()) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * Looks up the Key class by name, finds its (String, Class) constructor and calls it. Any
     * reflection failure is logged, and the method returns null instead of throwing.
     */
    public static CaptureRequest.Key createKey(String keyName, Class type) {
        try {
            Constructor constructor =
                    Class.forName("android.hardware.camera2.CaptureRequest$Key").
                            getConstructor(String.class, Class.class);
            return (CaptureRequest.Key) constructor.newInstance(keyName, type);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            MediaLogger.error(TAG, "create key failed: " + e.toString());
            return null;
        }
    }
}
