/*
 * Sends HTTPS requests to the server's external-contact endpoints to list, page, fetch by id, add,
 * modify and delete contacts, wrapping each call in an RxJava Observable. Each public operation
 * goes to a private helper. The helper subscribes to LoginServerInfo.loadServerInfo, builds the
 * URL from the returned host and port, and sends the request through DownloadRequestFactory with
 * the token in the X-Auth-Token header. HTTP status failures are rewrapped as ServerException with
 * the status code and the x-request-id response header, and other failures pass through unchanged.
 * After a successful write the code refreshes ExternalContactsCache and posts an ItemSelection
 * event on the default EventBus, and a delete also removes rows through ExternalContactInfoDBImpl.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.api.ExternalContactInfoApi;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmbiz.exception.BizException;
import com.huawei.hwmbiz.exception.Error;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every operation reloads host, port and token through LoginServerInfo before calling the server. It
 * reports through an RxJava emitter with one onNext or an onError. No method here calls
 * onComplete, so subscribers get a value but no completion signal. Anything thrown synchronously
 * inside an Observable.create body reaches the subscriber as onError.
 */
public class ExternalContactInfoImpl implements ExternalContactInfoApi {
    // 当前业务领域的TAG
    public static final String TAG = ExternalContactInfoImpl.class.getSimpleName();

    // Application上下文对象
    public Application application;

    /**
     * Keeps the Application so later calls can load server info and reach the cache and DB
     * singletons; getInstance obtains instances through ApiInstanceCache instead of calling this
     * directly.
     */
    public ExternalContactInfoImpl(Application application) {
        this.application = application;
    }

    /**
     * 获取ExternalContactInfoImpl实例
     *
     * @param application application
     * @return ExternalContactInfoApi
     */
    public static synchronized ExternalContactInfoApi getInstance(Application application) {
        // Whether an instance is created or reused is decided by ApiInstanceCache.getApi;
        // synchronized only serializes concurrent callers of this method.
        return ApiInstanceCache.getInstance().getApi(ExternalContactInfoImpl.class, application, true);
    }

    @Override
    @CheckToken
    public Observable<Boolean> addExternalContact(ExternalContactInfoModel externalContactInfoModel) {
        // Observable.create runs its body once per subscription, so nothing is sent until someone
        // subscribes, and subscribing twice loads server info and POSTs the contact twice.
        return Observable.create(emitter -> waitContactRequestDepency(externalContactInfoModel, emitter));
    }

    @Override
    public Observable<Boolean> deleteExternalContact(String id) {
        // Wraps the single id in a one-element list, e.g. "abc" becomes ["abc"], so single and
        // batch deletes share the list path and its emptiness check.
        List<String> idList = new ArrayList<>();
        idList.add(id);
        return deleteExternalContact(idList);
    }

