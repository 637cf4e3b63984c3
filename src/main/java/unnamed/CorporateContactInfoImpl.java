/*
 * Implements the corporate contact API as RxJava observables over HTTPS calls to the login server.
 * The network methods first load LoginServerInfo for host, port and token, build a URL and send
 * the request through DownloadRequestFactory. They then parse the JSON reply into
 * CorporateContactInfoModel or ContactPageResult objects and push them to the emitter. HTTP status
 * failures are wrapped as ServerException carrying the x-request-id response header, and other
 * failures pass through unchanged. Paged searches all go through the six-argument queryUserDetail,
 * which adds a ten-second timeout; lookups by account or number reuse the string search and pick
 * the match locally. A successful profile upload schedules a refresh of the cached own info one
 * second later.
 */
package unnamed;

import android.app.Application;
import android.util.Log;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant.CorporateContactSearchScope;
import com.huawei.hwmbiz.contact.api.CorporateContactInfoApi;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactResponse;
import com.huawei.hwmbiz.contact.cache.model.MyInfoModel;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.UserType;
import com.huawei.hwmsdk.model.param.CorpConfigParam;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorporateContactInfoImpl implements CorporateContactInfoApi {
    private static final String TAG = CorporateContactInfoImpl.class.getSimpleName();

    /**
     * Application used to load server info and the own-info cache; it is set once by the
     * constructor and read by ContactUploadTask through getApplication.
     */
    private Application application;

    public CorporateContactInfoImpl(Application application) {
        this.application = application;
    }

    /**
     * Synchronized so concurrent callers reach the cache one at a time; it delegates to
     * ApiInstanceCache with this class and the application instead of constructing an instance
     * here.
     */
    public static synchronized CorporateContactInfoApi create(Application application) {
        return ApiInstanceCache.getInstance().getService(CorporateContactInfoImpl.class, application, true);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Static accessor so ContactUploadTask, which holds only the owner reference, can reach the
     * private application field.
     */
    public static Application getApplication(CorporateContactInfoImpl impl) {
        return impl.application;
    }

    /**
     * upload contact info
     *
     * @param key   key
     * @param value value
     * @return upload result
     */
    public final Observable<Boolean> uploadContactInfo(final String key, final String value) {
        // The value is logged only after passing through RouterUtil.resolveKeyC, while the key is
        // logged as given.
        HCLog.info(TAG, "[uploadContactInfo] start. key:" + key + "value:" + RouterUtil.resolveKeyC(value));

        // Nothing is sent until a subscriber arrives; each subscription loads server info and
        // sends its own PUT.
        return Observable.create(emitter -> {
            LoginServerInfo.loadServerInfo(application)
                    .subscribe((serverInfo) -> {
                        String host = serverInfo.getHost();
                        int port = serverInfo.getPort();
                        String accessToken = serverInfo.getToken();
                        // Locale.ENGLISH keeps the port digits ASCII whatever the device locale
                        // is.
                        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/dcs/member", host, port);
                        // PUTs a single-field JSON object authorised by the token in X-Auth-Token;
                        // for example, key signature with value hi gives {"signature":"hi"}.
                        DownloadRequestFactory.put(url)
                                .addHeader("X-Auth-Token", accessToken)
                                .withJsonParams(new JSONObject()
                                        .put(key, value)
                                        .toString())
                                .execute()
                                .subscribe((data) -> {
                                    // Reload my info from the server after a one-second delay
                                    ContactUploadTask contactUploadTask = new ContactUploadTask(CorporateContactInfoImpl.this);
                                    // Each upload gets a fresh Timer whose thread runs the refresh
                                    // after 1000 ms; cancelling it in finally ends that thread
                                    // once the single task has run, even if the refresh throws.
                                    Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            try {
                                                contactUploadTask.run();
                                            } finally {
                                                timer.cancel();
                                            }
                                        }
                                    }, 1000);
                                    // Success is reported at once; the delayed refresh does not
                                    // hold back the emitted true.
                                    HCLog.info(TAG, "[uploadContactInfo] succeed.");
                                    emitter.onNext(true);
                                }, (throwable) -> {
                                    HCLog.error(TAG, "[uploadContactInfo] failed: " + throwable.toString());
                                    if (throwable instanceof HttpStatusCodeException) {
                                        HttpStatusCodeException e = (HttpStatusCodeException) throwable;
                                        // This mapping uses getErrorCode, where the other methods
                                        // use getStatusCode; the request id comes from the
                                        // x-request-id response header.
                                        emitter.onError(new ServerException(e.getErrorCode(), e.getResponseHeaders().get("x-request-id")));
                                    } else {
                                        emitter.onError(throwable);
                                    }
                                });
                    }, (throwable) -> {
                        HCLog.error(TAG, throwable.toString());
                        // If loading server info fails, the subscriber receives that error
                        // unchanged and no request is sent.
                        emitter.onError(throwable);
                    });
        });
    }

    @Override
    @CheckToken
    public Observable<Boolean> uploadSignature(String signature) {
        HCLog.info(TAG, "[uploadSignature] start.");
        // Each upload wrapper only chooses the JSON field name: signature here, phone and name in
        // the two methods below.
        return uploadContactInfo("signature", signature);
    }

    @Override
    public Observable<Boolean> uploadMobile(String phone) {
        HCLog.info(TAG, "[uploadMobile] start.");
        return uploadContactInfo("phone", phone);
    }

    @Override
    @CheckToken
    public Observable<Boolean> uploadName(String name) {
        HCLog.info(TAG, "[uploadname] start.");
        return uploadContactInfo("name", name);
    }

    @Override
    @CheckToken
    public Observable<List<CorporateContactInfoModel>> downloadUserDetailList(List<String> uuidList) {
        HCLog.info(TAG, "[downloadUserDetailList] start.");
        // Null or empty input returns an empty list at once without contacting the server.
        if (uuidList == null || uuidList.size() == 0) {
            HCLog.info(TAG, "[downloadUserDetailList] invalid uuidList.");
            return Observable.just(new ArrayList<>());
        }

        HCLog.info(TAG, "[downloadUserDetailList] uuid count: " + uuidList.size());
        return Observable.create(emitter -> {
            // Builds the request body and a masked copy for logging in one pass; for example, ids
            // a and b give [{"id":"a"},{"id":"b"}].
            JSONArray jsonArray = new JSONArray();
            List<String> maskedUuidList = new ArrayList<>();

            for (String uuid : uuidList) {
                jsonArray.put(new JSONObject().put("id", uuid));
                maskedUuidList.add(StringUtil.maskByLength(uuid));
            }

            HCLog.info(TAG, "[downloadUserDetailList] uuidList: " + maskedUuidList);
            // The filter drops the server info when the local user is anonymous in the conference
            // state, so in that case no request is sent and the observable emits nothing.
            LoginServerInfo.loadServerInfo(application)
                    .filter((serverInfo) -> {
                        boolean isSelfAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                        HCLog.info(TAG, "downloadUserDetailList getSelfIsAnonymous " + isSelfAnonymous);
                        return !isSelfAnonymous;
                    })
                    .subscribe((serverInfo) -> {
                        String accessToken = serverInfo.getToken();
                        HCLog.info(TAG, "[downloadUserDetailList] token: " + StringUtil.maskLongText(accessToken));

                        String host = serverInfo.getHost();
                        int port = serverInfo.getPort();
                        HCLog.debug(TAG, "[downloadUserDetailList] host ." + host + "  port:" + port);
                        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users/list", host, port);

                        // The Throwable is never thrown; it only captures the current call stack
                        // as text so the reporter can record it together with the URL.
                        Throwable throwable = new Throwable();
                        String stack = Log.getStackTraceString(throwable);
                        ThreadManager.getReporter().record(url, stack);
                        HCLog.debug(TAG, "[downloadUserDetailList] url " + url);

                        // The POST runs on ThreadManager's sub-thread scheduler, and the reply
                        // string is handed to parseUserDetailList.
                        DownloadRequestFactory.post(url)
                                .addHeader("X-Auth-Token", accessToken)
                                .withJsonParams(jsonArray.toString())
                                .scheduleOn(ThreadManager.getInstance().getSubThreadSchedule())
                                .execute()
                                .subscribe((data) -> parseUserDetailList(emitter, data),
                                        (throwable1) -> {
                                            HCLog.warning(TAG, "[downloadUserDetailList] Failure:" + throwable1.toString());
                                            if (throwable1 instanceof HttpStatusCodeException) {
                                                HttpStatusCodeException e = (HttpStatusCodeException) throwable1;
                                                // HTTP status failures become a ServerException with
                                                // the status code and the x-request-id header value;
                                                // any other error passes through as is.
                                                emitter.onError(new ServerException(e.getStatusCode(), e.getResponseHeaders().get("x-request-id")));
                                            } else {
                                                emitter.onError(throwable1);
                                            }
                                        });
                    }, (throwable) -> {
                        HCLog.error(TAG, "[downloadUserDetailList] origin Failure:" + throwable.toString());
                        emitter.onError(throwable);
                    });
        });
    }

    /**
     * parse user detail list
     *
     * @param emitter emitter
     * @param data    data
     * @throws JSONException JSONException
     */
    public final void parseUserDetailList(ObservableEmitter<List<CorporateContactInfoModel>> emitter,
                                     String data) throws JSONException {
        HCLog.info(TAG, "[downloadUserDetailList] get valid response.");
        List<CorporateContactInfoModel> returnParam = new ArrayList<>();
        // The reply must be a JSON array of objects; a parse failure or a non-object element
        // throws, and the calling subscribe routes that to its error handler.
        JSONArray responseArray = new JSONArray(data);

        for (int index = 0; index < responseArray.length(); index++) {
            JSONObject jsonObject = (JSONObject) responseArray.get(index);
            CorporateContactInfoModel userInfo = new CorporateContactResponse(jsonObject).toCorporateContactInfoModel();
            // Entries without a name are skipped, so the emitted list can be shorter than the
            // reply: three entries, one of them nameless, yield two models.
            if (StringUtil.isNullOrEmptyText(userInfo.getName())) {
                HCLog.info(TAG, "[downloadUserDetailList] Invalid for uuid: " + userInfo.getAccount());
                continue;
            }
            returnParam.add(userInfo);
        }

        HCLog.info(TAG, "[downloadUserDetailList] count: " + returnParam.size());
        // The filtered list, possibly empty, is emitted as a single value.
        emitter.onNext(returnParam);
    }

    @Override
    public Observable<CorporateContactInfoModel> queryUserDetailByAccount(String account) {
        HCLog.debug(TAG, "[queryUserDetailByAccount] start.");
        // The null check runs at subscription time, so a null account arrives as
        // Common_Api_ArgsError through onError rather than as an exception from this call.
        return Observable.create(emitter -> {
            if (account == null) {
                emitter.onError(new BizException(Error.Common_Api_ArgsError));
                return;
            }
            // Reuses the first-page string search with the account as the key, then picks the
            // match locally.
            queryUserDetail(account).subscribe(corporateContactResponse -> {
                        HCLog.info(TAG, "[queryUserDetailByAccount] response: " + corporateContactResponse.getTotalCount());
                        // Starts as an empty model so that a miss still emits a value instead of
                        // an error.
                        CorporateContactInfoModel userInfo = new CorporateContactInfoModel();
                        if (corporateContactResponse.getTotalCount() > 0) {
                            List<CorporateContactInfoModel> contactList = corporateContactResponse.getContactList();
                            int count = corporateContactResponse.getTotalCount();
                            // The scan is bounded by both the reported total and the list actually
                            // returned: a total of 50 with 20 entries checks 20.
                            for (int pos = 0; pos < count && pos < contactList.size(); pos++) {
                                CorporateContactInfoModel model = contactList.get(pos);
                                // The first entry whose show account equals the argument exactly
                                // is taken; String.equals makes the match case-sensitive.
                                if (model.getShowAccount().equals(account)) {
                                    HCLog.info(TAG, "[queryUserDetailByAccount] succeed, getShow_account matched.");
                                    userInfo = model;
                                    break;
                                }
                            }
                        } else {
                            HCLog.info(TAG, "[queryUserDetailByAccount] getTotalCount = 0.");
                        }
                        emitter.onNext(userInfo);
                    },
                    (throwable) -> {
                        HCLog.error(TAG, "[queryUserDetailByAccount] failed: " + throwable.toString());
                        emitter.onError(throwable);
                    });
        });
    }

    @Override
    public Observable<CorporateContactInfoModel> queryUserDetailByNumber(String number) {
        HCLog.debug(TAG, "[queryUserDetailByNumber] start.");
        // Defers to searchByNumber on subscription, so its null check and its search run once per
        // subscriber.
        return Observable.create(emitter -> searchByNumber(number, emitter));
    }

    private void searchByNumber(String number, ObservableEmitter<? super CorporateContactInfoModel> emitter) throws Throwable {
        if (number == null) {
            emitter.onError(new BizException(Error.Common_Api_ArgsError));
            return;
        }
        queryUserDetail(number).subscribe(corporateContactResponse -> {
                    HCLog.info(TAG, "[queryUserDetailByNumber] response: " + corporateContactResponse.getTotalCount());
                    CorporateContactInfoModel userInfo = new CorporateContactInfoModel();
                    if (corporateContactResponse.getTotalCount() > 0) {
                        List<CorporateContactInfoModel> contactList = corporateContactResponse.getContactList();
                        int count = corporateContactResponse.getTotalCount();
                        // Caps the scan: a total above 200 scans the first 200 entries, otherwise
                        // the whole returned list is scanned; for example, a total of 30 with 30
                        // entries scans 30.
                        int size = count > 200 ? 200 : contactList.size();
                        for (int pos = 0; pos < size; pos++) {
                            CorporateContactInfoModel model = contactList.get(pos);
                            // Within one entry the fields are tried in the order bind number,
                            // mobile, short phone, office phone, and the first entry matching any
                            // of them is taken.
                            if (model.getBindNum().equals(number)) {
                                HCLog.info(TAG, "[queryUserDetailByNumber] succeed, bind_no matched.");
                                userInfo = model;
                                break;
                            } else if (model.getMobile().equals(number)) {
                                HCLog.info(TAG, "[queryUserDetailByNumber] succeed, mobile matched.");
                                userInfo = model;
                                break;
                            } else if (model.getShortPhone().equals(number)) {
                                HCLog.info(TAG, "[queryUserDetailByNumber] succeed, short_phone matched.");
                                userInfo = model;
                                break;
                            } else if (model.getOfficePhone().equals(number)) {
                                HCLog.info(TAG, "[queryUserDetailByNumber] succeed, office_phone2 matched.");
                                userInfo = model;
                                break;
                            }
                        }
                    } else {
                        HCLog.info(TAG, "[queryUserDetailByNumber] getTotalCount = 0.");
                    }
                    // When nothing matches, the empty model is still emitted.
                    emitter.onNext(userInfo);
                },
                (throwable) -> {
                    HCLog.error(TAG, "[queryUserDetailByNumber] failed: " + throwable.toString());
                    emitter.onError(throwable);
                });
    }

    @Override
    public Observable<CorporateContactInfoModel> downloadMyInfo() {
        HCLog.info(TAG, "[downloadMyInfo] start.");

        // As in downloadUserDetailList, an anonymous local user makes the filter drop the server
        // info, so nothing is emitted.
        return Observable.create(emitter -> LoginServerInfo.loadServerInfo(application)
                .filter((serverInfo) -> {
                    boolean isSelfAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                    HCLog.info(TAG, "downloadMyInfo getSelfIsAnonymous " + isSelfAnonymous);
                    return !isSelfAnonymous;
                })
                .subscribe((serverInfo) -> {
                    // Access token
                    String accessToken = serverInfo.getToken();
                    HCLog.info(TAG, "[downloadMyInfo] token: " + StringUtil.maskLongText(accessToken));

                    // Request url
                    String host = serverInfo.getHost();
                    int port = serverInfo.getPort();
                    HCLog.debug(TAG, "[downloadMyInfo] host:" + host + "  port:" + port);
                    String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users/list", host, port);
                    HCLog.debug(TAG, "[downloadMyInfo] url:" + url);

                    // Request parameters
                    String uuid = serverInfo.getServiceUrl();
                    HCLog.info(TAG, "[downloadMyInfo] uuid:" + StringUtil.maskByLength(uuid));
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(new JSONObject().put("id", uuid));

                    // Send request
                    DownloadRequestFactory.post(url)
                            .addHeader("X-Auth-Token", accessToken)
                            .withJsonParams(jsonArray.toString())
                            .scheduleOn(ThreadManager.getInstance().getSubThreadSchedule())
                            .execute()
                            .subscribe(data -> {
                                        JSONArray responseArray = new JSONArray(data);
                                        HCLog.info(TAG, "[downloadMyInfo] get valid response.");
                                        // Only the first element is read; an empty array throws a
                                        // JSONException, which the subscribe routes to the failure
                                        // handler below.
                                        JSONObject jsonObject = (JSONObject) responseArray.get(0);
                                        // The model is built directly from the JSON object, not
                                        // through CorporateContactResponse as the list methods do.
                                        CorporateContactInfoModel model = new CorporateContactInfoModel(jsonObject);

                                        // A reply without a name is only logged, so in that case
                                        // the observable emits nothing.
                                        if (StringUtil.isNullOrEmptyText(model.getName())) {
                                            HCLog.info(TAG, "[downloadMyInfo] Invalid for uuid: " + StringUtil.maskByLength(model.getAccount()));
                                        } else {
                                            emitter.onNext(model);
                                        }
                                    },
                                    throwable -> {
                                        HCLog.warning(TAG, "[downloadMyInfo] Failure:" + throwable.getMessage());
                                        if (throwable instanceof HttpStatusCodeException) {
                                            HttpStatusCodeException e = (HttpStatusCodeException) throwable;
                                            emitter.onError(new ServerException(e.getStatusCode(), e.getResponseHeaders().get("x-request-id")));
                                        } else {
                                            emitter.onError(throwable);
                                        }
                                    });
                }, throwable -> {
                    HCLog.error(TAG, "[downloadMyInfo] origin Failure:" + throwable.getMessage());
                    emitter.onError(throwable);
                }));
    }

    @Override
    public Observable<CorporateContactInfoModel> downloadUserDetail(String uuid) {
        HCLog.info(TAG, "[downloadUserDetail] start: " + StringUtil.maskByLength(uuid));
        // A null or empty uuid yields an empty model without any lookup.
        if (StringUtil.isNullOrEmptyText(uuid)) {
            return Observable.just(new CorporateContactInfoModel());
        }

        return Observable.create(emitter ->
                ContactSearchManager.getInstance().getSearchService().loadContacts(application, Collections.singletonList(uuid))
                        .subscribe(corporateContactInfoModels -> {
                                    // Exactly one result is required; zero results or two results
                                    // both end in Contact_BASIC_UnknownError.
                                    if (corporateContactInfoModels.size() == 1) {
                                        HCLog.info(TAG, "[downloadUserDetail] Succeed: " + StringUtil.maskByLength(uuid));
                                        emitter.onNext(corporateContactInfoModels.get(0));
                                    } else {
                                        HCLog.info(TAG, "[downloadUserDetail] Failed: nothing returned.");
                                        emitter.onError(new BizException(Error.Contact_BASIC_UnknownError));
                                    }
                                },
                                throwable -> {
                                    HCLog.error(TAG, "[downloadUserDetail] Failed: " + throwable.toString());
                                    if (throwable instanceof HttpStatusCodeException) {
                                        HttpStatusCodeException e = (HttpStatusCodeException) throwable;
                                        emitter.onError(new ServerException(e.getStatusCode(), e.getResponseHeaders().get("x-request-id")));
                                    } else {
                                        emitter.onError(throwable);
                                    }
                                }));
    }

    @Override
    public Observable<ContactPageResult> queryUserDetail(int offSet, int pageSize, String searchKey) {
        HCLog.info(TAG, "[queryUserDetail] offset: " + offSet);
        // Searches all scopes with no department filter and with sub-departments included; values
        // and errors are forwarded unchanged.
        return Observable.create(emitter -> queryUserDetail(offSet, pageSize, searchKey, "", true, CorporateContactSearchScope.ALL)
                .subscribe(emitter::onNext, throwable -> emitter.onError(throwable)));
    }

    @CheckToken
    @Override
    public Observable<ContactPageResult> queryUserDetail(int offSet, int pageSize, String searchKey, String deptCode, boolean querySubDept, CorporateContactSearchScope searchScope) {
        // Only the length of the search key is logged, not the key itself.
        HCLog.info(TAG, "[queryUserDetail] from server, searchKey: " + searchKey.length());
        return Observable.create(emitter -> {
            queryUserDetailFromServer(searchKey, offSet, pageSize, deptCode, querySubDept, searchScope, emitter);
        });
    }

    private void queryUserDetailFromServer(String searchKey, int offSet, int pageSize, String deptCode, boolean querySubDept, CorporateContactSearchScope searchScope, ObservableEmitter<? super ContactPageResult> emitter) throws Throwable {
        if (searchKey == null) {
            emitter.onError(new BizException(Error.Common_Api_ArgsError));
            return;
        }
        // Starts a 10000 ms timer that fails the emitter with a timeout; the success and failure
        // handlers below dispose it when a reply arrives first.
        Disposable d = Observable.timer(10000L, TimeUnit.MILLISECONDS)
                .subscribe(aLong -> {
                    HCLog.info(TAG, "start queryUserDetail in delay call");
                    emitter.onError(new Throwable("queryUserDetail timeout"));
                }, throwable -> HCLog.error(TAG, throwable.toString()));
        LoginServerInfo.loadServerInfo(application)
                .subscribe((serverInfo) -> {
                    String host = serverInfo.getHost();
                    int port = serverInfo.getPort();
                    String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users", host, port);
                    HCLog.debug(TAG, "[queryUserDetail] url " + url);
                    // A GET with the token in X-Access-Token and the paging and filter values as
                    // query parameters; the scope is sent as its getDescribe value.
                    DownloadRequestFactory.get(url)
                            .addHeader("X-Access-Token", serverInfo.getToken())
                            .addParam("offset", offSet)
                            .addParam("limit", pageSize)
                            .addParam("searchKey", searchKey)
                            .addParam("deptCode", deptCode)
                            .addParam("querySubDept", querySubDept)
                            .addParam("searchScope", searchScope.getDescribe())
                            .scheduleOn(ThreadManager.getInstance().getSubThreadSchedule())
                            .execute()
                            .subscribe(data -> {
                                        HCLog.info(TAG, "[queryUserDetail] get valid response.");
                                        // The reply is an object with offset, limit, count and a
                                        // data array; a missing key makes getInt or getJSONArray
                                        // throw, and that reaches the failure handler.
                                        JSONObject dataJson = new JSONObject(data);
                                        int retOffset = dataJson.getInt("offset");
                                        int retLimit = dataJson.getInt("limit");
                                        int retCount = dataJson.getInt("count");
                                        List<CorporateContactInfoModel> retData = new ArrayList<>();
                                        JSONArray jsonArray = dataJson.getJSONArray("data");
                                        for (int pos = 0; pos < jsonArray.length(); pos++) {
                                            JSONObject jsonObject = (JSONObject) jsonArray.get(pos);
                                            // Unlike parseUserDetailList, this loop keeps entries
                                            // without a name.
                                            CorporateContactInfoModel model = new CorporateContactResponse(jsonObject).toCorporateContactInfoModel();
                                            retData.add(model);
                                        }
                                        ContactPageResult result = new ContactPageResult();
                                        result.setOffset(retOffset);
                                        result.setLimit(retLimit);
                                        // The server's count becomes the page total, while offset
                                        // and limit echo what the server returned rather than the
                                        // request values.
                                        result.setTotalCount(retCount);
                                        result.setList(retData);
                                        // The timer is disposed before the result is emitted, so
                                        // the timeout does not follow a delivered response.
                                        if (!d.isDisposed()) {
                                            d.dispose();
                                        }
                                        emitter.onNext(result);
                                    },
                                    (throwable) -> {
                                        HCLog.error(TAG, "[queryUserDetail] from server, Failure: " + throwable.toString());
                                        if (throwable instanceof HttpStatusCodeException) {
                                            HttpStatusCodeException e = (HttpStatusCodeException) throwable;
                                            emitter.onError(new ServerException(e.getStatusCode(), e.getResponseHeaders().get("x-request-id")));
                                        } else {
                                            emitter.onError(throwable);
                                        }
                                        // On failure the error is emitted first and the timer is
                                        // disposed afterwards.
                                        if (!d.isDisposed()) {
                                            d.dispose();
                                        }
                                    });
                }, (throwable) -> HCLog.error(TAG, "[queryUserDetail] from server, error message: " + throwable.toString()));
    }

    @Override
    public Observable<ContactPageResult> queryUserDetail(final String searchKey) {
        HCLog.info(TAG, "[queryUserDetail] first page, by searchKey: " + searchKey.length());
        // Fixed first page, offset 0 and page size 200, with the all-scope defaults of the
        // three-argument overload.
        return Observable.create(emitter -> queryUserDetail(0, 200, searchKey)
                .subscribe(
                        emitter::onNext,
                        throwable -> emitter.onError(throwable)));
    }

    @Override
    public Observable<ContactPageResult> queryUserDetails(int offSet, int pageSize, String searchKey) {
        HCLog.info(TAG, "[queryUserDetails] offSet: " + offSet);
        return Observable.create(emitter -> queryUserDetail(offSet, pageSize, searchKey, "", true, CorporateContactSearchScope.ALL)
                .subscribe(emitter::onNext, (throwable) -> {
                    HCLog.error(TAG, "[queryUserDetails] failed: " + throwable.toString());
                    // Errors are logged and replaced by an empty ContactPageResult, so the
                    // subscriber gets a value instead of onError.
                    emitter.onNext(new ContactPageResult());
                }));
    }

    @Override
    public Observable<ContactPageResult> queryHardTerminal(int offSet, int pageSize, String searchKey) {
        HCLog.info(TAG, "[queryHardTerminal] offset: " + offSet);
        // Same as queryUserDetails but limited to the HARD_TERMINAL scope; failures also become an
        // empty page.
        return Observable.create(emitter -> queryUserDetail(offSet, pageSize, searchKey, "", true, CorporateContactSearchScope.HARD_TERMINAL)
                .subscribe(emitter::onNext, (throwable) -> {
                    HCLog.error(TAG, "[queryHardTerminal] failed: " + throwable.toString());
                    emitter.onNext(new ContactPageResult());
                }));
    }

    @Override
    public Observable<ContactPageResult> queryUserDetailsMyDept(int offSet, int pageSize) {
        // Each department code the cache emits starts its own query with an empty search key and
        // no sub-departments, so several codes produce several pages; query failures become empty
        // pages, while a failure of the department lookup is passed on as an error.
        return Observable.create(emitter -> DepartmentTreeInfoCache.getInstance(AppContextHolder.get())
                .getDepartmentCodes().subscribe(deptCode -> queryUserDetail(offSet, pageSize, "", deptCode, false, CorporateContactSearchScope.ALL)
                        .subscribe(emitter::onNext, (throwable) -> {
                            HCLog.error(TAG, "[queryUserDetails] failed: " + throwable.toString());
                            emitter.onNext(new ContactPageResult());
                        }), (throwable) -> {
                    HCLog.error(TAG, throwable.toString());
                    emitter.onError(throwable);
                }));
    }

    @Override
    public Observable<List<CorporateContactInfoModel>> queryUserDetailsByNumber(String number) {
        HCLog.debug(TAG, "[queryUserDetailsByNumber] start: " + StringUtil.maskByLength(number));
        // A one-element array lets the flatMap lambda store the cached own info, because lambdas
        // may only capture effectively final locals.
        final MyInfoModel[] myInfoModel = new MyInfoModel[1];
        return Observable.create(emitter -> {
            // Waits for the own-info cache to emit before running the number search; the search
            // runs once for each own-info value emitted.
            MyInfoCache.getInstance(application).getObservable()
                    .flatMap(myInfo -> {
                        myInfoModel[0] = myInfo;
                        return queryUserDetail(number);
                    })
                    .subscribe(corporateContactResponse -> {
                        HCLog.info(TAG, "[queryUserDetailsByNumber] response: " + corporateContactResponse.getTotalCount());
                        List<CorporateContactInfoModel> contactInfoList = new ArrayList<>();
                        if (corporateContactResponse.getTotalCount() > 0) {
                            // The result's own list is used and then filtered in place by the
                            // iterator below.
                            contactInfoList = corporateContactResponse.getContactList();
                        }
                        Iterator<CorporateContactInfoModel> iterator = contactInfoList.iterator();
                        while (iterator.hasNext()) {
                            CorporateContactInfoModel model = iterator.next();
                            // Keeps only entries of type HW_VISION_MEMBER; entries of any other
                            // type are removed.
                            if (model.getType() != CorporateContactInfoModel.Type.HW_VISION_MEMBER) {
                                iterator.remove();
                            }
                        }
                        // Sorted by the models' natural ordering before it is emitted.
                        Collections.sort(contactInfoList);
                        emitter.onNext(contactInfoList);
                    }, (throwable) -> {
                        HCLog.error(TAG, "[queryUserDetailsByNumber] failed: " + throwable.toString());
                        emitter.onError(throwable);
                    });
        });
    }

    @Override
    public Observable<CorporateContactInfoModel> queryUserDetailByThirdAccount(String searchKey) {
        if (searchKey == null) {
            // A null key fails at once with Common_Api_ArgsError through Observable.error, before
            // any subscription work.
            return Observable.error(new BizException(Error.Common_Api_ArgsError));
        }

        HCLog.info(TAG, "[queryUserListByThirdAccount] from server, searchKey: " + searchKey.length());
        return Observable.create(emitter ->
                LoginServerInfo.loadServerInfo(application)
                        .filter(serverInfo -> {
                            boolean isSelfAnonymous = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                            CorpConfigParam configInfo = NativeSDK.getLoginApi().getCorpConfigInfo();
                            // A missing corp config counts as not registered.
                            boolean isRegisteredUser = configInfo != null
                                    && configInfo.getUserType() == UserType.USER_TYPE_REGISTERED;
                            HCLog.info(TAG, "queryUserDetailByThirdAccount getSelfIsAnonymous " + isSelfAnonymous + "; isRegisteredUser:" + isRegisteredUser);
                            // The request goes out only for a user who is neither anonymous nor of
                            // the registered user type; otherwise nothing is emitted.
                            return !isSelfAnonymous && !isRegisteredUser;
                        })
                        .subscribe((serverInfo) -> fetchUserDetailFromServer(searchKey, emitter, serverInfo),
                                throwable -> {
                                    HCLog.error(TAG, "[queryUserDetail] from server, error message: " + throwable.toString());
                                    emitter.onError(throwable);
                                }));
    }

    private void fetchUserDetailFromServer(String searchKey, ObservableEmitter<? super CorporateContactInfoModel> emitter,
                                           LoginServerInfo serverInfo) throws Throwable {
        String host = serverInfo.getHost();
        int port = serverInfo.getPort();
        // Same list endpoint as the uuid lookups, with idType=THIRD_ACCOUNT added to the query
        // string.
        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users/list?idType=THIRD_ACCOUNT", host, port);
        HCLog.debug(TAG, "[queryUserDetail] url " + url);

        JSONArray jsonArray = new JSONArray();
        // The body is a one-element array; for example, key abc gives [{"id":"abc"}].
        jsonArray.put(new JSONObject().put("id", searchKey));
        String body = jsonArray.toString();

        DownloadRequestFactory.post(url)
                .addHeader("X-Access-Token", serverInfo.getToken())
                .withJsonParams(body)
                .scheduleOn(ThreadManager.getInstance().getSubThreadSchedule())
                .execute()
                .subscribe((data) -> onUserDetailResponse(emitter, data),
                        (throwable) -> {
                            HCLog.error(TAG, "[queryUserDetail] from server, Failure: " + throwable.toString());
                            if (throwable instanceof HttpStatusCodeException) {
                                HttpStatusCodeException e = (HttpStatusCodeException) throwable;
                                emitter.onError(new ServerException(e.getStatusCode(), e.getResponseHeaders().get("x-request-id")));
                            } else {
                                emitter.onError(throwable);
                            }
                        });
    }

    private void onUserDetailResponse(ObservableEmitter<? super CorporateContactInfoModel> emitter, String data) throws Throwable {
        // Passes the reply straight to parseUserDetail.
        parseUserDetail(emitter, data);
    }

    public final void parseUserDetail(ObservableEmitter<? super CorporateContactInfoModel> emitter, String data) throws JSONException {
        JSONArray responseArray = new JSONArray(data);
        // An empty reply array is reported as Contact_CONTACT_NotExisted.
        if (responseArray.length() == 0) {
            HCLog.warning(TAG, "[queryUserDetail] from server, missing returnCode.");
            emitter.onError(new BizException(Error.Contact_CONTACT_NotExisted));
        } else {
            HCLog.info(TAG, "[queryUserDetail] get valid response.");
            JSONObject jsonObject = responseArray.getJSONObject(0);

            try {
                CorporateContactResponse userInfo = new CorporateContactResponse(jsonObject);
                // A non-zero status code in the first entry also maps to
                // Contact_CONTACT_NotExisted; only status 0 yields a model.
                if (userInfo.getStatusCode() != 0) {
                    emitter.onError(new BizException(Error.Contact_CONTACT_NotExisted));
                } else {
                    // A second CorporateContactResponse is built from the same object to produce
                    // the emitted model.
                    CorporateContactInfoModel model = new CorporateContactResponse(jsonObject).toCorporateContactInfoModel();
                    emitter.onNext(model);
                }
            } catch (JSONException e) {
                // JSON errors from building the response go to the emitter instead of being
                // thrown, whereas a failure parsing the outer array still throws to the caller.
                emitter.onError(e);
            }
        }
    }

}
