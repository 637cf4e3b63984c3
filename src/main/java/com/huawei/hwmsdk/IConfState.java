/*
 * Gives read access to in-meeting state held by the native layer, and passes native change
 * notifications on to registered Java listeners. The constructor builds four listener lists, one
 * for meeting state and one each for local, major and normal video info. It hands each list to a
 * callback adapter whose native pointer is registered with the IHwmConfState singleton, and the
 * add and remove methods then edit those lists under this object's lock. Every getter forwards to
 * the same singleton: scalar results are returned as they are or mapped through an enum's enumOf,
 * and structured results arrive as JSON text. That text is parsed with org.json, unwrapped from
 * one named key and bound to a model type through JsonUtils, with list getters falling back to an
 * empty list and object getters to null. Several scalar getters also time the native call and log
 * when it is slow.
 */
package com.huawei.hwmsdk;

import com.google.gson.reflect.TypeToken;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.callback.IConfStateNotifyCallback;
import com.huawei.hwmsdk.callback.IVideoInfoNotifyCallback;
import com.huawei.hwmsdk.common.SdkApi;
import com.huawei.hwmsdk.enums.AudienceLayoutType;
import com.huawei.hwmsdk.enums.AudioState;
import com.huawei.hwmsdk.enums.BreakoutConfStatus;
import com.huawei.hwmsdk.enums.ChatPermission;
import com.huawei.hwmsdk.enums.CloudLiveStatus;
import com.huawei.hwmsdk.enums.CommercialStatusType;
import com.huawei.hwmsdk.enums.ConfAllowJoinUserType;
import com.huawei.hwmsdk.enums.ConfModeType;
import com.huawei.hwmsdk.enums.ConfRole;
import com.huawei.hwmsdk.enums.ConfShareMode;
import com.huawei.hwmsdk.enums.ForbiddenScreenShotsEnableType;
import com.huawei.hwmsdk.enums.InterruptSharePermission;
import com.huawei.hwmsdk.enums.JoinStatusType;
import com.huawei.hwmsdk.enums.OnlyOpenCameraShowState;
import com.huawei.hwmsdk.enums.RecordType;
import com.huawei.hwmsdk.enums.SimultaneousInterpretType;
import com.huawei.hwmsdk.enums.StreamType;
import com.huawei.hwmsdk.enums.SummaryState;
import com.huawei.hwmsdk.enums.WaterMarkEnableType;
import com.huawei.hwmsdk.jni.IHwmConfState;
import com.huawei.hwmsdk.jni.callback.IHwmConfStateNotifyCallback;
import com.huawei.hwmsdk.jni.callback.IHwmVideoInfoNotifyCallback;
import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.AttendeeSizeInfo;
import com.huawei.hwmsdk.model.result.AudienceWaitingInfo;
import com.huawei.hwmsdk.model.result.AudioStatsInfo;
import com.huawei.hwmsdk.model.result.BasicConfInfoInBreakoutConf;
import com.huawei.hwmsdk.model.result.BreakoutConfAttendeeInfo;
import com.huawei.hwmsdk.model.result.BreakoutConfBasicSetting;
import com.huawei.hwmsdk.model.result.BreakoutSubConfInfo;
import com.huawei.hwmsdk.model.result.BroadcastAuxPicInfo;
import com.huawei.hwmsdk.model.result.BroadcastInfo;
import com.huawei.hwmsdk.model.result.CloudRecordInfo;
import com.huawei.hwmsdk.model.result.ConfConnectedInfo;
import com.huawei.hwmsdk.model.result.ConfHandupInfo;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;
import com.huawei.hwmsdk.model.result.ConfSpeaker;
import com.huawei.hwmsdk.model.result.CustomMultiPicInfo;
import com.huawei.hwmsdk.model.result.DataConfQosInfo;
import com.huawei.hwmsdk.model.result.GuestWaitingBeforeConfInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.LocalRecordInfo;
import com.huawei.hwmsdk.model.result.MeetingInfo;
import com.huawei.hwmsdk.model.result.NameInfo;
import com.huawei.hwmsdk.model.result.QosStateInfo;
import com.huawei.hwmsdk.model.result.RecordAbility;
import com.huawei.hwmsdk.model.result.RollCallInfo;
import com.huawei.hwmsdk.model.result.SelfConstantInfo;
import com.huawei.hwmsdk.model.result.SensitiveWordInfo;
import com.huawei.hwmsdk.model.result.ServerMultiPicInfo;
import com.huawei.hwmsdk.model.result.ShowAudienceSizeInfo;
import com.huawei.hwmsdk.model.result.VideoStatsInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomInfo;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

/**
 * The native pointer goes up to SdkApi through the constructor. No method in this class reads it
 * directly; each one reaches native code through IHwmConfState.getInstance() instead.
 */
public class IConfState extends SdkApi {
    // 会中会议状态相关数据
    public CopyOnWriteArrayList<IHwmConfStateNotifyCallback> mConfStateNotifyCallbacks;

    // 会中本地视频实时状态音视频状态变化数据
    public CopyOnWriteArrayList<IHwmVideoInfoNotifyCallback> mLocalVideoInfoNotifyCallbacks;

    // 会中主视频状态音视频状态变化数据
    public CopyOnWriteArrayList<IHwmVideoInfoNotifyCallback> mMajorVideoInfoNotifyCallbacks;

    // 会中普通视频状态音视频状态变化数据
    public CopyOnWriteArrayList<IHwmVideoInfoNotifyCallback> mNormalVideoInfoNotifyCallbacks;

    /**
     * Creates the four listener lists and registers one adapter per list with the native
     * singleton. The adapter objects are kept in no field of this class; only the value of
     * getcPointer() from each is passed on. Building a second instance calls the same four
     * singleton setters again with new adapters.
     */
    public IConfState(long cPointer) {
        // Java requires the superclass constructor to run first, so SdkApi is set up before any
        // list exists.
        super(cPointer);
        // Meeting-state listeners, filled by addConfStateNotifyCallback and emptied by
        // removeConfStateNotifyCallback. With a copy-on-write list, an iteration works on a
        // snapshot, so a listener added or removed during that pass does not disturb it.
        mConfStateNotifyCallbacks = new CopyOnWriteArrayList<>();
        // The list has to be assigned on the line above, because the adapter is constructed with
        // it. The adapter's native pointer is then given to setConfStateNotifyCallback.
        IHwmConfState.getInstance()
            .setConfStateNotifyCallback(new IConfStateNotifyCallback(mConfStateNotifyCallbacks).getcPointer());

        // Listeners for local video info, edited by addLocalVideoInfoNotifyCallback and
        // removeLocalVideoInfoNotifyCallback.
        mLocalVideoInfoNotifyCallbacks = new CopyOnWriteArrayList<>();
        // All three video lists use the same adapter type, IVideoInfoNotifyCallback. Which native
        // stream an adapter is tied to depends only on the setter it is passed to, here
        // setLocalVideoInfoNotifyCallback.
        IHwmConfState.getInstance()
            .setLocalVideoInfoNotifyCallback(new IVideoInfoNotifyCallback(mLocalVideoInfoNotifyCallbacks).getcPointer());

        // Listeners for major video info, edited by addMajorVideoInfoNotifyCallback and
        // removeMajorVideoInfoNotifyCallback.
        mMajorVideoInfoNotifyCallbacks = new CopyOnWriteArrayList<>();
        // Same adapter type as the local list, but registered through
        // setMajorVideoInfoNotifyCallback. Swapping these setters would route one stream's
        // notifications to another list's adapter.
        IHwmConfState.getInstance()
            .setMajorVideoInfoNotifyCallback(new IVideoInfoNotifyCallback(mMajorVideoInfoNotifyCallbacks).getcPointer());

        // Listeners for normal video info, edited by addNormalVideoInfoNotifyCallback and
        // removeNormalVideoInfoNotifyCallback.
        mNormalVideoInfoNotifyCallbacks = new CopyOnWriteArrayList<>();
        // Registered last, through setNormalVideoInfoNotifyCallback. After this line all four
        // lists are assigned and each has been handed to an adapter.
        IHwmConfState.getInstance()
            .setNormalVideoInfoNotifyCallback(new IVideoInfoNotifyCallback(mNormalVideoInfoNotifyCallbacks).getcPointer());
    }

    /**
     * Synchronized on this instance, so the contains check and the add cannot interleave with
     * another add or remove on the same object. Without the lock, two threads adding the same
     * listener could both pass the check and store it twice. The list fields are public, so code
     * that edits them directly skips both this lock and the duplicate check.
     */
    public synchronized void addConfStateNotifyCallback(IHwmConfStateNotifyCallback callbackFun) {
        // Null is ignored, and so is a listener already present. Presence is judged by equals, so
        // calling this twice with the same listener leaves one entry. A different object that is
        // equal to a stored one is rejected too.
        if (callbackFun != null && !mConfStateNotifyCallbacks.contains(callbackFun)) {
            // Each add on a copy-on-write list copies the backing array. That cost is small for
            // lists that change rarely and are iterated often.
            this.mConfStateNotifyCallbacks.add(callbackFun);
        }
    }

    /**
     * Removes the first entry equal to the argument. Null or a listener that was never added
     * leaves the list unchanged, and nothing signals that case to the caller.
     */
    public synchronized void removeConfStateNotifyCallback(IHwmConfStateNotifyCallback callbackFun) {
        // Shares the instance lock with every add and remove method in this class, so any edit to
        // any of the four lists waits for the others.
        this.mConfStateNotifyCallbacks.remove(callbackFun);
    }