    @Override
    @CheckToken
    public Observable<Boolean> modifyExternalContact(ExternalContactInfoModel externalContactInfoModel) {
        // Lazy like the add path: the id check runs only at subscription time, inside
        // waitContactRequestDepencyModify.
        return Observable.create(emitter -> waitContactRequestDepencyModify(externalContactInfoModel, emitter));
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContact(String searchKey) {
        // Fixed first page of the personal query: offset 0 and limit 20.
        return queryExternalContact(0, 20, searchKey);
    }

    @Override
    @CheckToken
    public Observable<ExternalContactInfoModel> queryExternalContactById(String id) {
        // Each subscription issues a fresh GET for the id; no cached copy is consulted on this
        // path.
        return Observable.create(emitter -> sendQueryByIdRequest(id, emitter));
    }

    @CheckToken
    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContact(int offset, int pageSize, String searchKey) {
        // offset and pageSize are passed unchanged into the offset and limit query parameters,
        // with no range checks.
        return Observable.create(emitter -> sendQueryRequest(offset, pageSize, searchKey, emitter));
    }

    @CheckToken
    @Override
    public Observable<Boolean> deleteExternalContact(List<String> idList) {
        // The null or empty list check happens at subscription time, so an empty list still
        // returns an Observable, which then fails with CONTACT_NO_ID.
        return Observable.create(emitter -> waitContactRequestDepencyDelete(idList, emitter));
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> queryAllExternalContact() {
        // Issues a single request with offset 0, limit 500 and an empty search key and does not
        // page further, so the result holds only what the server returns for that one page.
        return queryExternalContact(0, 500, "");
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> queryCorpExternalContact(String searchKey) {
        // Same single 500-entry request as queryAllExternalContact, but sent to the corp-scoped
        // endpoint instead of the personal one.
        return queryCorpExternalContactPage(0, 500, searchKey);
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> queryAllCorpExternalContact() {
        return queryCorpExternalContactPage(0, 500, "");
    }

    @CheckToken
    public final Observable<List<ExternalContactInfoModel>> queryCorpExternalContactPage(int offset, int pageSize, String searchKey) {
        // The public corp wrappers above always pass offset 0 and limit 500; other callers can
        // page through this method directly.
        return Observable.create(emitter -> sendQueryCorpRequest(offset, pageSize, searchKey, emitter));
    }

    /**
     * Differs from sendQueryRequest only in the path, which has no personal- prefix, and the extra
     * searchScope=CORP parameter; the parsing, event posting and error mapping are the same.
     */
    private void sendQueryCorpRequest(int offset, int pageSize, String searchKey, ObservableEmitter<List<ExternalContactInfoModel>> emitter) throws Throwable {
        LoginServerInfo.loadServerInfo(application).subscribe(
                serverInfo -> {
                    // Locale.ENGLISH keeps the %d port in ASCII digits whatever the device locale,
                    // e.g. port 8443 is always written as 8443.
                    String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/external-contacts", serverInfo.getHost(), serverInfo.getPort());
                    HCLog.info(TAG, "[queryCorpExternalContact] start. offset:" + offset + " pageSize:" + pageSize);
                    DownloadRequestFactory.get(url).addHeader("X-Auth-Token", serverInfo.getToken())
                            .addParam("offset", offset).addParam("searchKey", searchKey).addParam("limit", pageSize).addParam("searchScope", "CORP").execute()
                            .subscribe(response -> {
                                // If the body is not a JSON object, or any JSON read in this
                                // consumer fails, RxJava's lambda subscriber passes the exception
                                // to the error consumer below, which forwards it to
                                // emitter.onError.
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("data")) {
                                    HCLog.info(TAG, "[queryCorpExternalContact] from server, count:" + jsonObject.getString("count"));
                                    List<ExternalContactInfoModel> usgContactList = new ArrayList<>();
                                    JSONArray usgArray = jsonObject.getJSONArray("data");
                                    // Each element of the data array becomes one model, so an
                                    // empty data array gives an empty list rather than an error.
                                    for (int i = 0; i < usgArray.length(); ++i) {
                                        ExternalContactInfoModel info = new ExternalContactInfoModel(usgArray.getJSONObject(i));
                                        usgContactList.add(info);
                                    }
                                    // The order comes from ExternalContactInfoModel's Comparable
                                    // implementation, so the list does not keep the server's
                                    // order.
                                    Collections.sort(usgContactList);
                                    // The code-0 ItemSelection is posted before the list is
                                    // emitted, so EventBus subscribers that receive events
                                    // synchronously run before the Observable's subscriber sees
                                    // the data.
                                    EventBus.getDefault().post(new ItemSelection(0));
                                    emitter.onNext(usgContactList);
                                } else {
                                    HCLog.info(TAG, "[queryCorpExternalContact] from server, has no data.");
                                    // A reply without a data key is reported as QUERY_NO_DATA,
                                    // which is a different outcome from an empty data array.
                                    emitter.onError(new BizException(Error.Contact_EXTERNAL_CONTACT_QUERY_NO_DATA));
                                }
                            }, throwable -> {
                                HCLog.error(TAG, "[queryCorpExternalContact] from server, Failure: " + throwable.toString());
                                // Only HttpStatusCodeException is remapped, using its status code
                                // and the x-request-id header value; any other throwable,
                                // including JSON errors from the success consumer, is forwarded as
                                // it is.
                                if (throwable instanceof HttpStatusCodeException) {
                                    HttpStatusCodeException httpException = (HttpStatusCodeException) throwable;
                                    emitter.onError(new ServerException(httpException.getStatusCode(), httpException.getResponseHeaders().get("x-request-id")));
                                } else {
                                    emitter.onError(throwable);
                                }
                            });
                }, (error) -> {
                    // If server info cannot be loaded, the method stops before any request is
                    // sent.
                    HCLog.error(TAG, "[queryCorpExternalContact] waitContactRequestDepency failed:" + error.toString());
                    emitter.onError(error);
                });
    }

    /**
     * This personal-contact paging is shared by queryExternalContact, queryAllExternalContact,
     * queryExternalContactByPhone and, through queryFirstPage, queryExternalContacts.
     */
    private void sendQueryRequest(int offset, int pageSize, String searchKey, ObservableEmitter<List<ExternalContactInfoModel>> emitter) throws Throwable {
        LoginServerInfo.loadServerInfo(application).subscribe(
                serverInfo -> {
                    String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/personal-external-contacts", serverInfo.getHost(), serverInfo.getPort());
                    // Unlike the corp query, this log line also records the search key.
                    HCLog.info(TAG, "[queryExternalContact] start. offset:" + offset + " pageSize:" + pageSize + " searchKey:" + searchKey);
                    DownloadRequestFactory.get(url).addHeader("X-Auth-Token", serverInfo.getToken())
                            .addParam("offset", offset).addParam("limit", pageSize).addParam("searchKey", searchKey)
                            .execute()
                            .subscribe(response -> {
                                JSONObject jsonObject = new JSONObject(response);
                                // Same parsing rules as the corp query: a missing data key fails,
                                // an empty array gives an empty list, and the model's sort sets
                                // the order.
                                if (jsonObject.has("data")) {
                                    HCLog.info(TAG, "[queryExternalContact] from server, count:" + jsonObject.getString("count"));
                                    List<ExternalContactInfoModel> usgContactList = new ArrayList<>();
                                    JSONArray usgArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < usgArray.length(); ++i) {
                                        ExternalContactInfoModel info = new ExternalContactInfoModel(usgArray.getJSONObject(i));
                                        usgContactList.add(info);
                                    }
                                    Collections.sort(usgContactList);
                                    // Posts the same code-0 ItemSelection as the corp query,
                                    // before the list is emitted.
                                    EventBus.getDefault().post(new ItemSelection(0));
                                    emitter.onNext(usgContactList);
                                } else {
                                    HCLog.info(TAG, "[queryExternalContact] from server, has no data.");
                                    emitter.onError(new BizException(Error.Contact_EXTERNAL_CONTACT_QUERY_NO_DATA));
                                }
                            }, throwable -> {
                                HCLog.error(TAG, "[queryExternalContact] from server, Failure: " + throwable.toString());
                                if (throwable instanceof HttpStatusCodeException) {
                                    HttpStatusCodeException httpException = (HttpStatusCodeException) throwable;
                                    emitter.onError(new ServerException(httpException.getStatusCode(), httpException.getResponseHeaders().get("x-request-id")));
                                } else {
                                    emitter.onError(throwable);
                                }
                            });
                }, (error) -> {
                    HCLog.error(TAG, "[queryExternalContact] waitContactRequestDepency failed:" + error.toString());
                    emitter.onError(error);
                });
    }

    private void sendQueryByIdRequest(String id, ObservableEmitter<ExternalContactInfoModel> emitter) throws Throwable {
        // TextUtils.isEmpty is true for both null and the empty string, so neither value reaches
        // the URL or triggers a server-info load.
        if (TextUtils.isEmpty(id)) {
            emitter.onError(new BizException(Error.Contact_EXTERNAL_CONTACT_NO_ID));
            return;
        }
        LoginServerInfo.loadServerInfo(application).subscribe(
                serverInfo -> {
                    // The id is joined to the format string by concatenation, without URL
                    // encoding, before host and port are filled in.
                    String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/personal-external-contacts/" + id, serverInfo.getHost(), serverInfo.getPort());
                    HCLog.info(TAG, "[queryExternalContactById] start.");
                    DownloadRequestFactory.get(url).addHeader("X-Auth-Token", serverInfo.getToken())
                            .execute()
                            .subscribe(response -> {
                                HCLog.info(TAG, "[queryExternalContactById] get response.");
                                JSONObject jsonObject = new JSONObject(response);
                                // The whole response object is parsed as one contact; unlike the
                                // list queries there is no data wrapper and no presence check.
                                emitter.onNext(new ExternalContactInfoModel(jsonObject));
                            }, throwable -> {
                                HCLog.error(TAG, "[queryExternalContactById] from server, Failure: " + throwable.toString());
                                if (throwable instanceof HttpStatusCodeException) {
                                    HttpStatusCodeException httpException = (HttpStatusCodeException) throwable;
                                    emitter.onError(new ServerException(httpException.getStatusCode(), httpException.getResponseHeaders().get("x-request-id")));
                                } else {
                                    emitter.onError(throwable);
                                }
                            });
                }, (error) -> {
                    HCLog.error(TAG, "[queryExternalContactById] waitContactRequestDepency failed:" + error.toString());
                    emitter.onError(error);
                });
    }

    private void waitContactRequestDepencyDelete(List<String> idList, ObservableEmitter<Boolean> emitter) throws Throwable {
        // Null and empty lists are rejected before server info is loaded, so no network call is
        // made for them.
        if (idList == null || idList.size() == 0) {
            emitter.onError(new BizException(Error.Contact_EXTERNAL_CONTACT_NO_ID));
            return;
        }
        LoginServerInfo.loadServerInfo(application).subscribe(
                serverInfo -> {
                    // Runs in the server-info success callback, so the request uses the host, port
                    // and token from that same load.
                    sendDeleteRequest(idList, emitter, serverInfo);
                }, (error) -> {
                    HCLog.error(TAG, "[deleteExternalContact] waitContactRequestDepency failed:" + error.toString());
                    emitter.onError(error);
                });

    }

    private void sendDeleteRequest(List<String> idList, ObservableEmitter<Boolean> emitter, LoginServerInfo serverInfo) throws Throwable {
        // Deletion is a POST to a /delete sub-path rather than an HTTP DELETE, and the ids travel
        // in the request body.
        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/personal-external-contacts/delete", serverInfo.getHost(), serverInfo.getPort());
        HCLog.info(TAG, "[deleteExternalContact] start.");
        // The body is a bare JSON array of id strings, e.g. ids a and b give ["a","b"].
        JSONArray jsonArray = new JSONArray();
        for (String id : idList) {
            jsonArray.put(id);
        }
        DownloadRequestFactory.post(url).addHeader("X-Auth-Token", serverInfo.getToken())
                .withJsonParams(jsonArray.toString())
                .execute()
                .subscribe(response -> {
                    // Local cleanup runs only after the server reports success; on a request
                    // failure neither the DB rows nor the cache are touched.
                    HCLog.info(TAG, "[deleteExternalContact] get response.");
                    // 删除DB数据
                    ExternalContactInfoDBImpl.getInstance(application).deleteExternalContact(idList).subscribe(
                            (deleteResult) -> {
                                HCLog.info(TAG, "[deleteExternalContact] delete db result:" + deleteResult);
                            },
                            (error) -> {
                                HCLog.error(TAG, "[deleteExternalContact] delete db failed:" + error.toString());
                            });
                    // 更改内存数据
                    ExternalContactsCache.getInstance(application).queryUsgContacts().subscribe(
                            (usgUsers) -> {
                                // Unlike the add and modify events, this code-3 ItemSelection
                                // carries the deleted id list, and it is posted only if the cache
                                // refresh succeeds.
                                ItemSelection event = new ItemSelection(3, idList);
                                EventBus.getDefault().post(event);
                            },
                            (error) -> {
                                HCLog.error(TAG, "[deleteExternalContact] load usg failed:" + error.toString());
                            });
                    // true is emitted as soon as the DB delete and cache refresh are subscribed,
                    // without waiting for either, and their failures are only logged, so they
                    // never change the result.
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.error(TAG, "[deleteExternalContact] Failure: " + throwable.toString());
                    if (throwable instanceof HttpStatusCodeException) {
                        HttpStatusCodeException httpException = (HttpStatusCodeException) throwable;
                        emitter.onError(new ServerException(httpException.getStatusCode(), httpException.getResponseHeaders().get("x-request-id")));
                    } else {
                        emitter.onError(throwable);
                    }
                });
    }

    /**
     * There is no input check here, so a null model fails only when sendAddRequest builds the body
     * from it.
     */
    private void waitContactRequestDepency(ExternalContactInfoModel model, ObservableEmitter<Boolean> emitter) throws Throwable {
        LoginServerInfo.loadServerInfo(application).subscribe(
                serverInfo -> {
                    sendAddRequest(model, emitter, serverInfo);
                }, (error) -> {
                    HCLog.error(TAG, "[saveExternalContact] waitContactRequestDepency failed:" + error.toString());
                    emitter.onError(error);
                });

    }

    private void sendAddRequest(ExternalContactInfoModel model, ObservableEmitter<Boolean> emitter, LoginServerInfo serverInfo) throws Throwable {
        // Add and modify send the same getJsonToAdd body; add POSTs it to the collection path,
        // while modify PUTs it to the item path.
        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/personal-external-contacts", serverInfo.getHost(), serverInfo.getPort());
        HCLog.info(TAG, "[saveExternalContact] start.");
        DownloadRequestFactory.post(url).addHeader("X-Auth-Token", serverInfo.getToken())
                .withJsonParams(model.getJsonToAdd().toString())
                .execute()
                .subscribe(response -> {
                    JSONObject jsonObject = new JSONObject(response);
                    HCLog.info(TAG, "[saveExternalContact] get response.");
                    // The reply must include an id, so a successful HTTP response without one is
                    // still reported as ADD_FAILED and the cache is not refreshed.
                    if (!jsonObject.has("id")) {
                        HCLog.error(TAG, "[saveExternalContact] missing id.");
                        emitter.onError(new BizException(Error.Contact_EXTERNAL_CONTACT_ADD_FAILED));
                        return;
                    }
                    // 更改内存数据
                    ExternalContactsCache.getInstance(application).queryUsgContacts().subscribe(
                            (usgUsers) -> {
                                // The result is emitted only after the cache refresh settles, and
                                // it is true whether the refresh succeeds or fails; only success
                                // also posts the code-1 event.
                                ItemSelection event = new ItemSelection(1);
                                EventBus.getDefault().post(event);
                                emitter.onNext(true);
                            },
                            (error) -> {
                                HCLog.error(TAG, "[saveExternalContact] load usg failed:" + error.toString());
                                emitter.onNext(true);
                            });
                    // This line runs as soon as the cache refresh is subscribed, which can be
                    // before the result is emitted.
                    HCLog.info(TAG, "[saveExternalContact] succeed.");
                }, throwable -> {
                    HCLog.error(TAG, "[saveExternalContact] failed: " + throwable.toString());
                    if (throwable instanceof HttpStatusCodeException) {
                        HttpStatusCodeException httpException = (HttpStatusCodeException) throwable;
                        emitter.onError(new ServerException(httpException.getStatusCode(), httpException.getResponseHeaders().get("x-request-id")));
                    } else {
                        emitter.onError(throwable);
                    }
                });
    }

    private void waitContactRequestDepencyModify(ExternalContactInfoModel model, ObservableEmitter<Boolean> emitter) throws Throwable {
        // Modify needs the id because it forms the last segment of the URL, so a null or empty id
        // fails without a request.
        if (TextUtils.isEmpty(model.getId())) {
            emitter.onError(new BizException(Error.Contact_EXTERNAL_CONTACT_NO_ID));
            return;
        }
        LoginServerInfo.loadServerInfo(application).subscribe(
                serverInfo -> {
                    sendModifyRequest(model, emitter, serverInfo);
                }, (error) -> {
                    HCLog.error(TAG, "[modifyExternalContact] waitContactRequestDepency failed:" + error.toString());
                    emitter.onError(error);
                });
    }

    private void sendModifyRequest(ExternalContactInfoModel model, ObservableEmitter<Boolean> emitter, LoginServerInfo serverInfo) throws Throwable {
        HCLog.info(TAG, "[modifyExternalContact] start.");
        // The id is appended to the item path by concatenation, and the call is a PUT carrying the
        // same JSON the add path sends.
        String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/personal-external-contacts/" + model.getId(), serverInfo.getHost(), serverInfo.getPort());
        DownloadRequestFactory.put(url).addHeader("X-Auth-Token", serverInfo.getToken())
                .withJsonParams(model.getJsonToAdd().toString())
                .execute()
                .subscribe(response -> {
                    HCLog.info(TAG, "[modifyExternalContact] get response.");
                    // 更改内存数据
                    ExternalContactsCache.getInstance(application).queryUsgContacts().subscribe(
                            (usgUsers) -> {
                                // Same pattern as add: the code-2 event is posted only when the
                                // cache refresh succeeds, and true is emitted in either case.
                                ItemSelection event = new ItemSelection(2);
                                EventBus.getDefault().post(event);
                                emitter.onNext(true);
                            },
                            (error) -> {
                                HCLog.error(TAG, "[modifyExternalContact] load usg failed:" + error.toString());
                                emitter.onNext(true);
                            });
                }, throwable -> {
                    HCLog.error(TAG, "[modifyExternalContact] Failure: " + throwable.toString());
                    if (throwable instanceof HttpStatusCodeException) {
                        HttpStatusCodeException httpException = (HttpStatusCodeException) throwable;
                        emitter.onError(new ServerException(httpException.getStatusCode(), httpException.getResponseHeaders().get("x-request-id")));
                    } else {
                        emitter.onError(throwable);
                    }
                });
    }

    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContactByPhone(String phone) {
        // Phone lookup reuses the generic searchKey parameter with the first 20-entry page; this
        // method applies no phone-specific filtering.
        return queryExternalContact(0, 20, phone);
    }

    /**
     * Results are only delivered through emitter.onNext; a failed query emits an empty list.
     *
     * @param searchKey searchKey
     */
    @SuppressLint("RxjavaEmitterDetector")
    @Override
    public Observable<List<ExternalContactInfoModel>> queryExternalContacts(String searchKey) {
        // The inner query is subscribed once per subscriber, so each subscription sends its own
        // first-page request.
        return Observable.create(emitter -> queryFirstPage(searchKey, emitter));
    }

    private void queryFirstPage(String searchKey, ObservableEmitter<List<ExternalContactInfoModel>> emitter) throws Throwable {
        // Because every error becomes an empty list, the QUERY_NO_DATA BizException from a reply
        // with no data key and any ServerException both reach subscribers as an empty list.
        queryExternalContact(0, 20, searchKey).subscribe(
                (contacts) -> {
                    emitter.onNext(contacts);
                },
                (error) -> {
                    HCLog.error(TAG, "[queryExternalContacts] waitContactRequestDepency failed:" + error.toString());
                    emitter.onNext(new ArrayList<>());
                });
    }

}
