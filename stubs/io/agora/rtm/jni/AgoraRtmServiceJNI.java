/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no public repository serves. Own code, only
 * the members this project calls.
 */
package io.agora.rtm.jni;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native struct accessors behind the I* wrappers: each struct is a field map kept
 * in Java under a non-zero handle, and delete_* drops it. Reading a deleted or unknown handle gives
 * the field's default.
 */
public class AgoraRtmServiceJNI {
    /**
     * Handles count up from 1 and are never reused, where the SDK hands out addresses of native
     * structs.
     */
    private static final AtomicLong NEXT = new AtomicLong(1);

    private static final Map<Long, Map<String, Object>> STRUCTS = new HashMap<>();

    private AgoraRtmServiceJNI() {
    }

    private static long create() {
        long handle = NEXT.getAndIncrement();
        synchronized (STRUCTS) {
            STRUCTS.put(handle, new HashMap<>());
        }
        return handle;
    }

    /**
     * Only the field map is dropped; in the SDK this frees native memory and later use of the
     * handle is not defined, while here reads give defaults and writes do nothing.
     */
    private static void delete(long handle) {
        synchronized (STRUCTS) {
            STRUCTS.remove(handle);
        }
    }

    private static void set(long handle, String field, Object value) {
        synchronized (STRUCTS) {
            Map<String, Object> struct = STRUCTS.get(handle);
            if (struct != null) {
                struct.put(field, value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String field, T defaultValue) {
        synchronized (STRUCTS) {
            Map<String, Object> struct = STRUCTS.get(handle);
            Object value = struct == null ? null : struct.get(field);
            return value == null ? defaultValue : (T) value;
        }
    }

    public static long new_GetHistoryMessageOptions() {
        return create();
    }

    public static void delete_GetHistoryMessageOptions(long cPtr) {
        delete(cPtr);
    }

    public static void GetHistoryMessageOptions_start_set(long cPtr, IGetHistoryMessageOptions self, long value) {
        set(cPtr, "start", value);
    }

    public static long GetHistoryMessageOptions_start_get(long cPtr, IGetHistoryMessageOptions self) {
        return get(cPtr, "start", 0L);
    }

    public static void GetHistoryMessageOptions_end_set(long cPtr, IGetHistoryMessageOptions self, long value) {
        set(cPtr, "end", value);
    }

    public static long GetHistoryMessageOptions_end_get(long cPtr, IGetHistoryMessageOptions self) {
        return get(cPtr, "end", 0L);
    }

    public static void GetHistoryMessageOptions_count_set(long cPtr, IGetHistoryMessageOptions self, int value) {
        set(cPtr, "count", value);
    }

    public static int GetHistoryMessageOptions_count_get(long cPtr, IGetHistoryMessageOptions self) {
        return get(cPtr, "count", 0);
    }

    public static long new_HistoryMessage() {
        return create();
    }

    public static void delete_HistoryMessage(long cPtr) {
        delete(cPtr);
    }

    public static void HistoryMessage_message_set(long cPtr, IHistoryMessage self, long messagePtr, IMessage message) {
        set(cPtr, "message", messagePtr);
    }

    public static long HistoryMessage_message_get(long cPtr, IHistoryMessage self) {
        return get(cPtr, "message", 0L);
    }

    public static void HistoryMessage_userId_set(long cPtr, IHistoryMessage self, String value) {
        set(cPtr, "userId", value);
    }

    public static String HistoryMessage_userId_get(long cPtr, IHistoryMessage self) {
        return get(cPtr, "userId", "");
    }

    public static void HistoryMessage_timeToken_set(long cPtr, IHistoryMessage self, long value) {
        set(cPtr, "timeToken", value);
    }

    public static long HistoryMessage_timeToken_get(long cPtr, IHistoryMessage self) {
        return get(cPtr, "timeToken", 0L);
    }

    public static long new_HistoryMessageInfo() {
        return create();
    }

    public static void delete_HistoryMessageInfo(long cPtr) {
        delete(cPtr);
    }

    public static void HistoryMessageInfo_messageCount_set(long cPtr, IHistoryMessageInfo self, int value) {
        set(cPtr, "messageCount", value);
    }

    public static int HistoryMessageInfo_messageCount_get(long cPtr, IHistoryMessageInfo self) {
        return get(cPtr, "messageCount", 0);
    }

    /**
     * The field points at a single message; reading it gives that one pointer as an array.
     */
    public static void HistoryMessageInfo_messages_set(long cPtr, IHistoryMessageInfo self, long messagesPtr,
        IHistoryMessage messages) {
        set(cPtr, "messages", new long[] {messagesPtr});
    }

    public static long[] HistoryMessageInfo_messages_get(long cPtr, IHistoryMessageInfo self) {
        return get(cPtr, "messages", new long[0]);
    }

    public static void HistoryMessageInfo_more_set(long cPtr, IHistoryMessageInfo self, boolean value) {
        set(cPtr, "more", value);
    }

    public static boolean HistoryMessageInfo_more_get(long cPtr, IHistoryMessageInfo self) {
        return get(cPtr, "more", false);
    }
}