    /**
     * Same rules as addConfStateNotifyCallback, applied to the local video list: null and
     * duplicates are skipped.
     */
    public synchronized void addLocalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callbackFun) {
        // The duplicate check covers this list only. The same listener object may also sit in the
        // major or normal video list.
        if (callbackFun != null && !mLocalVideoInfoNotifyCallbacks.contains(callbackFun)) {
            this.mLocalVideoInfoNotifyCallbacks.add(callbackFun);
        }
    }

    /**
     * Removes from the local video list only. A listener registered in the major or normal list
     * stays there.
     */
    public synchronized void removeLocalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callbackFun) {
        this.mLocalVideoInfoNotifyCallbacks.remove(callbackFun);
    }

    /**
     * Same null and duplicate rules, applied to the major video list.
     */
    public synchronized void addMajorVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callbackFun) {
        if (callbackFun != null && !mMajorVideoInfoNotifyCallbacks.contains(callbackFun)) {
            // Stored under the same instance lock as the other lists, so an add here waits while
            // another thread edits any other list.
            this.mMajorVideoInfoNotifyCallbacks.add(callbackFun);
        }
    }

    /**
     * Edits the major video list only; an unknown or null listener is a no-op.
     */
    public synchronized void removeMajorVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callbackFun) {
        this.mMajorVideoInfoNotifyCallbacks.remove(callbackFun);
    }

    /**
     * Same null and duplicate rules, applied to the normal video list.
     */
    public synchronized void addNormalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callbackFun) {
        if (callbackFun != null && !mNormalVideoInfoNotifyCallbacks.contains(callbackFun)) {
            this.mNormalVideoInfoNotifyCallbacks.add(callbackFun);
        }
    }

    /**
     * Edits the normal video list only; an unknown or null listener is a no-op.
     */
    public synchronized void removeNormalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback callbackFun) {
        this.mNormalVideoInfoNotifyCallbacks.remove(callbackFun);
    }

    /**
     * 获取所有参会者列表。
     * <p>
     * 本函数用于获取所有参会者列表。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 所有参会者列表信息数据
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<AttendeeInfo> getAllAttendeeList() {
        // The native side replies with JSON text rather than objects, and the attendee array is
        // expected under the key result.
        List<AttendeeInfo> getAttendeeInfoList;
        String getAttendeeListRes = IHwmConfState.getInstance().getAllAttendeeList();
        try {
            // org.json parses the whole reply first, so that only the result fragment is handed to
            // JsonUtils. Malformed text throws JSONException and ends in the catch below.
            JSONObject jsonObject = new JSONObject(getAttendeeListRes);
            // optJSONArray gives null both when result is absent and when it holds a value that is
            // not an array, such as an object or a number. Both cases fall through to the empty
            // list without any log line.
            JSONArray getAttendeeInfo = jsonObject.optJSONArray("result");
            if (getAttendeeInfo != null) {
                // The anonymous TypeToken subclass keeps the generic List<AttendeeInfo> type at
                // run time, which List.class could not express. The array is written back to text
                // for this conversion. Only JSONException is caught in this method, so anything
                // else the conversion throws reaches the caller.
                getAttendeeInfoList = JsonUtils.fromJsonWithType(getAttendeeInfo.toString(), new TypeToken<List<AttendeeInfo>>() {
                }.getType());
                return getAttendeeInfoList;
            }
        } catch (JSONException e) {
            // The failure is logged under the SDK tag, and control moves on to the shared
            // empty-list return instead of returning from inside the catch.
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Collections.emptyList() is immutable, so in this fallback case a caller that tries to
        // add to the result gets UnsupportedOperationException.
        return Collections.emptyList();
    }

    /**
     * 根据userId获取参会者信息。
     * <p>
     * 本函数用于根据userId获取参会者信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @param aUserId 用户编号
     * @return AttendeeInfo 参会者信息数据
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public AttendeeInfo getAttendeeByUserId(int aUserId) {
        // Starts as null, so a reply that lacks the attendeeInfo key also ends in null.
        AttendeeInfo result_attendeeInfo = null;
        // The user id is passed on unchanged, with no range or sign check here. An id with no
        // matching attendee is left for the native reply to express.
        String getAttendeeByUserRes = IHwmConfState.getInstance().getAttendeeByUserId(aUserId);

        try {
            JSONObject jsonObject = new JSONObject(getAttendeeByUserRes);
            // optJSONObject returns null when attendeeInfo is missing or is not an object. A reply
            // of {} therefore returns null without logging.
            JSONObject getAttendeeInfo = jsonObject.optJSONObject("attendeeInfo");
            if (getAttendeeInfo != null) {
                // Only the nested object is converted, so the keys of the outer wrapper are never
                // bound to AttendeeInfo.
                result_attendeeInfo = JsonUtils.fromJson(getAttendeeInfo.toString(), AttendeeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Unlike the list getters, a parse failure returns straight from the catch. The caller
            // sees null whether the reply was malformed or merely lacked the key.
            return null;
        }

        return result_attendeeInfo;
    }

    /**
     * 获取正常入会的参会者列表。
     * <p>
     * 本函数用于获取正常入会的参会者列表。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 参会者列表信息数据
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<AttendeeInfo> getAttendeeList() {
        // Same parsing path as getAllAttendeeList. Only the native getAttendeeList call differs,
        // so the two lists can differ only in what the native side puts under result.
        List<AttendeeInfo> getAttendeeInfoList;
        String getAttendeeListRes = IHwmConfState.getInstance().getAttendeeList();
        try {
            JSONObject jsonObject = new JSONObject(getAttendeeListRes);
            // A missing or non-array result gives an empty list, the same outcome as a malformed
            // reply.
            JSONArray getAttendeeInfo = jsonObject.optJSONArray("result");
            if (getAttendeeInfo != null) {
                getAttendeeInfoList = JsonUtils.fromJsonWithType(getAttendeeInfo.toString(), new TypeToken<List<AttendeeInfo>>() {
                }.getType());
                return getAttendeeInfoList;
            }
        } catch (JSONException e) {
            // The exception text goes to the SDK log, and the caller gets the immutable empty list
            // below.
            HCLog.error("SDK", " error: " + e.toString());
        }

        return Collections.emptyList();
    }

    /**
     * 获取分会场内与会者列表。
     * <p>
     * 本函数用于获取分会场内与会者列表。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 与会者列表信息数据
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<BreakoutConfAttendeeInfo> getAttendeeListInBreakoutConf() {
        // The elements of result are bound to BreakoutConfAttendeeInfo rather than AttendeeInfo,
        // the type the plain attendee getters use.
        List<BreakoutConfAttendeeInfo> attendeeListInSubConf;
        String getAttendeeListRes = IHwmConfState.getInstance().getAttendeeListInBreakoutConf();
        try {
            JSONObject jsonObject = new JSONObject(getAttendeeListRes);
            // As in the other list getters, the array must sit under the key result, or the method
            // returns an empty list.
            JSONArray getAttendeeInfo = jsonObject.optJSONArray("result");
            if (getAttendeeInfo != null) {
                // The TypeToken sets the element type. Changing the generic argument here changes
                // the model that every element is bound to.
                attendeeListInSubConf =
                    JsonUtils.fromJsonWithType(getAttendeeInfo.toString(), new TypeToken<List<BreakoutConfAttendeeInfo>>() {
                    }.getType());
                return attendeeListInSubConf;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Three cases end here: a malformed reply, a missing result, and a non-array result.
        return Collections.emptyList();
    }

    /**
     * 获取所有支持分组讨论功能的与会者。
     * <p>
     * 本函数用于获取所有支持分组讨论功能的与会者。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 与会者列表信息数据
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<BreakoutConfAttendeeInfo> getAttendeeListSupportBreakoutConf() {
        // Same parsing path as getAttendeeListInBreakoutConf, fed by the native
        // getAttendeeListSupportBreakoutConf reply.
        List<BreakoutConfAttendeeInfo> attendeeListSupportSubConf;
        String getAttendeeListRes = IHwmConfState.getInstance().getAttendeeListSupportBreakoutConf();
        try {
            JSONObject jsonObject = new JSONObject(getAttendeeListRes);
            JSONArray getAttendeeInfo = jsonObject.optJSONArray("result");
            if (getAttendeeInfo != null) {
                // Elements are bound to BreakoutConfAttendeeInfo, so callers get the same type
                // here as from the other breakout attendee getters.
                attendeeListSupportSubConf =
                    JsonUtils.fromJsonWithType(getAttendeeInfo.toString(), new TypeToken<List<BreakoutConfAttendeeInfo>>() {
                    }.getType());
                return attendeeListSupportSubConf;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable empty fallback, returned after a logged parse failure or when result is
        // absent.
        return Collections.emptyList();
    }

    /**
     * 获取分会场讨论前与会者列表。
     * <p>
     * 本函数用于获取分会场讨论前与会者列表。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 与会者列表信息数据
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<BreakoutConfAttendeeInfo> getAttendeesListBeforeBreakoutConf() {
        // Reads the native getAttendeesListBeforeBreakoutConf reply through the same result-array
        // path.
        List<BreakoutConfAttendeeInfo> attendeeListBeforeSubConf;
        String getAttendeeListRes = IHwmConfState.getInstance().getAttendeesListBeforeBreakoutConf();
        try {
            JSONObject jsonObject = new JSONObject(getAttendeeListRes);
            JSONArray getAttendeeInfo = jsonObject.optJSONArray("result");
            if (getAttendeeInfo != null) {
                // Binds to BreakoutConfAttendeeInfo, like the other breakout attendee lists.
                attendeeListBeforeSubConf =
                    JsonUtils.fromJsonWithType(getAttendeeInfo.toString(), new TypeToken<List<BreakoutConfAttendeeInfo>>() {
                    }.getType());
                return attendeeListBeforeSubConf;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // An empty list here can mean an empty native array or a reply that failed to parse; this
        // method does not tell the two apart.
        return Collections.emptyList();
    }

    /**
     * 获取观众列表信息。
     * <p>
     * 本函数用于获取观众列表信息数据。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 与会观众列表信息数据
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<AttendeeInfo> getAudienceList() {
        // Audience entries use the same AttendeeInfo model as the attendee lists, read from the
        // native getAudienceList reply.
        List<AttendeeInfo> getAudienceInfoList;
        String getAudienceListRes = IHwmConfState.getInstance().getAudienceList();
        try {
            JSONObject jsonObject = new JSONObject(getAudienceListRes);
            JSONArray getAudienceInfo = jsonObject.optJSONArray("result");
            if (getAudienceInfo != null) {
                // The result array is written back to text and bound to List<AttendeeInfo> through
                // the TypeToken.
                getAudienceInfoList =
                    JsonUtils.fromJsonWithType(getAudienceInfo.toString(), new TypeToken<List<AttendeeInfo>>() {
                    }.getType());
                return getAudienceInfoList;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable fallback, reached after a logged JSONException or when result is absent.
        return Collections.emptyList();
    }

    /**
     * 获取观众人数信息。
     * <p>
     * 本函数用于获取观众人数信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return showAudienceSizeInfo 观众人数信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public ShowAudienceSizeInfo getAudienceSizeInfo() {
        // Starts as null, so a reply without the wrapper key yields null.
        ShowAudienceSizeInfo result_showAudienceSizeInfo = null;
        String getAudienceSizeInfoRes = IHwmConfState.getInstance().getAudienceSizeInfo();
        try {
            JSONObject jsonObject = new JSONObject(getAudienceSizeInfoRes);
            // The wrapper key is showAudienceSizeInfo, matching the model's name rather than the
            // method's. A reply that uses any other key returns null.
            JSONObject getShowAudienceSizeInfo = jsonObject.optJSONObject("showAudienceSizeInfo");
            if (getShowAudienceSizeInfo != null) {
                result_showAudienceSizeInfo = JsonUtils.fromJson(getShowAudienceSizeInfo.toString(),
                    ShowAudienceSizeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // A malformed reply is logged and null is returned from here.
            return null;
        }

        return result_showAudienceSizeInfo;
    }

    /**
     * 获取观众等待信息。
     * <p>
     * 本函数用于获取观众等待信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return AudienceWaitingInfo 观众等待信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public AudienceWaitingInfo getAudienceWaitingInfo() {
        // Starts as null; stays null unless audienceWaitingInfo is present as an object.
        AudienceWaitingInfo result_audienceWaitingInfo = null;
        String getAudienceWaitingRes = IHwmConfState.getInstance().getAudienceWaitingInfo();
        try {
            JSONObject jsonObject = new JSONObject(getAudienceWaitingRes);
            // Only a JSON object under audienceWaitingInfo is converted; any other value type is
            // treated like a missing key.
            JSONObject getAudienceWaitingInfo = jsonObject.optJSONObject("audienceWaitingInfo");
            if (getAudienceWaitingInfo != null) {
                result_audienceWaitingInfo = JsonUtils.fromJson(getAudienceWaitingInfo.toString(),
                    AudienceWaitingInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Parse failures return null, indistinguishable for the caller from a missing key.
            return null;
        }

        return result_audienceWaitingInfo;
    }

    /**
     * 获取所有音频数据质量信息。
     * <p>
     * 本函数用于获取所有音频数据质量信息。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 所有音频数据质量信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<AudioStatsInfo> getAudioQOSInfo() {
        // Audio quality arrives as an array under result, one AudioStatsInfo per element. The
        // data-conference quality getter further down returns a single object instead.
        List<AudioStatsInfo> audioStatsInfoList;
        String audioQOSInfoRes = IHwmConfState.getInstance().getAudioQOSInfo();
        try {
            JSONObject jsonObject = new JSONObject(audioQOSInfoRes);
            JSONArray audioQOSInfo = jsonObject.optJSONArray("result");
            if (audioQOSInfo != null) {
                // The TypeToken fixes AudioStatsInfo as the element type for the conversion.
                audioStatsInfoList = JsonUtils.fromJsonWithType(audioQOSInfo.toString(), new TypeToken<List<AudioStatsInfo>>() {
                }.getType());
                return audioStatsInfoList;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable empty fallback for a missing result or a logged parse failure.
        return Collections.emptyList();
    }

    /**
     * 获取当前加入的分组讨论信息。
     * <p>
     * 本函数用于获取当前加入的分组讨论信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return BasicConfInfoInBreakoutConf 当前加入的分组讨论信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public BasicConfInfoInBreakoutConf getBreakoutConfInfo() {
        // The local names mention audience waiting, but they hold the native getBreakoutConfInfo
        // reply. The key basicConfInfoInBreakoutConf is what decides the result.
        BasicConfInfoInBreakoutConf basicConfInfoInBreakoutConf = null;
        String getAudienceWaitingRes = IHwmConfState.getInstance().getBreakoutConfInfo();
        try {
            JSONObject jsonObject = new JSONObject(getAudienceWaitingRes);
            // A missing or non-object basicConfInfoInBreakoutConf leaves the result null.
            JSONObject getAudienceWaitingInfo = jsonObject.optJSONObject("basicConfInfoInBreakoutConf");
            if (getAudienceWaitingInfo != null) {
                basicConfInfoInBreakoutConf = JsonUtils.fromJson(getAudienceWaitingInfo.toString(),
                    BasicConfInfoInBreakoutConf.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // On JSONException the method logs and returns null.
            return null;
        }

        return basicConfInfoInBreakoutConf;
    }

    /**
     * 获取分组讨论基本信息。
     * <p>
     * 本函数用于获取分组讨论基本信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return BreakoutConfBasicSetting 分组讨论基本信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public BreakoutConfBasicSetting getBreakoutConfSetting() {
        // Starts as null; set only when breakoutConfBasicSetting holds a JSON object.
        BreakoutConfBasicSetting breakoutConfBasicSetting = null;
        String getBreakoutConfSettingRes = IHwmConfState.getInstance().getBreakoutConfSetting();
        try {
            JSONObject jsonObject = new JSONObject(getBreakoutConfSettingRes);
            // The key matches the model's name, breakoutConfBasicSetting.
            JSONObject getBreakoutConfSetting = jsonObject.optJSONObject("breakoutConfBasicSetting");
            if (getBreakoutConfSetting != null) {
                breakoutConfBasicSetting = JsonUtils.fromJson(getBreakoutConfSetting.toString(),
                    BreakoutConfBasicSetting.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Logs the failure and returns null, the same value the caller gets when the key is
            // absent.
            return null;
        }
        return breakoutConfBasicSetting;
    }

    /**
     * 获取分组讨论状态。
     * <p>
     * 本函数用于获取分组讨论状态。
     *
     * @return BreakoutConfStatus 分组讨论状态
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public BreakoutConfStatus getBreakoutConfState() {
        // The native int goes straight through BreakoutConfStatus.enumOf. No JSON parsing or
        // timing is involved, so the result is whatever enumOf gives for that code.
        return BreakoutConfStatus.enumOf(IHwmConfState.getInstance().getBreakoutConfState());
    }

    /**
     * 获取广播图片信息。
     * <p>
     * 本函数用于获取广播图片信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return BroadcastAuxPicInfo 广播图片信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public BroadcastAuxPicInfo getBroadcastAuxPicInfo() {
        // Starts as null; set only when broadcastAuxPicInfo holds a JSON object.
        BroadcastAuxPicInfo broadcastAuxPicInfo = null;
        String getBroadcastAuxPicRes = IHwmConfState.getInstance().getBroadcastAuxPicInfo();
        try {
            JSONObject jsonObject = new JSONObject(getBroadcastAuxPicRes);
            // A reply without broadcastAuxPicInfo, or with a non-object value under it, yields
            // null.
            JSONObject getBroadcastAuxPicInfo = jsonObject.optJSONObject("broadcastAuxPicInfo");
            if (getBroadcastAuxPicInfo != null) {
                broadcastAuxPicInfo = JsonUtils.fromJson(getBroadcastAuxPicInfo.toString(),
                    BroadcastAuxPicInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // A malformed reply is logged and null is returned.
            return null;
        }
        return broadcastAuxPicInfo;
    }

    /**
     * 获取群聊权限。
     * <p>
     * 本函数用于获取群聊权限。
     *
     * @return ChatPermission 群聊权限
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public ChatPermission getChatPermission() {
        // Direct enum mapping of the native int, with no timing around the call.
        return ChatPermission.enumOf(IHwmConfState.getInstance().getChatPermission());
    }

    /**
     * 获取商业化状态。
     * <p>
     * 本函数用于获取商业化状态。
     *
     * @return CommercialStatusType 商业化状态
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public CommercialStatusType getCommercialStatus() {
        // Wall-clock milliseconds are read just before and just after the native call to catch
        // slow replies.
        long startTime = System.currentTimeMillis();
        int getCommercialStatusRes = IHwmConfState.getInstance().getCommercialStatus();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        // Only durations strictly above 1000 ms are logged: 1000 ms stays silent, while 1001 ms
        // logs getCommercialStatus spent 1001. If the system clock steps backwards during the
        // call, the difference is negative and is never logged.
        if (diff_ms > 1000) {
            HCLog.error("SDK", "getCommercialStatus" + " spent " + diff_ms);
        }

        // The mapping runs after the second clock read, so enumOf is not part of the measured
        // span.
        return CommercialStatusType.enumOf(getCommercialStatusRes);
    }

    /**
     * 获取会议访问授权状态。
     * <p>
     * 本函数用于获取会议访问授权状态。
     *
     * @return ConfAllowJoinUserType 会议访问授权状态
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public ConfAllowJoinUserType getConfAllowJoinUserType() {
        // The native int is mapped through ConfAllowJoinUserType.enumOf, with no timing or JSON.
        return ConfAllowJoinUserType.enumOf(IHwmConfState.getInstance().getConfAllowJoinUserType());
    }

    /**
     * 获取与会者人数。
     * <p>
     * 本函数用于获取与会者人数。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return AttendeeSizeInfo 与会者人数信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public AttendeeSizeInfo getConfAttendeeSize() {
        // Starts as null; set only when attendeeSizeInfo holds a JSON object.
        AttendeeSizeInfo getConfAttendeeSizeRs = null;
        String getConfAttendeeSizeRes = IHwmConfState.getInstance().getConfAttendeeSize();

        try {
            JSONObject jsonObject = new JSONObject(getConfAttendeeSizeRes);
            // The structured size comes from the attendeeSizeInfo key. The plain int getters near
            // the end of the class read separate native calls.
            JSONObject getConfAttendeeSize = jsonObject.optJSONObject("attendeeSizeInfo");
            if (getConfAttendeeSize != null) {
                getConfAttendeeSizeRs =
                    JsonUtils.fromJson(getConfAttendeeSize.toString(), AttendeeSizeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Returns null after logging a JSONException.
            return null;
        }

        return getConfAttendeeSizeRs;
    }

    /**
     * 获取观众端布局模板。
     * <p>
     * 本函数用于获取观众端布局模板。
     *
     * @return AudienceLayoutType 观众端布局模板
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public AudienceLayoutType getConfAudienceVideoLayout() {
        // Enum mapping of the native layout code, with no timing.
        return AudienceLayoutType.enumOf(IHwmConfState.getInstance().getConfAudienceVideoLayout());
    }

    /**
     * 获取广播详细信息。
     * <p>
     * 本函数用于获取广播详细信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return BroadcastInfo 广播详细信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public BroadcastInfo getConfBroadcastInfo() {
        // Starts as null, so a missing broadcastInfo key yields null.
        BroadcastInfo getConfBroadcastInfoRs = null;
        String getConfBroadcastInfoRes = IHwmConfState.getInstance().getConfBroadcastInfo();
        try {
            JSONObject jsonObject = new JSONObject(getConfBroadcastInfoRes);
            // Only an object under broadcastInfo is converted.
            JSONObject getConfBroadcastInfo = jsonObject.optJSONObject("broadcastInfo");
            if (getConfBroadcastInfo != null) {
                getConfBroadcastInfoRs =
                    JsonUtils.fromJson(getConfBroadcastInfo.toString(), BroadcastInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Logs a malformed reply and returns null.
            return null;
        }

        return getConfBroadcastInfoRs;
    }

    /**
     * 获取直播的状态。
     * <p>
     * 本函数用于获取直播的状态。
     *
     * @return CloudLiveStatus 直播的状态
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public CloudLiveStatus getConfCloudLive() {
        // Live status is returned as an enum mapped straight from the native int.
        return CloudLiveStatus.enumOf(IHwmConfState.getInstance().getConfCloudLive());
    }

    /**
     * 获取云录制信息。
     * <p>
     * 本函数用于获取云录制信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return CloudRecordInfo 云录制信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public CloudRecordInfo getConfCloudRecord() {
        // Starts as null; set only when cloudRecordInfo holds a JSON object.
        CloudRecordInfo getConfCloudRecordRs = null;
        String getConfCloudRecordRes = IHwmConfState.getInstance().getConfCloudRecord();
        try {
            JSONObject jsonObject = new JSONObject(getConfCloudRecordRes);
            // The key cloudRecordInfo has to match the native reply exactly, or the result stays
            // null.
            JSONObject getConfCloudRecord = jsonObject.optJSONObject("cloudRecordInfo");
            if (getConfCloudRecord != null) {
                getConfCloudRecordRs =
                    JsonUtils.fromJson(getConfCloudRecord.toString(), CloudRecordInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // JSONException leads to a log line and a null return.
            return null;
        }

        return getConfCloudRecordRs;
    }

    /**
     * 获取会议连接信息。
     * <p>
     * 本函数用于获取会议连接信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return ConfConnectedInfo 会议连接信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public ConfConnectedInfo getConfConnectedInfo() {
        // Starts as null; set only when confConnectedInfo holds a JSON object.
        ConfConnectedInfo getConfConnectedInfoRs = null;
        String getConfConnectedInfoRes = IHwmConfState.getInstance().getConfConnectedInfo();
        try {
            JSONObject jsonObject = new JSONObject(getConfConnectedInfoRes);
            // A non-object value under confConnectedInfo is treated as absent.
            JSONObject getConfConnectedInfo = jsonObject.optJSONObject("confConnectedInfo");
            if (getConfConnectedInfo != null) {
                getConfConnectedInfoRs =
                    JsonUtils.fromJson(getConfConnectedInfo.toString(), ConfConnectedInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Null is returned after logging a parse failure.
            return null;
        }

        return getConfConnectedInfoRs;
    }

    /**
     * 获取会控状态。
     * <p>
     * 本函数用于获取会控状态，调用耗时超过1秒时记录日志。
     *
     * @return boolean 会控状态
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getConfCtrlState() {
        // Same timing pattern as getCommercialStatus, applied to a boolean reply.
        long startTime = System.currentTimeMillis();
        boolean getConfCtrlStateRes = IHwmConfState.getInstance().getConfCtrlState();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        // The 1000 ms check is strict, so a call of exactly one second is not logged.
        if (diff_ms > 1000) {
            HCLog.error("SDK", "getConfCtrlState" + " spent " + diff_ms);
        }

        // The value is returned whether or not the call was slow; logging is the only effect of
        // the threshold.
        return getConfCtrlStateRes;
    }

    /**
     * 获取是否开启了防录屏功能。
     * <p>
     * 本函数用于获取是否开启了防录屏功能。
     *
     * @return ForbiddenScreenShotsEnableType 是否开启了防录屏功能
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public ForbiddenScreenShotsEnableType getConfForbiddenScreenShotsEnable() {
        // Enum form of the screen-shot setting. The plain boolean getConfForbiddenScreenShots
        // further down reads a separate native getter.
        return ForbiddenScreenShotsEnableType.enumOf(IHwmConfState.getInstance().getConfForbiddenScreenShotsEnable());
    }

    /**
     * 获取举手信息。
     * <p>
     * 本函数用于获取举手信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return ConfHandupInfo 举手信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public ConfHandupInfo getConfHandupInfo() {
        // Starts as null; set only when confHandupInfo holds a JSON object.
        ConfHandupInfo getHandupInfoRs = null;
        String getHandupInfoRes = IHwmConfState.getInstance().getConfHandupInfo();
        try {
            JSONObject jsonObject = new JSONObject(getHandupInfoRes);
            // Hand-up data is read from the confHandupInfo key only.
            JSONObject getHandupInfo = jsonObject.optJSONObject("confHandupInfo");
            if (getHandupInfo != null) {
                getHandupInfoRs = JsonUtils.fromJson(getHandupInfo.toString(), ConfHandupInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Returns null after logging a malformed reply.
            return null;
        }

        return getHandupInfoRs;
    }

    /**
     * 获取是否可以重命名。
     * <p>
     * 本函数用于获取是否可以重命名。
     *
     * @return boolean 是否可以重命名
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getConfIsAllowRename() {
        // The local name says SetAllowRename, but it holds the native getConfIsAllowRename result.
        long startTime = System.currentTimeMillis();
        boolean getConfIsSetAllowRenameRes = IHwmConfState.getInstance().getConfIsAllowRename();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        // Logs only when the native call exceeded 1000 ms.
        if (diff_ms > 1000) {
            HCLog.error("SDK", "getConfIsAllowRename" + " spent " + diff_ms);
        }

        return getConfIsSetAllowRenameRes;
    }

    /**
     * 获取本地录制信息。
     * <p>
     * 本函数用于获取本地录制信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return LocalRecordInfo 本地录制信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public LocalRecordInfo getConfLocalRecord() {
        // Starts as null; set only when localRecordInfo holds a JSON object.
        LocalRecordInfo getConfLocalRecordRs = null;
        String getConfLocalRecordRes = IHwmConfState.getInstance().getConfLocalRecord();
        try {
            JSONObject jsonObject = new JSONObject(getConfLocalRecordRes);
            // A missing or non-object localRecordInfo gives null.
            JSONObject getConfLocalRecord = jsonObject.optJSONObject("localRecordInfo");
            if (getConfLocalRecord != null) {
                getConfLocalRecordRs =
                    JsonUtils.fromJson(getConfLocalRecord.toString(), LocalRecordInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // JSONException is logged and null returned.
            return null;
        }

        return getConfLocalRecordRs;
    }

    /**
     * 获取当前会议模式。
     * <p>
     * 本函数用于获取当前会议模式。
     *
     * @return ConfModeType 会议模式
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public ConfModeType getConfModeType() {
        // Maps the native mode code through ConfModeType.enumOf.
        return ConfModeType.enumOf(IHwmConfState.getInstance().getConfModeType());
    }

    /**
     * 获取点名信息。
     * <p>
     * 本函数用于获取点名信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return RollCallInfo 点名数据
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public RollCallInfo getConfRollCallInfo() {
        // Starts as null; set only when rollCallInfo holds a JSON object.
        RollCallInfo getRollCallInfoRs = null;
        String getRollCallInfoRes = IHwmConfState.getInstance().getConfRollCallInfo();
        try {
            JSONObject jsonObject = new JSONObject(getRollCallInfoRes);
            // Roll-call data is read from the rollCallInfo key.
            JSONObject getRollCallInfo = jsonObject.optJSONObject("rollCallInfo");
            if (getRollCallInfo != null) {
                getRollCallInfoRs = JsonUtils.fromJson(getRollCallInfo.toString(), RollCallInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Null after a logged parse failure.
            return null;
        }

        return getRollCallInfoRs;
    }

    /**
     * 获取同声传译通道列表信息。
     * <p>
     * 本函数用于获取同声传译通道列表信息。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 同声传译通道列表信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<ConfLanguageChannelInfo> getConfSimuInterpret() {
        // Interpretation channels arrive as an array under result, bound to
        // ConfLanguageChannelInfo. The two subtitle language getters below use the same element
        // type.
        List<ConfLanguageChannelInfo> confSimuInterpretInfoList;
        String getConfSimuInterpretRes = IHwmConfState.getInstance().getConfSimuInterpret();
        try {
            JSONObject jsonObject = new JSONObject(getConfSimuInterpretRes);
            JSONArray getConfSimuInterpretInfo = jsonObject.optJSONArray("result");
            if (getConfSimuInterpretInfo != null) {
                // The array is written back to text and bound through the TypeToken.
                confSimuInterpretInfoList = JsonUtils.fromJsonWithType(getConfSimuInterpretInfo.toString(),
                    new TypeToken<List<ConfLanguageChannelInfo>>() {}.getType());
                return confSimuInterpretInfoList;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable empty fallback.
        return Collections.emptyList();
    }

    /**
     * 获取目标语言列表返回结果。
     * <p>
     * 本函数用于获取目标语言列表返回结果。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 目标语言列表返回结果对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<ConfLanguageChannelInfo> getConfSubtitleLanguageDst() {
        // Target subtitle languages share ConfLanguageChannelInfo with the source-language and
        // interpretation lists. Only the native call differs.
        List<ConfLanguageChannelInfo> confSubtitleLanguageDstInfoList;
        String getConfSubtitleLanguageDstRes = IHwmConfState.getInstance().getConfSubtitleLanguageDst();
        try {
            JSONObject jsonObject = new JSONObject(getConfSubtitleLanguageDstRes);
            JSONArray confSubtitleLanguageDstInfo = jsonObject.optJSONArray("result");
            if (confSubtitleLanguageDstInfo != null) {
                // Converts the result array into ConfLanguageChannelInfo entries.
                confSubtitleLanguageDstInfoList = JsonUtils.fromJsonWithType(confSubtitleLanguageDstInfo.toString(),
                    new TypeToken<List<ConfLanguageChannelInfo>>() {}.getType());
                return confSubtitleLanguageDstInfoList;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // An empty list is returned for a missing result or a logged parse failure.
        return Collections.emptyList();
    }

    /**
     * 获取源语言列表返回信息。
     * <p>
     * 本函数用于获取源语言列表信息。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 源语言列表信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<ConfLanguageChannelInfo> getConfSubtitleLanguageSrc() {
        // Same path as getConfSubtitleLanguageDst, fed by the native source-language reply.
        List<ConfLanguageChannelInfo> confSubtitleLanguageSrcInfoList;
        String getConfSubtitleLanguageSrcRes = IHwmConfState.getInstance().getConfSubtitleLanguageSrc();
        try {
            JSONObject jsonObject = new JSONObject(getConfSubtitleLanguageSrcRes);
            JSONArray confSubtitleLanguageSrcInfo = jsonObject.optJSONArray("result");
            if (confSubtitleLanguageSrcInfo != null) {
                // Converts the result array into ConfLanguageChannelInfo entries.
                confSubtitleLanguageSrcInfoList = JsonUtils.fromJsonWithType(confSubtitleLanguageSrcInfo.toString(),
                    new TypeToken<List<ConfLanguageChannelInfo>>() {}.getType());
                return confSubtitleLanguageSrcInfoList;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable empty fallback.
        return Collections.emptyList();
    }

    /**
     * 获取是否开启了水印功能。
     * <p>
     * 本函数用于获取是否开启了水印功能。
     *
     * @return WaterMarkEnableType 是否开启了水印功能
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public WaterMarkEnableType getConfWaterMarkEnable() {
        // Enum form of the watermark state. The boolean watermark getters near the end of the
        // class each read their own native call.
        return WaterMarkEnableType.enumOf(IHwmConfState.getInstance().getConfWaterMarkEnable());
    }

    /**
     * 获取本地多画面信息。
     * <p>
     * 本函数用于获取本地多画面信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return CustomMultiPicInfo 本地多画面信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public CustomMultiPicInfo getCustomMultiPictureInfo() {
        // Starts as null; set only when customMultiPicInfo holds a JSON object.
        CustomMultiPicInfo getCustomMultiPicInfoRS = null;
        String getCustomMultiPicInfoRes = IHwmConfState.getInstance().getCustomMultiPictureInfo();

        try {
            JSONObject jsonObject = new JSONObject(getCustomMultiPicInfoRes);
            // A non-object value under customMultiPicInfo is treated as absent. The server-side
            // layout comes from getServerMultiPictureInfo under a different key.
            JSONObject getCustomMultiPicInfo = jsonObject.optJSONObject("customMultiPicInfo");
            if (getCustomMultiPicInfo != null) {
                getCustomMultiPicInfoRS =
                    JsonUtils.fromJson(getCustomMultiPicInfo.toString(), CustomMultiPicInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Logs and returns null on JSONException.
            return null;
        }

        return getCustomMultiPicInfoRS;
    }

    /**
     * 获取数据会议数据质量信息。
     * <p>
     * 本函数用于获取数据会议数据质量信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return DataConfQosInfo 数据会议数据质量信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public DataConfQosInfo getDataConfQOSInfo() {
        // Unlike the audio and video quality getters, which return lists, data-conference quality
        // is a single object under dataConfQosInfo.
        DataConfQosInfo dataConfQosInfoRs = null;
        String dataConfQosInfoRes = IHwmConfState.getInstance().getDataConfQOSInfo();
        try {
            JSONObject jsonObject = new JSONObject(dataConfQosInfoRes);
            // Missing or non-object dataConfQosInfo leaves the result null.
            JSONObject dataConfQosInfo = jsonObject.optJSONObject("dataConfQosInfo");
            if (dataConfQosInfo != null) {
                dataConfQosInfoRs = JsonUtils.fromJson(dataConfQosInfo.toString(), DataConfQosInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Null after a logged parse failure.
            return null;
        }

        return dataConfQosInfoRs;
    }

    /**
     * 获取允许打开摄像头状态。
     * <p>
     * 本函数用于获取允许打开摄像头状态。
     *
     * @return boolean 是否允许打开摄像头状态
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getEnableAllowOpenCamera() {
        // Same strict 1000 ms timing check as the other boolean getters.
        long startTime = System.currentTimeMillis();
        boolean enableAllowOpenCameraRes = IHwmConfState.getInstance().getEnableAllowOpenCamera();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // The log line names the method, then the elapsed milliseconds, for example
            // getEnableAllowOpenCamera spent 1200.
            HCLog.error("SDK", "getEnableAllowOpenCamera" + " spent " + diff_ms);
        }

        return enableAllowOpenCameraRes;
    }

    /**
     * 获取是否会议强制关摄像头状态。
     * <p>
     * 本函数用于获取是否会议强制关摄像头状态。
     *
     * @return boolean 是否会议强制关摄像头状态
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getEnableForceCloseCamera() {
        // Timed like the other boolean getters, and only the log depends on the duration.
        long startTime = System.currentTimeMillis();
        boolean enableForceCloseCameraRes = IHwmConfState.getInstance().getEnableForceCloseCamera();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // Logged only when the duration is strictly above 1000 ms.
            HCLog.error("SDK", "getEnableForceCloseCamera" + " spent " + diff_ms);
        }

        return enableForceCloseCameraRes;
    }

    /**
     * 获取是否启用原声功能。
     * <p>
     * 本函数用于获取是否启用原声功能。
     *
     * @return boolean 是否启用原声功能
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getEnableOriginVoice() {
        // Timed the same way; a backwards clock step yields a negative difference, which is not
        // logged.
        long startTime = System.currentTimeMillis();
        boolean enableOriginVoiceRS = IHwmConfState.getInstance().getEnableOriginVoice();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // Logs the elapsed milliseconds for the native getEnableOriginVoice call.
            HCLog.error("SDK", "getEnableOriginVoice" + " spent " + diff_ms);
        }

        return enableOriginVoiceRS;
    }

    /**
     * 获取是否被禁止移动端观看共享状态。
     * <p>
     * 本函数用于获取是否被禁止移动端观看共享状态。
     *
     * @return boolean 是否被禁止移动端观看共享状态
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getForbiddenMobileViewShareState() {
        // Timed boolean getter; the measured span covers only the native call.
        long startTime = System.currentTimeMillis();
        boolean getForbiddenMobileViewShareStateRS = IHwmConfState.getInstance().getForbiddenMobileViewShareState();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // Logs when the native call took more than one second.
            HCLog.error("SDK", "getForbiddenMobileViewShareState" + " spent " + diff_ms);
        }

        return getForbiddenMobileViewShareStateRS;
    }

    /**
     * 查询会前等待信息查询结果。
     * <p>
     * 本函数用于查询会前等待信息查询结果。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return GuestWaitingBeforeConfInfo 会前等待信息查询结果
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public GuestWaitingBeforeConfInfo getGuestWaitingBeforeConfInfo() {
        // Starts as null; set only when guestWaitingBeforeConfInfo holds a JSON object.
        GuestWaitingBeforeConfInfo getGuestWaitingBeforeConfInfoRS = null;
        String getGuestWaitingBeforeConfInfoRes = IHwmConfState.getInstance().getGuestWaitingBeforeConfInfo();

        try {
            JSONObject jsonObject = new JSONObject(getGuestWaitingBeforeConfInfoRes);
            // The key is guestWaitingBeforeConfInfo; any other key leaves the result null.
            JSONObject getGuestWaitingBeforeConfInfo = jsonObject.optJSONObject("guestWaitingBeforeConfInfo");
            if (getGuestWaitingBeforeConfInfo != null) {
                getGuestWaitingBeforeConfInfoRS = JsonUtils.fromJson(
                    getGuestWaitingBeforeConfInfo.toString(), GuestWaitingBeforeConfInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // JSONException is logged and null returned.
            return null;
        }

        return getGuestWaitingBeforeConfInfoRS;
    }

    /**
     * 获取打断共享的权限。
     * <p>
     * 本函数用于获取打断共享的权限。
     *
     * @return InterruptSharePermission 打断共享的权限
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public InterruptSharePermission getInterruptSharePermission() {
        // Maps the native permission code through InterruptSharePermission.enumOf.
        return InterruptSharePermission.enumOf(IHwmConfState.getInstance().getInterruptSharePermission());
    }

    /**
     * 获取是否允许打开摄像头 。
     * <p>
     * 本函数用于获取是否允许打开摄像头。
     *
     * @return boolean 是否允许打开摄像头
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getIsAllowOpenCamera() {
        // Reads the native getIsAllowOpenCamera. getEnableAllowOpenCamera above calls a different
        // native getter, and this class does not relate the two.
        long startTime = System.currentTimeMillis();
        boolean getIsAllowOpenCameraRes = IHwmConfState.getInstance().getIsAllowOpenCamera();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // Logged only when the call exceeds 1000 ms.
            HCLog.error("SDK", "getIsAllowOpenCamera" + " spent " + diff_ms);
        }

        return getIsAllowOpenCameraRes;
    }

    /**
     * 获取是否开启邀请打开麦克风。
     * <p>
     * 本函数用于获取是否开启邀请打开麦克风。
     *
     * @return boolean 是否开启邀请打开麦克风
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getIsInviteOpenMic() {
        // Timed boolean getter for the native getIsInviteOpenMic result.
        long startTime = System.currentTimeMillis();
        boolean getIsInviteOpenMicRes = IHwmConfState.getInstance().getIsInviteOpenMic();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // The threshold check is strict: exactly 1000 ms stays silent.
            HCLog.error("SDK", "getIsInviteOpenMic" + " spent " + diff_ms);
        }

        return getIsInviteOpenMicRes;
    }

    /**
     * 获取会议状态。
     * <p>
     * 本函数用于获取会议状态。
     *
     * @return JoinStatusType 会议状态
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public JoinStatusType getJoinStatus() {
        // Join status is a direct enum mapping of the native int.
        return JoinStatusType.enumOf(IHwmConfState.getInstance().getJoinStatus());
    }

    /**
     * 获取本地视频的通话状态。
     * <p>
     * 本函数用于获取本地视频的通话状态。
     *
     * @return AudioState 本地视频的通话状态类型
     * @see #addLocalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback)  监听会议中本地实时状态变化。
     */
    public AudioState getLocalVideoAudioState() {
        // Audio state of the local video, mapped through AudioState.enumOf.
        // getVideoAudioStateByUserId maps through the same enum for other channels.
        return AudioState.enumOf(IHwmConfState.getInstance().getLocalVideoAudioState());
    }

    /**
     * 获取本地视频名称。
     * <p>
     * 本函数用于获取本地视频名称。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return NameInfo 本地视频名称对象
     * @see #addLocalVideoInfoNotifyCallback(IHwmVideoInfoNotifyCallback) 监听会议中本地实时状态变化。
     */
    public NameInfo getLocalVideoName() {
        // Starts as null; set only when nameInfo holds a JSON object.
        NameInfo getLocalVideoNameRs = null;
        String getLocalVideoNameRes = IHwmConfState.getInstance().getLocalVideoName();

        try {
            JSONObject jsonObject = new JSONObject(getLocalVideoNameRes);
            // The nameInfo key and NameInfo model are shared with getSelfName and
            // getVideoNameByUserId.
            JSONObject getLocalVideoName = jsonObject.optJSONObject("nameInfo");
            if (getLocalVideoName != null) {
                getLocalVideoNameRs = JsonUtils.fromJson(getLocalVideoName.toString(), NameInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Null after a logged parse failure.
            return null;
        }

        return getLocalVideoNameRs;
    }

    /**
     * 获取会议相关信息。
     * <p>
     * 本函数用于获取会议相关信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return MeetingInfo 会议相关信息对象
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public MeetingInfo getMeetingInfo() {
        // Starts as null; set only when meetingInfo holds a JSON object.
        MeetingInfo getMeetingInfoRs = null;
        String getMeetingInfoRes = IHwmConfState.getInstance().getMeetingInfo();
        try {
            JSONObject jsonObject = new JSONObject(getMeetingInfoRes);
            // Meeting details are read from the meetingInfo key only.
            JSONObject getMeetingInfo = jsonObject.optJSONObject("meetingInfo");
            if (getMeetingInfo != null) {
                getMeetingInfoRs = JsonUtils.fromJson(getMeetingInfo.toString(), MeetingInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Logs and returns null on malformed text.
            return null;
        }

        return getMeetingInfoRs;
    }

    /**
     * 获取在线与会者信息。
     * <p>
     * 本函数用于获取在线与会者信息。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 在线与会者信息列表
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<BreakoutConfAttendeeInfo> getOnlineAttendeeListInBreakoutConf() {
        // The local name mentions support for breakout conferences, but it holds the native
        // getOnlineAttendeeListInBreakoutConf reply.
        List<BreakoutConfAttendeeInfo> attendeeListSupportSubConf;
        String getAttendeeListRes = IHwmConfState.getInstance().getOnlineAttendeeListInBreakoutConf();
        try {
            JSONObject jsonObject = new JSONObject(getAttendeeListRes);
            JSONArray getAttendeeInfo = jsonObject.optJSONArray("result");
            if (getAttendeeInfo != null) {
                // Elements are bound to BreakoutConfAttendeeInfo.
                attendeeListSupportSubConf =
                    JsonUtils.fromJsonWithType(getAttendeeInfo.toString(), new TypeToken<List<BreakoutConfAttendeeInfo>>() {
                    }.getType());
                return attendeeListSupportSubConf;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable empty fallback.
        return Collections.emptyList();
    }

    /**
     * 获取仅显示开摄像头画面的设置状态。
     * <p>
     * 本函数用于获取仅显示开摄像头画面的设置状态。
     *
     * @return OnlyOpenCameraShowState 设置状态
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public OnlyOpenCameraShowState getOnlyOpenCameraShowState() {
        // Enum mapping of the native display setting.
        return OnlyOpenCameraShowState.enumOf(IHwmConfState.getInstance().getOnlyOpenCameraShowState());
    }

    /**
     * 获取数据质量状态信息。
     * <p>
     * 本函数用于获取数据质量状态信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return QosStateInfo 数据质量状态信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public QosStateInfo getQOSInfo() {
        // Starts as null; set only when qosStateInfo holds a JSON object.
        QosStateInfo qosStateInfoRs = null;
        String qosStateInfoRes = IHwmConfState.getInstance().getQOSInfo();
        try {
            JSONObject jsonObject = new JSONObject(qosStateInfoRes);
            // A single quality-state object is read from the qosStateInfo key.
            JSONObject qosStateInfo = jsonObject.optJSONObject("qosStateInfo");
            if (qosStateInfo != null) {
                qosStateInfoRs = JsonUtils.fromJson(qosStateInfo.toString(), QosStateInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Returns null after logging a JSONException.
            return null;
        }

        return qosStateInfoRs;
    }

    /**
     * 返回指定录制类型的可用能力信息。
     * <p>
     * 本函数用于返回指定录制类型的可用能力信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @param recordType 录制类型
     * @return RecordAbility 可用能力信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public RecordAbility getRecordAbility(RecordType recordType) {
        // Starts as null; stays null unless recordAbility holds a JSON object.
        RecordAbility recordAbility = null;
        // The RecordType enum object itself is passed to the native call, unlike the int and
        // boolean arguments elsewhere in this class. No null check is made on it here.
        String getRecordAbilityRes = IHwmConfState.getInstance().getRecordAbility(recordType);
        try {
            JSONObject jsonObject = new JSONObject(getRecordAbilityRes);
            // Ability data is read from the recordAbility key.
            JSONObject getRecordAbility = jsonObject.optJSONObject("recordAbility");
            if (getRecordAbility != null) {
                recordAbility = JsonUtils.fromJson(getRecordAbility.toString(), RecordAbility.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Null after a logged parse failure.
            return null;
        }

        return recordAbility;
    }

    /**
     * 获取自己的分组讨论信息。
     * <p>
     * 本函数用于获取自己的分组讨论信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return BreakoutConfAttendeeInfo 分组讨论信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public BreakoutConfAttendeeInfo getSelfBreakoutConfInfo() {
        // Starts as null; set only when breakoutConfAttendeeInfo holds a JSON object.
        BreakoutConfAttendeeInfo selfBreakoutConfInfo = null;
        String getSelfBreakoutConfInfoRes = IHwmConfState.getInstance().getSelfBreakoutConfInfo();
        try {
            JSONObject jsonObject = new JSONObject(getSelfBreakoutConfInfoRes);
            // The caller's own entry uses the same BreakoutConfAttendeeInfo model as the breakout
            // attendee lists, read here as a single object.
            JSONObject getSelfBreakoutConf = jsonObject.optJSONObject("breakoutConfAttendeeInfo");
            if (getSelfBreakoutConf != null) {
                selfBreakoutConfInfo = JsonUtils.fromJson(getSelfBreakoutConf.toString(),
                    BreakoutConfAttendeeInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Logs and returns null on JSONException.
            return null;
        }

        return selfBreakoutConfInfo;
    }

    /**
     * 获取自身恒定值信息。
     * <p>
     * 本函数用于获取自身恒定值信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return SelfConstantInfo 自身恒定值信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public SelfConstantInfo getSelfConstantInfo() {
        // Starts as null; set only when selfConstantInfo holds a JSON object.
        SelfConstantInfo selfConstantInfo = null;
        String getSelfConstantInfoRes = IHwmConfState.getInstance().getSelfConstantInfo();
        try {
            JSONObject jsonObject = new JSONObject(getSelfConstantInfoRes);
            // Only a JSON object under selfConstantInfo is converted.
            JSONObject getSelfConstantInfo = jsonObject.optJSONObject("selfConstantInfo");
            if (getSelfConstantInfo != null) {
                selfConstantInfo = JsonUtils.fromJson(getSelfConstantInfo.toString(),
                    SelfConstantInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Null after a logged parse failure.
            return null;
        }

        return selfConstantInfo;
    }

    /**
     * 本端同声传译通道信息。
     * <p>
     * 本函数用于获取本端同声传译通道信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return InterpreterInfo 本端同声传译通道信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public InterpreterInfo getSelfInterpreter() {
        // The local name says SelfConstantInfo, but it holds the native getSelfInterpreter reply.
        InterpreterInfo interpreterInfo = null;
        String getSelfConstantInfoRes = IHwmConfState.getInstance().getSelfInterpreter();
        try {
            JSONObject jsonObject = new JSONObject(getSelfConstantInfoRes);
            // Interpreter data is read from the interpreterInfo key.
            JSONObject getSelfInterpreterInfo = jsonObject.optJSONObject("interpreterInfo");
            if (getSelfInterpreterInfo != null) {
                interpreterInfo = JsonUtils.fromJson(getSelfInterpreterInfo.toString(),
                    InterpreterInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Returns null after logging a malformed reply.
            return null;
        }

        return interpreterInfo;
    }

    /**
     * 获取自己的名字信息。
     * <p>
     * 本函数用于获取自己的名字信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return NameInfo 自己的名字信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public NameInfo getSelfName() {
        // Starts as null; set only when nameInfo holds a JSON object.
        NameInfo getSelfNameRs = null;
        String getSelfNameRes = IHwmConfState.getInstance().getSelfName();

        try {
            JSONObject jsonObject = new JSONObject(getSelfNameRes);
            // Same nameInfo key and NameInfo model as the local-video and per-user name getters.
            JSONObject getSelfName = jsonObject.optJSONObject("nameInfo");
            if (getSelfName != null) {
                getSelfNameRs = JsonUtils.fromJson(getSelfName.toString(), NameInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Logs and returns null on JSONException.
            return null;
        }

        return getSelfNameRs;
    }

    /**
     * 获取自己的角色。
     * <p>
     * 本函数用于获取自己的角色。
     *
     * @return ConfRole 自己的角色
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public ConfRole getSelfRole() {
        // The role comes back as a ConfRole mapped from the native int.
        return ConfRole.enumOf(IHwmConfState.getInstance().getSelfRole());
    }

    /**
     * 获取会议共享模式。
     * <p>
     * 本函数用于获取会议共享模式。
     *
     * @return ConfShareMode 会议共享模式
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public ConfShareMode getSelfShareMode() {
        // Maps the native share-mode code through ConfShareMode.enumOf.
        return ConfShareMode.enumOf(IHwmConfState.getInstance().getSelfShareMode());
    }

    /**
     * 获取敏感词匹配结果。
     * <p>
     * 本函数用于获取敏感词匹配结果。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 敏感词匹配结果
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<SensitiveWordInfo> getSensitiveWordInfo() {
        // Matches arrive as an array under result, one SensitiveWordInfo per element.
        List<SensitiveWordInfo> sensitiveWordInfoList;
        String getSensitiveWordInfoRes = IHwmConfState.getInstance().getSensitiveWordInfo();
        try {
            JSONObject jsonObject = new JSONObject(getSensitiveWordInfoRes);
            JSONArray getSensitiveWordInfo = jsonObject.optJSONArray("result");
            if (getSensitiveWordInfo != null) {
                // Bound through the TypeToken to List<SensitiveWordInfo>.
                sensitiveWordInfoList = JsonUtils.fromJsonWithType(getSensitiveWordInfo.toString(),
                    new TypeToken<List<SensitiveWordInfo>>() {}.getType());
                return sensitiveWordInfoList;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable empty fallback.
        return Collections.emptyList();
    }

    /**
     * 获取服务器多画面信息。
     * <p>
     * 本函数用于获取服务器多画面信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return ServerMultiPicInfo 服务器多画面信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public ServerMultiPicInfo getServerMultiPictureInfo() {
        // Starts as null; set only when serverMultiPicInfo holds a JSON object.
        ServerMultiPicInfo serverMultiPicInfo = null;
        String getServerMultiPicInfoRes = IHwmConfState.getInstance().getServerMultiPictureInfo();

        try {
            JSONObject jsonObject = new JSONObject(getServerMultiPicInfoRes);
            // Server-side layout uses the serverMultiPicInfo key, distinct from the
            // customMultiPicInfo key of the local layout getter.
            JSONObject getServerMultiPicInfo = jsonObject.optJSONObject("serverMultiPicInfo");
            if (getServerMultiPicInfo != null) {
                serverMultiPicInfo =
                    JsonUtils.fromJson(getServerMultiPicInfo.toString(), ServerMultiPicInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Null after a logged parse failure.
            return null;
        }

        return serverMultiPicInfo;
    }

    /**
     * 获取同声传译类型。
     * <p>
     * 本函数用于获取同声传译类型。
     *
     * @return SimultaneousInterpretType 同声传译类型
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public SimultaneousInterpretType getSimultaneousInterpretationType() {
        // Maps the native interpretation type through SimultaneousInterpretType.enumOf.
        return SimultaneousInterpretType.enumOf(IHwmConfState.getInstance().getSimultaneousInterpretationType());
    }

    /**
     * 获取发言列表信息。
     * <p>
     * 本函数用于获取发言列表信息。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 发言列表信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<ConfSpeaker> getSpeakerList() {
        // The local names mention a sub-conference speaker, but they hold the native
        // getSpeakerList reply.
        List<ConfSpeaker> speakerList;
        String getSubConfSpeakerRes = IHwmConfState.getInstance().getSpeakerList();
        try {
            JSONObject jsonObject = new JSONObject(getSubConfSpeakerRes);
            JSONArray getSubConfSpeaker = jsonObject.optJSONArray("result");
            if (getSubConfSpeaker != null) {
                // Elements of result are bound to ConfSpeaker.
                speakerList = JsonUtils.fromJsonWithType(getSubConfSpeaker.toString(),
                    new TypeToken<List<ConfSpeaker>>() {}.getType());
                return speakerList;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable empty fallback.
        return Collections.emptyList();
    }

    /**
     * 获取分组讨论前的分会场信息。
     * <p>
     * 本函数用于获取分组讨论前的分会场信息。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 分会场信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<BreakoutSubConfInfo> getSubConfListBeforeBreakoutConf() {
        // Sub-conference entries are bound to BreakoutSubConfInfo, not to an attendee model.
        List<BreakoutSubConfInfo> subConfInfoList;
        String getSubConfListRes = IHwmConfState.getInstance().getSubConfListBeforeBreakoutConf();
        try {
            JSONObject jsonObject = new JSONObject(getSubConfListRes);
            JSONArray getSubConfList = jsonObject.optJSONArray("result");
            if (getSubConfList != null) {
                // Converts the result array through the TypeToken.
                subConfInfoList =
                    JsonUtils.fromJsonWithType(getSubConfList.toString(), new TypeToken<List<BreakoutSubConfInfo>>() {
                    }.getType());
                return subConfInfoList;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable empty fallback.
        return Collections.emptyList();
    }

    /**
     * 获取分组讨论中的分会场信息。
     * <p>
     * 本函数用于获取分组讨论中的分会场信息。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 分会场信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<BreakoutSubConfInfo> getSubConfListInBreakoutConf() {
        // Same shape as getSubConfListBeforeBreakoutConf, fed by the native in-breakout reply.
        List<BreakoutSubConfInfo> subConfInfoList;
        String getSubConfListRes = IHwmConfState.getInstance().getSubConfListInBreakoutConf();
        try {
            JSONObject jsonObject = new JSONObject(getSubConfListRes);
            JSONArray getSubConfList = jsonObject.optJSONArray("result");
            if (getSubConfList != null) {
                // Converts the result array into BreakoutSubConfInfo entries.
                subConfInfoList =
                    JsonUtils.fromJsonWithType(getSubConfList.toString(), new TypeToken<List<BreakoutSubConfInfo>>() {
                    }.getType());
                return subConfInfoList;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable empty fallback.
        return Collections.emptyList();
    }

    /**
     * 获取会议纪要状态。
     * <p>
     * 本函数用于获取会议纪要状态。
     *
     * @return SummaryState 会议纪要状态类型
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public SummaryState getSummaryState() {
        // Timed like getCommercialStatus. The native int is captured first and converted only
        // after the timing.
        long startTime = System.currentTimeMillis();
        int getSummaryStateRes = IHwmConfState.getInstance().getSummaryState();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        // Logs when the native call took more than 1000 ms.
        if (diff_ms > 1000) {
            HCLog.error("SDK", "getSummaryState" + " spent " + diff_ms);
        }

        // enumOf runs outside the measured span.
        return SummaryState.enumOf(getSummaryStateRes);
    }

    /**
     * 获取是否支持禁止移动端观看共享。
     * <p>
     * 本函数用于获取是否支持禁止移动端观看共享。
     *
     * @return boolean 是否支持禁止移动端观看共享
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getSupportForbiddenMobileViewShare() {
        // Timed boolean getter for support of the mobile view-share restriction. The current
        // restriction state comes from getForbiddenMobileViewShareState.
        long startTime = System.currentTimeMillis();
        boolean getSupportForbiddenMobileViewShareRS = IHwmConfState.getInstance().getSupportForbiddenMobileViewShare();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // Strict threshold: only durations above 1000 ms are logged.
            HCLog.error("SDK", "getSupportForbiddenMobileViewShare" + " spent " + diff_ms);
        }

        return getSupportForbiddenMobileViewShareRS;
    }

    /**
     * 获取是否支持防录屏功能。
     * <p>
     * 本函数用于获取是否支持防录屏功能。
     *
     * @return boolean 是否支持防录屏功能
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getSupportForbiddenScreenShots() {
        // Timed boolean getter. The enum getConfForbiddenScreenShotsEnable and the untimed
        // booleans below read other native calls.
        long startTime = System.currentTimeMillis();
        boolean getSupportForbiddenScreenShotsResRs = IHwmConfState.getInstance().getSupportForbiddenScreenShots();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // Logs the elapsed milliseconds when they exceed one second.
            HCLog.error("SDK", "getSupportForbiddenScreenShots" + " spent " + diff_ms);
        }

        return getSupportForbiddenScreenShotsResRs;
    }

    /**
     * 获取是否支持邀请打开摄像头功能。
     * <p>
     * 本函数用于获取是否支持邀请打开摄像头功能。
     *
     * @return boolean 是否支持邀请打开摄像头功能
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getSupportInviteCamera() {
        // Timed boolean getter for camera-invite support.
        long startTime = System.currentTimeMillis();
        boolean getSupportInviteCameraRes = IHwmConfState.getInstance().getSupportInviteCamera();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // Logged only above 1000 ms.
            HCLog.error("SDK", "getSupportInviteCamera" + " spent " + diff_ms);
        }

        return getSupportInviteCameraRes;
    }

    /**
     * 获取是否支持邀请打开麦克风功能。
     * <p>
     * 本函数用于获取是否支持邀请打开麦克风功能。
     *
     * @return boolean 是否支持邀请打开麦克风功能
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getSupportInviteMic() {
        // Timed boolean getter for microphone-invite support. getIsInviteOpenMic above reads a
        // different native value.
        long startTime = System.currentTimeMillis();
        boolean getSupportInviteMicRes = IHwmConfState.getInstance().getSupportInviteMic();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // Logged only above 1000 ms.
            HCLog.error("SDK", "getSupportInviteMic" + " spent " + diff_ms);
        }

        return getSupportInviteMicRes;
    }

    /**
     * 获取是否支持会议纪要。
     * <p>
     * 本函数用于获取是否支持会议纪要。
     *
     * @return boolean 是否支持会议纪要
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getSupportSummary() {
        // Timed boolean getter. The summary state itself comes from getSummaryState as an enum.
        long startTime = System.currentTimeMillis();
        boolean getSupportSummaryStateRes = IHwmConfState.getInstance().getSupportSummary();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // Logged only above 1000 ms.
            HCLog.error("SDK", "getSupportSummary" + " spent " + diff_ms);
        }

        return getSupportSummaryStateRes;
    }

    /**
     * 获取开视频参会者列表。
     * <p>
     * 本函数用于获取开视频参会者列表。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 开视频参会者列表
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<AttendeeInfo> getVideoAttendeeList() {
        // Attendees with video are read from result as AttendeeInfo entries, through the same path
        // as the other attendee lists.
        List<AttendeeInfo> getAttendeeInfoList;
        String getAttendeeListRes = IHwmConfState.getInstance().getVideoAttendeeList();
        try {
            JSONObject jsonObject = new JSONObject(getAttendeeListRes);
            JSONArray getAttendeeInfo = jsonObject.optJSONArray("result");
            if (getAttendeeInfo != null) {
                // Bound through the TypeToken to List<AttendeeInfo>.
                getAttendeeInfoList = JsonUtils.fromJsonWithType(getAttendeeInfo.toString(), new TypeToken<List<AttendeeInfo>>() {
                }.getType());
                return getAttendeeInfoList;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable empty fallback.
        return Collections.emptyList();
    }

    /**
     * 获取指定视频通道的音频状态。
     * <p>
     * 本函数用于获取指定视频通道的音频状态。
     *
     * @param userId:
     *            用户Id
     * @param isMajor:
     *            指定的视频通道是否是为主画面视频。
     * @return AudioState 音频状态
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public AudioState getVideoAudioStateByUserId(int userId, boolean isMajor) {
        // The pair of userId and isMajor selects the video channel, and both are passed to the
        // native call unchanged. The int reply is mapped through AudioState.enumOf.
        return AudioState.enumOf(IHwmConfState.getInstance().getVideoAudioStateByUserId(userId, isMajor));
    }

    /**
     * 获取指定视频的名称。
     * <p>
     * 本函数用于获取指定视频的名称。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @param userId:
     *            用户Id
     * @param isMajor:
     *            指定的视频通道是否是为主画面视频。
     * @return NameInfo 视频名称
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public NameInfo getVideoNameByUserId(int userId, boolean isMajor) {
        // Starts as null; set only when nameInfo holds a JSON object.
        NameInfo result_nameInfo = null;
        // Passes userId and isMajor as given; an unknown user is left for the native reply to
        // express.
        String getVideoNameRes = IHwmConfState.getInstance().getVideoNameByUserId(userId, isMajor);

        try {
            JSONObject jsonObject = new JSONObject(getVideoNameRes);
            // Uses the same nameInfo key as the other name getters.
            JSONObject nameInfo = jsonObject.optJSONObject("nameInfo");
            if (nameInfo != null) {
                result_nameInfo = JsonUtils.fromJson(nameInfo.toString(), NameInfo.class);
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Returns null after logging a JSONException.
            return null;
        }

        return result_nameInfo;
    }

    /**
     * 获取所有视频数据质量信息。
     * <p>
     * 本函数用于获取所有视频数据质量信息。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 视频数据质量列表
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<VideoStatsInfo> getVideoQOSInfo() {
        // Video quality arrives as an array under result, one VideoStatsInfo per element.
        List<VideoStatsInfo> videoStatsInfo;
        String videoQOSInfoRes = IHwmConfState.getInstance().getVideoQOSInfo();
        try {
            JSONObject jsonObject = new JSONObject(videoQOSInfoRes);
            JSONArray videoQOSInfoArray = jsonObject.optJSONArray("result");
            if (videoQOSInfoArray != null) {
                // Bound through the TypeToken to List<VideoStatsInfo>.
                videoStatsInfo = JsonUtils.fromJsonWithType(videoQOSInfoArray.toString(),
                    new TypeToken<List<VideoStatsInfo>>() {}.getType());
                return videoStatsInfo;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable empty fallback.
        return Collections.emptyList();
    }

    /**
     * 获取指定视频通道的视频通道类型。
     * <p>
     * 本函数用于获取指定视频通道的视频通道类型。
     *
     * @param userId:
     *            用户Id
     * @param isMajor:
     *            指定的视频通道是否是为主画面视频。
     * @return StreamType 视频通道类型
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public StreamType getVideoStreamTypeByUserId(int userId, boolean isMajor) {
        // Stream type for the channel chosen by userId and isMajor, mapped through
        // StreamType.enumOf.
        return StreamType.enumOf(IHwmConfState.getInstance().getVideoStreamTypeByUserId(userId, isMajor));
    }

    /**
     * 获取观看共享是否打开状态。
     * <p>
     * 本函数用于获取观看共享是否打开状态。
     *
     * @return boolean 观看共享是否打开
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getViewShareState() {
        // Timed boolean getter for the view-share state.
        long startTime = System.currentTimeMillis();
        boolean getViewShareStateRes = IHwmConfState.getInstance().getViewShareState();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // Logged only above 1000 ms.
            HCLog.error("SDK", "getViewShareState" + " spent " + diff_ms);
        }

        return getViewShareStateRes;
    }

    /**
     * 获取数字人驱动状态。
     * <p>
     * 本函数用于获取数字人驱动状态。
     *
     * @return boolean 数字人驱动状态
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public boolean getVirtualHumanDriveState() {
        // Timed boolean getter for the native getVirtualHumanDriveState result.
        long startTime = System.currentTimeMillis();
        boolean getVirtualHumanDriveStateRes = IHwmConfState.getInstance().getVirtualHumanDriveState();
        long endTime = System.currentTimeMillis();
        long diff_ms = endTime - startTime;
        if (diff_ms > 1000) {
            // Logged only above 1000 ms.
            HCLog.error("SDK", "getVirtualHumanDriveState" + " spent " + diff_ms);
        }

        return getVirtualHumanDriveStateRes;
    }

    /**
     * 获取等待列表信息。
     * <p>
     * 本函数用于获取等待列表信息。
     * <p>
     * 当接口调用失败时，返回空列表。
     *
     * @return List 参会者信息列表
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public List<AttendeeInfo> getWaitingList() {
        // Waiting entries use the AttendeeInfo model, read from result.
        List<AttendeeInfo> getAttendeeInfoList;
        String getAttendeeListRes = IHwmConfState.getInstance().getWaitingList();
        try {
            JSONObject jsonObject = new JSONObject(getAttendeeListRes);
            JSONArray getAttendeeInfo = jsonObject.optJSONArray("result");
            if (getAttendeeInfo != null) {
                // Bound through the TypeToken to List<AttendeeInfo>.
                getAttendeeInfoList = JsonUtils.fromJsonWithType(getAttendeeInfo.toString(), new TypeToken<List<AttendeeInfo>>() {
                }.getType());
                return getAttendeeInfoList;
            }
        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
        }

        // Immutable empty fallback; the plain count comes from getWaitingAttendeeSize.
        return Collections.emptyList();
    }

    /**
     * 获取等待室详细信息。
     * <p>
     * 本函数用于获取等待室详细信息。
     * <p>
     * 当接口调用失败时，返回null。
     *
     * @return WaitingRoomInfo 等待室详细信息
     * @see #addConfStateNotifyCallback(IHwmConfStateNotifyCallback) 监听参会者状态变化通知。
     */
    public WaitingRoomInfo getWaitingRoomInfo() {
        // The local names spell WaitingRoo, but they hold the waiting room reply; the key read is
        // waitingRoomInfo.
        WaitingRoomInfo result_waitingRooInfo = null;
        String getWaitingRooInfoRes = IHwmConfState.getInstance().getWaitingRoomInfo();

        try {
            JSONObject jsonObject = new JSONObject(getWaitingRooInfoRes);
            // Only a JSON object under waitingRoomInfo is converted.
            JSONObject waitingRooInfo = jsonObject.optJSONObject("waitingRoomInfo");
            if (waitingRooInfo != null) {
                result_waitingRooInfo = JsonUtils.fromJson(waitingRooInfo.toString(),
                    WaitingRoomInfo.class);
            }

        } catch (JSONException e) {
            HCLog.error("SDK", " error: " + e.toString());
            // Null after a logged parse failure.
            return null;
        }

        return result_waitingRooInfo;
    }

    /**
     * Returns the native int as it is, with no timing, JSON or enum mapping, unlike the timed
     * getters above.
     */
    public int getAudienceListLimit() {
        return IHwmConfState.getInstance().getAudienceListLimit();
    }

    /**
     * Plain int count. The structured ShowAudienceSizeInfo comes from getAudienceSizeInfo, which
     * reads a different native call.
     */
    public int getConfAudienceSize() {
        return IHwmConfState.getInstance().getConfAudienceSize();
    }

    /**
     * Untimed pass-through of a native boolean.
     */
    public boolean getConfBarrageSwitch() {
        return IHwmConfState.getInstance().getConfBarrageSwitch();
    }

    /**
     * Untimed pass-through. The corporate watermark flags here and at getConfCorpSupportWaterMark
     * are separate native reads.
     */
    public boolean getConfCorpForcedEnableWaterMark() {
        return IHwmConfState.getInstance().getConfCorpForcedEnableWaterMark();
    }

    /**
     * Untimed pass-through. getSupportForbiddenScreenShots reads a different native value and is
     * timed.
     */
    public boolean getConfCorpSupportForbiddenScreenShots() {
        return IHwmConfState.getInstance().getConfCorpSupportForbiddenScreenShots();
    }

    public boolean getConfCorpSupportWaterMark() {
        return IHwmConfState.getInstance().getConfCorpSupportWaterMark();
    }

    /**
     * Untimed pass-through of a native boolean.
     */
    public boolean getConfEnableCancelShare() {
        return IHwmConfState.getInstance().getConfEnableCancelShare();
    }

    /**
     * Boolean form, separate from the enum getter getConfForbiddenScreenShotsEnable.
     */
    public boolean getConfForbiddenScreenShots() {
        return IHwmConfState.getInstance().getConfForbiddenScreenShots();
    }

    /**
     * Untimed boolean. getConfHost below returns an int from a separate native call.
     */
    public boolean getConfHasHost() {
        return IHwmConfState.getInstance().getConfHasHost();
    }

    /**
     * Returns the native int unchanged; this class attaches no meaning to particular values.
     */
    public int getConfHost() {
        return IHwmConfState.getInstance().getConfHost();
    }

    /**
     * Untimed pass-through of a native boolean.
     */
    public boolean getConfIsAllMuted() {
        return IHwmConfState.getInstance().getConfIsAllMuted();
    }

    public boolean getConfIsAllowAudienceJoin() {
        return IHwmConfState.getInstance().getConfIsAllowAudienceJoin();
    }

    public boolean getConfIsAllowUnmute() {
        return IHwmConfState.getInstance().getConfIsAllowUnmute();
    }

    /**
     * Boolean connection flag; getConfConnectedInfo returns the structured details.
     */
    public boolean getConfIsConnected() {
        return IHwmConfState.getInstance().getConfIsConnected();
    }

    public boolean getConfIsLocked() {
        return IHwmConfState.getInstance().getConfIsLocked();
    }

    /**
     * Untimed boolean. getWaitingRoomInfo holds the detailed waiting room data.
     */
    public boolean getConfIsOpenWaitingRoom() {
        return IHwmConfState.getInstance().getConfIsOpenWaitingRoom();
    }

    public boolean getConfIsPaused() {
        return IHwmConfState.getInstance().getConfIsPaused();
    }

    public boolean getConfIsShareLocked() {
        return IHwmConfState.getInstance().getConfIsShareLocked();
    }

    /**
     * Untimed boolean. The channel list comes from getConfSimuInterpret.
     */
    public boolean getConfIsSimuInterpretOpened() {
        return IHwmConfState.getInstance().getConfIsSimuInterpretOpened();
    }

    public boolean getConfIsSupportSubtitle() {
        return IHwmConfState.getInstance().getConfIsSupportSubtitle();
    }

    public boolean getConfSupportCohost() {
        return IHwmConfState.getInstance().getConfSupportCohost();
    }

    public boolean getConfSupportInviteShare() {
        return IHwmConfState.getInstance().getConfSupportInviteShare();
    }

    /**
     * Support flag, read separately from the opened state in getConfIsSimuInterpretOpened.
     */
    public boolean getConfSupportSimuInterpret() {
        return IHwmConfState.getInstance().getConfSupportSimuInterpret();
    }

    public boolean getConfSupportWaitingRoom() {
        return IHwmConfState.getInstance().getConfSupportWaitingRoom();
    }

    /**
     * Untimed boolean. The enum watermark state comes from getConfWaterMarkEnable.
     */
    public boolean getConfSupportWatermark() {
        return IHwmConfState.getInstance().getConfSupportWatermark();
    }

    /**
     * Native int returned unchanged, with no unit conversion in this class.
     */
    public int getConfVmrMaxDuration() {
        return IHwmConfState.getInstance().getConfVmrMaxDuration();
    }

    public boolean getEnableAnnotatorDynamicBackground() {
        return IHwmConfState.getInstance().getEnableAnnotatorDynamicBackground();
    }

    public boolean getEnableRequestAnnotation() {
        return IHwmConfState.getInstance().getEnableRequestAnnotation();
    }

    /**
     * The local-video flags from here to getLocalVideoNetQuality each make one untimed native
     * call.
     */
    public boolean getLocalVideoIsCoverImage() {
        return IHwmConfState.getInstance().getLocalVideoIsCoverImage();
    }

    public boolean getLocalVideoIsHandup() {
        return IHwmConfState.getInstance().getLocalVideoIsHandup();
    }

    public boolean getLocalVideoIsHighLight() {
        return IHwmConfState.getInstance().getLocalVideoIsHighLight();
    }

    public boolean getLocalVideoIsLoading() {
        return IHwmConfState.getInstance().getLocalVideoIsLoading();
    }

    public boolean getLocalVideoIsMute() {
        return IHwmConfState.getInstance().getLocalVideoIsMute();
    }

    /**
     * Native int returned unchanged.
     */
    public int getLocalVideoNetQuality() {
        return IHwmConfState.getInstance().getLocalVideoNetQuality();
    }

    /**
     * Returns the native int unchanged.
     */
    public int getMajorVideoUserId() {
        return IHwmConfState.getInstance().getMajorVideoUserId();
    }

    /**
     * The self flags from here to getSelfShareState are untimed pass-throughs, unlike getSelfRole
     * and getSelfShareMode, which map through enums.
     */
    public boolean getSelfAllowSpeak() {
        return IHwmConfState.getInstance().getSelfAllowSpeak();
    }

    public boolean getSelfCanSwitchToAudience() {
        return IHwmConfState.getInstance().getSelfCanSwitchToAudience();
    }

    public boolean getSelfHandup() {
        return IHwmConfState.getInstance().getSelfHandup();
    }

    public boolean getSelfHasCloudLivePermission() {
        return IHwmConfState.getInstance().getSelfHasCloudLivePermission();
    }

    public boolean getSelfHasCloudRecordPermission() {
        return IHwmConfState.getInstance().getSelfHasCloudRecordPermission();
    }

    public boolean getSelfHasLocalRecordPermission() {
        return IHwmConfState.getInstance().getSelfHasLocalRecordPermission();
    }

    public boolean getSelfHasRetrieveHostPermission() {
        return IHwmConfState.getInstance().getSelfHasRetrieveHostPermission();
    }

    public boolean getSelfIsAnonymous() {
        return IHwmConfState.getInstance().getSelfIsAnonymous();
    }

    public boolean getSelfIsInvitedShare() {
        return IHwmConfState.getInstance().getSelfIsInvitedShare();
    }

    /**
     * Boolean share flag; getSelfShareMode returns the share mode as an enum.
     */
    public boolean getSelfShareState() {
        return IHwmConfState.getInstance().getSelfShareState();
    }

    /**
     * Passes userId and isMajor unchanged to the native call; there is no timing or conversion.
     */
    public boolean getVideoIsHandupByUserId(int userId, boolean isMajor) {
        return IHwmConfState.getInstance().getVideoIsHandupByUserId(userId,isMajor);
    }

    /**
     * Same channel selection by userId and isMajor as the other ByUserId getters.
     */
    public boolean getVideoIsLoadingByUserId(int userId, boolean isMajor) {
        return IHwmConfState.getInstance().getVideoIsLoadingByUserId(userId,isMajor);
    }

    /**
     * Takes only userId with no isMajor, unlike the other ByUserId getters.
     */
    public boolean getVideoIsMaxSpeakerByUserId(int userId) {
        return IHwmConfState.getInstance().getVideoIsMaxSpeakerByUserId(userId);
    }

    /**
     * Untimed pass-through with the same channel arguments.
     */
    public boolean getVideoIsMuteByUserId(int userId, boolean isMajor) {
        return IHwmConfState.getInstance().getVideoIsMuteByUserId(userId,isMajor);
    }

    /**
     * Native int returned unchanged for the chosen channel.
     */
    public int getVideoNetQualityByUserId(int userId, boolean isMajor) {
        return IHwmConfState.getInstance().getVideoNetQualityByUserId(userId,isMajor);
    }

    /**
     * Plain count; the waiting entries themselves come from getWaitingList.
     */
    public int getWaitingAttendeeSize() {
        return IHwmConfState.getInstance().getWaitingAttendeeSize();
    }

}
