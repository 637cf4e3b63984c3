/*
 * Implements the conference service by forwarding requests to ConferenceServiceNative together
 * with the stored nativeHandle. Parameters go down as JSON built by StringUtils.toJson. Native
 * replies come back through callbacks as JSON strings, are parsed into beans such as
 * ConferenceInformation, and are handed to the caller's callback after it has passed through
 * WrapperUtils.inject. Errors arrive as an id and a reason and are forwarded as they are or
 * wrapped in ApiException. Conferences are ConferenceImpl objects built around a native conference
 * handle, linked back to this service and filled from merged query results. newConferenceInstance
 * queries before it creates the native instance, and newConferenceInstanceByCreate reuses
 * createConference.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.annotations.WrapperUtils;
import com.huawei.cloudservice.mediasdk.common.Logger;
import com.huawei.cloudservice.mediasdk.common.bean.JniListObject;
import com.huawei.cloudservice.mediasdk.common.entry.ApiException;
import com.huawei.cloudservice.mediasdk.common.entry.ServiceInfo;
import com.huawei.cloudservice.mediasdk.common.util.ConfUserUtils;
import com.huawei.cloudservice.mediasdk.common.util.StringUtils;
import com.huawei.cloudservice.mediasdk.conference.UserInfoSiteUtil;
import com.huawei.cloudservice.mediasdk.conference.api.Conference;
import com.huawei.cloudservice.mediasdk.conference.bean.ConferenceInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.CreateConfParam;
import com.huawei.cloudservice.mediasdk.conference.bean.OngoingConfInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.global.QueryUserInfoRequest;
import com.huawei.cloudservice.mediasdk.conference.bean.global.ReportSelfInfoRequest;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConfProfileInfo;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceInformation;
import com.huawei.cloudservice.mediasdk.conference.bean.manage.ConferenceSettings;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfCheckCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfConfigCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfCreateCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfDeleteCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfDetailQueryCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfQueryByPageCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfQueryCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ConfUpdateCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.IConferenceCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ICreateConferenceCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.QueryLocalUserInfoCallback;
import com.huawei.cloudservice.mediasdk.conference.internal.listener.ReportLocalUserCallback;
import com.huawei.cloudservice.mediasdk.jni.ConferenceServiceNative;
import com.huawei.cloudservice.mediasdk.jni.callback.ConfInfoCallback;
import com.huawei.cloudservice.mediasdk.jni.callback.ConfInfoListCallback;
import com.huawei.cloudservice.mediasdk.jni.callback.JniConfConfigListener;
import com.huawei.cloudservice.mediasdk.service.ConferenceService;

import java.util.ArrayList;
import java.util.List;

public class ConferenceServiceImpl implements ConferenceService {
    private static final String TAG = "ConferenceServiceImpl";

    /**
     * Native service handle given at construction, and every call into nativeService passes it as
     * the first argument. It is public and not final, so replacing it redirects all later native
     * calls of this instance.
     */
    public long nativeHandle;
    /**
     * Bridge to the native methods, created once in the constructor and shared by every method of
     * this instance.
     */
    public ConferenceServiceNative nativeService;


    /**
     * Stores the native handle and creates the bridge object that the methods below call into.
     */
    public ConferenceServiceImpl(long nativeHandle, ServiceInfo serviceInfo) {
        this.nativeService = new ConferenceServiceNative();
        this.nativeHandle = nativeHandle;
    }

    @Override
    public void createConference(CreateConfParam param,
            ConfCreateCallback callback) {
        // Each method takes its callback from WrapperUtils.inject, and the result is null-checked
        // before every use in the reply handlers.
        ConfCreateCallback confCreateCallback = WrapperUtils.inject(callback);
        // The create parameters are serialized to JSON. On success the native reply string is
        // parsed into ConferenceInformation before it is passed on.
        nativeService.jniCreateConference(nativeHandle, StringUtils.toJson(param),
                new ConfInfoCallback() {
                    @Override
                    public void onSuccess(String confInfo) {
                        ConferenceInformation conferenceInformation = StringUtils.fromJson(confInfo, ConferenceInformation.class);
                        if (confCreateCallback != null) {
                            confCreateCallback.onCreateSuccess(conferenceInformation);
                        }
                    }

                    @Override
                    public void onFailed(int errorId, String reason) {
                        if (confCreateCallback != null) {
                            // A failure becomes an ApiException that carries the native error id
                            // and reason.
                            confCreateCallback.onCreateFailed(new ApiException(errorId, reason));
                        }
                    }
                });
    }

    @Override
    public void stopPreview() {

    }

    @Override
    public void checkConferences(List<String> confCodeList,
            ConfCheckCallback callback) {

    }

    @Override
    public void deleteConference(String id, ConfDeleteCallback callback) {
        ConfDeleteCallback confDeleteCallback = WrapperUtils.inject(callback);
        // The wrapped callback is handed straight to the native layer, so results reach it with no
        // conversion in this class.
        nativeService.jniDeleteConference(this.nativeHandle, id, confDeleteCallback);
    }

    @Override
    public Conference getConference(String confId) {
        // Gets a native handle for an existing conference by id and returns a ConferenceImpl at
        // once. Its details are filled in later, and only if the by-id query succeeds.
        long nativeConfHandle = nativeService.jniGetConference(nativeHandle, confId);
        ConferenceImpl conference = new ConferenceImpl(nativeConfHandle);
        conference.setConferenceService(this);
        // Queries with isQueryAll set to false. On success the information is merged into a new
        // ConferenceInfo and pushed into the returned conference. On failure nothing is updated,
        // so callers must not assume that the returned object already holds conference details.
        nativeService.jniQueryConferenceById(nativeHandle,
                confId, false, new ConfInfoCallback() {
                    @Override
                    public void onSuccess(String confInfo) {
                        ConferenceInformation conferenceInformation = StringUtils.fromJson(confInfo, ConferenceInformation.class);
                        ConferenceInfo conferenceInfo = new ConferenceInfo();
                        conferenceInformation.merge2ConferenceInfo(conferenceInfo);
                        conference.updateConferenceInfo(conferenceInfo);
                    }

                    @Override
                    public void onFailed(int errorId, String reason) {

                    }
                });
        return conference;
    }

    @Override
    public void newConferenceInstance(String confId, String confCode, IConferenceCallback callback) {
        // A blank conference code selects the lookup by id, and any other code selects the lookup
        // by id and code. Both branches then handle the result in the same way.
        if (StringUtils.isBlank(confCode)) {
            queryConferenceById(confId, new ConfQueryCallback() {
                @Override
                public void onQuerySuccess(List<ConferenceInformation> conferenceInformations) {
                    if (conferenceInformations != null && conferenceInformations.size() > 0) {
                        if (callback != null) {
                            // The native instance is created only after a non-empty result and
                            // only when a callback is present. It uses the app id of the first
                            // result, and any further results are ignored.
                            long nativeConfHandle = nativeService.jniNewConferenceInstance(nativeHandle, conferenceInformations.get(0).getAppId(), confId);
                            Conference conference = buildConferenceFrom(conferenceInformations.get(0), nativeConfHandle);
                            callback.onConferenceLoad(conference);
                        }
                    } else {
                        if (callback != null) {
                            // A null or empty result list is reported as error 2001.
                            callback.onFailed(2001, "conferences is empty");
                        }
                    }

                }

                @Override
                public void onQueryFailed(int errorId, String reason) {
                    if (callback != null) {
                        callback.onFailed(errorId, reason);
                    }
                }
            });
        } else {
            // Passes confId and confCode to the code lookup, with isQueryAll set to false by the
            // overload.
            queryConferenceByCode(confId, confCode, new ConfQueryCallback() {
                @Override
                public void onQuerySuccess(List<ConferenceInformation> conferenceInformations) {
                    if (conferenceInformations != null && conferenceInformations.size() > 0) {
                        if (callback != null) {
                            long nativeConfHandle = nativeService.jniNewConferenceInstance(nativeHandle, conferenceInformations.get(0).getAppId(), confId);
                            Conference conference = buildConferenceFrom(conferenceInformations.get(0), nativeConfHandle);
                            callback.onConferenceLoad(conference);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailed(2001, "conferences is empty");
                        }
                    }
                }

                @Override
                public void onQueryFailed(int errorId, String reason) {
                    if (callback != null) {
                        callback.onFailed(errorId, reason);
                    }
                }
            });

        }
    }

    @Override
    public void queryAllConferenceDetailById(String confId, int maxUserCount, final ConfDetailQueryCallback callback) {
        // Unlike queryConferenceDetailById, this variant does not branch on the conference state:
        // any non-null state is reported as success.
        final ConfDetailQueryCallback confDetailQueryCallback = WrapperUtils.inject(callback);
        nativeService.jniQueryConferenceById(this.nativeHandle, confId, false, new ConfInfoCallback() {
            @Override
            public void onSuccess(String confInfo) {
                ConferenceInformation conferenceInformation = StringUtils.fromJson(confInfo, ConferenceInformation.class);
                Logger.w(TAG, "queryConference ,call successed");
                Integer confState = conferenceInformation.getConferenceState();
                // A missing state is reported as error 12 and ends processing, so no attendee
                // updates follow.
                if (confState == null) {
                    Logger.w(TAG, "queryConference,conferenceState is null");
                    confDetailQueryCallback.onQueryFailed(12, "conferenceState null");
                    return;
                }
                // Callbacks come in this order: onQuerySuccess, then an immediate attendee update
                // with the trimmed list, then possibly a second attendee update once
                // UserInfoSiteUtil.query answers.
                confDetailQueryCallback.onQuerySuccess(conferenceInformation);
                List originUserList = ConfUserUtils.getUserList(conferenceInformation.getParticipants());
                // Trims the list to maxUserCount. With 10 participants and maxUserCount 4, the
                // list is a subList view of the first 4 entries of the original. With 3
                // participants, it is a new copy of all 3. maxUserCount must not be negative,
                // because List.subList rejects a negative end index.
                List userList = originUserList.size() > maxUserCount ? originUserList.subList(0, maxUserCount) : new ArrayList<>(originUserList);
                confDetailQueryCallback.onAttendeeInfoUpdate(userList);
                ConferenceSettings conferenceSettings = conferenceInformation.getConferenceSettings();
                // The chairman code takes precedence. The participant code is used only when the
                // chairman code is null or empty, and code stays null when there are no settings.
                String code = null;
                if (conferenceSettings != null) {
                    if (!TextUtils.isEmpty(conferenceSettings.getChairmanCode())) {
                        code = conferenceSettings.getChairmanCode();
                    } else {
                        code = conferenceSettings.getParticipantCode();
                    }
                }
                // Looks up extra user information for the trimmed list with the chosen code, and
                // the lambda relays the answer through notifyAttendeeUpdate.
                UserInfoSiteUtil.query(conferenceInformation.getConferenceId(), code, userList,
                        (ret, needNotify, updatedUserList) -> notifyAttendeeUpdate(confDetailQueryCallback, ret, needNotify, updatedUserList));
            }

            // Logs needNotify and the list size, counting a null list as 0. The updated list is
            // forwarded only when needNotify is true, so otherwise the caller sees just the first
            // attendee update.
            private void notifyAttendeeUpdate(ConfDetailQueryCallback confDetailQueryCallback, int ret, boolean needNotify, List userList) {
                Logger.i(TAG, "queryConference user list update:" + needNotify + ", size:" + (userList != null ? userList.size() : 0));
                if (needNotify) {
                    confDetailQueryCallback.onAttendeeInfoUpdate(userList);
                }
            }

            @Override
            public void onFailed(int errorId, String reason) {
                confDetailQueryCallback.onQueryFailed(errorId, reason);
            }
        });
    }

    @Override
    public void queryConferenceByCode(String confId, String confCode, ConfQueryCallback callback) {
        // Overload that fixes isQueryAll to false.
        queryConferenceByCode(confId, confCode, false, callback);
    }

    @Override
    public void queryConferenceById(String confId, ConfQueryCallback callback) {
        // Overload that fixes isQueryAll to false.
        queryConferenceById(confId, false, callback);
    }

    @Override
    public void queryConferenceDetailById(String confId, int maxUserCount, final ConfDetailQueryCallback callback) {
        final ConfDetailQueryCallback confDetailQueryCallback = WrapperUtils.inject(callback);
        nativeService.jniQueryConferenceById(this.nativeHandle, confId, false, new ConfInfoCallback() {
            @Override
            public void onSuccess(String confInfo) {
                ConferenceInformation conferenceInformation = StringUtils.fromJson(confInfo, ConferenceInformation.class);
                Logger.w(TAG, "queryConference ,call successed");
                Integer confState = conferenceInformation.getConferenceState();
                if (confState == null) {
                    Logger.w(TAG, "queryConference,conferenceState is null");
                    confDetailQueryCallback.onQueryFailed(12, "conferenceState null");
                    return;
                }
                // State 3 is reported as error 12002. State 2 is reported as an error chosen by
                // endReason. Any other state is reported as success, followed by attendee updates.
                if (confState == 3) {
                    confDetailQueryCallback.onQueryFailed(12002, "conference is canceled");
                } else if (confState == 2) {
                    // For state 2, a null endReason gives error 12001 with its own reason text,
                    // endReason 1 gives 12003, and any other value gives 12001. None of these
                    // paths sends attendee updates.
                    Integer endReason = conferenceInformation.getEndReason();
                    if (endReason == null) {
                        Logger.w(TAG, "queryConference, endReason is null");
                        confDetailQueryCallback.onQueryFailed(12001, "endReason is null");
                        return;
                    } else if (endReason == 1) {
                        confDetailQueryCallback.onQueryFailed(12003, "conf end reason abort");
                    } else {
                        confDetailQueryCallback.onQueryFailed(12001, "ms err conf end");
                    }
                } else {
                    // Success is sent before the attendee updates, in the same order as
                    // queryAllConferenceDetailById, with the same trimming and code selection.
                    confDetailQueryCallback.onQuerySuccess(conferenceInformation);
                    List originUserList = ConfUserUtils.getUserList(conferenceInformation.getParticipants());
                    List userList = originUserList.size() > maxUserCount ? originUserList.subList(0, maxUserCount) : new ArrayList<>(originUserList);
                    confDetailQueryCallback.onAttendeeInfoUpdate(userList);
                    ConferenceSettings conferenceSettings = conferenceInformation.getConferenceSettings();
                    String code = null;
                    if (conferenceSettings != null) {
                        if (!TextUtils.isEmpty(conferenceSettings.getChairmanCode())) {
                            code = conferenceSettings.getChairmanCode();
                        } else {
                            code = conferenceSettings.getParticipantCode();
                        }
                    }
                    UserInfoSiteUtil.query(conferenceInformation.getConferenceId(), code, userList,
                            (ret, needNotify, updatedUserList) -> notifyAttendeeUpdate(confDetailQueryCallback, ret, needNotify, updatedUserList));
                }

            }

            private void notifyAttendeeUpdate(ConfDetailQueryCallback confDetailQueryCallback, int ret, boolean needNotify, List userList) {
                Logger.i(TAG, "queryConference user list update:" + needNotify + ", size:" + (userList != null ? userList.size() : 0));
                if (needNotify) {
                    confDetailQueryCallback.onAttendeeInfoUpdate(userList);
                }
            }

            @Override
            public void onFailed(int errorId, String reason) {
                confDetailQueryCallback.onQueryFailed(errorId, reason);
            }
        });
    }

    @Override
    public void queryConferences(ConfQueryCallback callback) {
        // Uses the same pattern as the other methods: the wrapped callback is null-checked before
        // each use.
        ConfQueryCallback confQueryForOuterCall = WrapperUtils.inject(callback);
        nativeService.jniQueryConferences(nativeHandle, new ConfInfoListCallback() {
            @Override
            public void onSuccess(String confInfo) {
                // The anonymous TypeToken subclass keeps the full generic type
                // JniListObject<List<ConferenceInformation>> at runtime. The parser needs that
                // type to build the nested list, and a plain class literal cannot carry the
                // element type.
                JniListObject<List<ConferenceInformation>> jniListObject = StringUtils.fromJson(confInfo, new TypeToken<JniListObject<List<ConferenceInformation>>>() {}.getType());
                // A null parse result is replaced by an empty list, so in that case callers
                // receive an empty list instead of null.
                List<ConferenceInformation> conferenceInformations = jniListObject != null ? jniListObject.getList() : new ArrayList<>();
                if (confQueryForOuterCall != null) {
                    confQueryForOuterCall.onQuerySuccess(conferenceInformations);
                }
            }

            @Override
            public void onFailed(int errorId, String reason) {
                if (confQueryForOuterCall != null) {
                    confQueryForOuterCall.onQueryFailed(errorId, reason);
                }
            }
        });
    }

    @Override
    public void queryProfile(String appId, String appToken, ConfConfigCallback callback) {
        ConfConfigCallback queryCallback = WrapperUtils.inject(callback);
        // Passes appId and appToken to the native profile query. The success JSON is parsed into
        // ConfProfileInfo, and failures are wrapped in ApiException.
        nativeService.jniQueryProfile(nativeHandle, appId, appToken, new JniConfConfigListener() {
            @Override
            public void onQuerySuccess(String confProfileInfo) {
                if (queryCallback != null) {
                    queryCallback.onQuerySuccess(StringUtils.fromJson(confProfileInfo, ConfProfileInfo.class));
                }
            }

            @Override
            public void onQueryFailed(int errorId, String reason) {
                if (queryCallback != null) {
                    queryCallback.onQueryFailed(new ApiException(errorId, reason));
                }
            }
        });
    }

    @Override
    public int updateServiceId(String accessToken) {
        return 0;
    }

    @Override
    public void updateConference(String appId, CreateConfParam param,
            ConfUpdateCallback confUpdateCallback) {
        ConfUpdateCallback callback = WrapperUtils.inject(confUpdateCallback);
        // Sends appId and the JSON-serialized parameters. The reply is parsed into
        // ConferenceInformation, and failures become an ApiException.
        nativeService.jniUpdateConference(this.nativeHandle, appId, StringUtils.toJson(param), new ConfInfoCallback() {
            @Override
            public void onSuccess(String confInfo) {
                ConferenceInformation conferenceInformation = StringUtils.fromJson(confInfo, ConferenceInformation.class);
                if (callback != null) {
                    callback.onUpdateSuccess(conferenceInformation);
                }
            }

            @Override
            public void onFailed(int errorId, String reason) {
                if (callback != null) {
                    callback.onUpdateFailed(new ApiException(errorId, reason));
                }
            }
        });
    }

    @Override
    public void updateOngoingConference(String confId, OngoingConfInfo ongoingConfInfo, ConfUpdateCallback callback) {
        ConfUpdateCallback updateForCallback = WrapperUtils.inject(callback);
        // Handles the reply the same way as updateConference, but the target is chosen by confId
        // and the change is an OngoingConfInfo serialized to JSON.
        nativeService.jniUpdateOngoingConference(this.nativeHandle, confId, StringUtils.toJson(ongoingConfInfo), new ConfInfoCallback() {
            @Override
            public void onSuccess(String confInfo) {
                if (updateForCallback != null) {
                    updateForCallback.onUpdateSuccess(StringUtils.fromJson(confInfo, ConferenceInformation.class));
                }
            }

            @Override
            public void onFailed(int errorId, String reason) {
                if (updateForCallback != null) {
                    updateForCallback.onUpdateFailed(new ApiException(errorId, reason));
                }
            }
        });
    }

    @Override
    public void reportLocalUserInfo(String accessToken,
            ReportSelfInfoRequest request, ReportLocalUserCallback callback) {

    }

    @Override
    public void queryUserInfo(String accessToken, String loginName,
            QueryUserInfoRequest request, QueryLocalUserInfoCallback callback) {

    }

    @Override
    public void queryHistoryConferencesByPage(ConfQueryByPageCallback callback, long offset,
            String timeZone, int type) {

    }

    @Override
    public void queryConferenceByCode(String confId, String confCode, boolean isQueryAll, ConfQueryCallback callback) {
        ConfQueryCallback confQueryCallback = WrapperUtils.inject(callback);
        // Both confId and confCode go to the native lookup. The single parsed result is wrapped in
        // a one-element list to fit ConfQueryCallback.
        nativeService.jniQueryConferenceByCode(nativeHandle, confId, confCode, isQueryAll, new ConfInfoCallback() {
            @Override
            public void onSuccess(String confInfo) {
                ConferenceInformation conferenceInformation = StringUtils.fromJson(confInfo, ConferenceInformation.class);
                if (confQueryCallback != null) {
                    Logger.e(TAG, "queryConferenceByCode onSuccess:" + confId + " callback2:" + confQueryCallback.hashCode());
                    ArrayList<ConferenceInformation> conferenceInformationList = new ArrayList<>();
                    conferenceInformationList.add(conferenceInformation);
                    confQueryCallback.onQuerySuccess(conferenceInformationList);
                }
            }

            @Override
            public void onFailed(int errorId, String reason) {
                Logger.e(TAG, "queryConferenceByCode onFailed:" + errorId);
                if (confQueryCallback != null) {
                    confQueryCallback.onQueryFailed(errorId, reason);
                }
            }
        });
    }

    @Override
    public void queryConferenceById(String confId, boolean isQueryAll, ConfQueryCallback callback) {
        ConfQueryCallback confQueryCallback = WrapperUtils.inject(callback);
        nativeService.jniQueryConferenceById(nativeHandle, confId, isQueryAll, new ConfInfoCallback() {
            @Override
            public void onSuccess(String confInfo) {
                // As in the code lookup, a successful reply always yields a one-element list.
                ConferenceInformation conferenceInformation = StringUtils.fromJson(confInfo, ConferenceInformation.class);
                if (confQueryCallback != null) {
                    ArrayList<ConferenceInformation> conferenceInformationList = new ArrayList<>();
                    conferenceInformationList.add(conferenceInformation);
                    confQueryCallback.onQuerySuccess(conferenceInformationList);
                }
            }

            @Override
            public void onFailed(int errorId, String reason) {
                if (confQueryCallback != null) {
                    confQueryCallback.onQueryFailed(errorId, reason);
                }
            }
        });
    }

    /**
     * Merges the query result into a fresh ConferenceInfo, binds the conference to this service
     * before giving it the info, and returns it. The caller supplies a native handle that was
     * already created for that conference.
     */
    public final Conference buildConferenceFrom(ConferenceInformation conferenceInformation, long nativeConfHandle) {
        ConferenceInfo conferenceInfo = new ConferenceInfo();
        conferenceInformation.merge2ConferenceInfo(conferenceInfo);
        ConferenceImpl conference = new ConferenceImpl(nativeConfHandle);
        conference.setConferenceService(this);
        conference.updateConferenceInfo(conferenceInfo);
        return conference;
    }

    @Override
    public void newConferenceInstance(String appId, ConferenceInfo conferenceInfo, IConferenceCallback callback) {
        // Creates the native instance from appId and the id held in conferenceInfo, with no query.
        // It then calls the callback directly before returning. Both conferenceInfo and callback
        // are dereferenced without checks, so both must be non-null.
        long nativeConfHandle = nativeService.jniNewConferenceInstance(nativeHandle, appId, conferenceInfo.getConferenceId());
        ConferenceImpl conference = new ConferenceImpl(nativeConfHandle);
        conference.setConferenceService(this);
        conference.updateConferenceInfo(conferenceInfo);
        callback.onConferenceLoad(conference);
    }

    @Override
    public void delConference(String appId) {
        // Removes the native conference instance registered under appId. ConferenceImpl objects
        // already handed out are not changed by this method.
        nativeService.jniDelConferenceInstance(nativeHandle, appId);
    }

    @Override
    public void newConferenceInstanceByCreate(CreateConfParam param, ICreateConferenceCallback callback) {
        // Creates the conference through createConference and reports only the merged
        // ConferenceInfo. Unlike newConferenceInstance, it makes no native conference instance or
        // ConferenceImpl.
        createConference(param, new ConfCreateCallback() {
            @Override
            public void onCreateSuccess(ConferenceInformation conferenceInformation) {
                // The return value of merge2ConferenceInfo is used as the result here, while the
                // other callers ignore it and read the object they passed in.
                ConferenceInfo conferenceInfo = conferenceInformation.merge2ConferenceInfo(new ConferenceInfo());
                if (callback != null) {
                    callback.onConferenceLoad(conferenceInfo);
                }
            }

            @Override
            public void onCreateFailed(ApiException apiException) {
                if (callback != null) {
                    // Unpacks the ApiException's code and message back into the plain error form
                    // that ICreateConferenceCallback expects.
                    callback.onFailed(apiException.getCode(), apiException.getMessage());
                }
            }
        });
    }

    @Override
    @Deprecated
    public ConfProfileInfo getProfile() {
        return null;
    }
}
