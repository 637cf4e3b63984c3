/*
 * Fetches a department tree and paged department member lists from the server over HTTPS and turns
 * the JSON replies into models. Each download first loads login server info for the application.
 * It drops the request when the native SDK reports the current user as anonymous, then sends a GET
 * with the token in a header on a worker scheduler. Replies go through parseDepartmentTree or
 * parseContactResponse and parseContactList and are emitted once, and HTTP status errors become
 * ServerException. The page size is one static value shared by every instance and read as each
 * request is built.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.cloudlink.http.wrapper.exception.HttpStatusCodeException;
import com.huawei.hwmbiz.aspect.CheckToken;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant;
import com.huawei.hwmbiz.contact.CorporateContactSearchConstant.CorporateContactSearchScope;
import com.huawei.hwmbiz.contact.api.DepartmentInfoApi;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactResponse;
import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepartmentInfoApiImpl implements DepartmentInfoApi {
    public static final String TAG = DepartmentInfoApiImpl.class.getSimpleName();

    /**
     * Static, so every instance and every pending request shares it, and setPageSize replaces it
     * for requests built afterwards. It is used both as the limit and as the stride of the offset.
     */
    public static int pageSize = 500;

    /**
     * Passed to LoginServerInfo.loadServerInfo to get the host, port and token for each request.
     */
    public Application application;

    public DepartmentInfoApiImpl(Application application) {
        this.application = application;
    }

    /**
     * Get DepartmentInfoApi instance
     *
     * @return DepartmentInfoApi
     */
    public static synchronized DepartmentInfoApi getInstance(Application application) {
        // Takes the instance from ApiInstanceCache instead of constructing one; synchronized, so
        // concurrent callers reach the cache one at a time.
        return ApiInstanceCache.getInstance().getApi(DepartmentInfoApiImpl.class, application, true);
    }

    @Override
    @CheckToken
    public Observable<List<DepartmentInfoModel>> downloadDepartmentInfo(String department) {
        HCLog.i(TAG, "[downloadDepartmentInfo] start.");
        // Nothing runs until subscription. If the filter drops the server info because the user is
        // anonymous, the emitter gets neither onNext nor onError. No path here calls onComplete,
        // so subscribers see at most one onNext or one onError.
        return Observable.create(emitter ->
                LoginServerInfo.loadServerInfo(application).filter(serverInfo -> {
                    boolean bool = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                    HCLog.i(TAG, "downloadDepartmentInfo getSelfIsAnonymous" + bool);
                    return !bool;
                }).subscribe(serverInfo -> {
                    HCLog.i(TAG, "[downloadDepartmentInfo] token: " + StringUtil.maskLongText(serverInfo.getToken()));
                    String host = serverInfo.getHost();
                    int port = serverInfo.getPort();
                    HCLog.d(TAG, "[downloadDepartmentInfo] host ." + host + "  port:" + port);
                    // The department code becomes the last path segment; a null or empty code
                    // leaves the path ending at departments/.
                    String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/departments/%s", host, port,
                            StringUtil.isNullOrEmptyText(department) ? "": department);
                    HCLog.i(TAG, "[downloadDepartmentInfo] url " + url);

                    // The token goes in the X-Auth-Token header and the request is scheduled on
                    // ThreadManager's sub-thread scheduler.
                    DownloadRequestFactory.get(url)
                            .addHeader("X-Auth-Token", serverInfo.getToken())
                            .scheduleOn(ThreadManager.getInstance().getSubThreadSchedule())
                            .execute()
                            .subscribe(response -> {
                                HCLog.i(TAG, "[downloadDepartmentInfo] from server, response.");

                                // A reply that is not a JSON object throws JSONException inside
                                // this consumer; RxJava routes it to the error consumer below,
                                // which forwards it unchanged.
                                JSONObject jsonObject = new JSONObject(response);
                                HCLog.i(TAG, "[downloadDepartmentInfo] from server, get valid response.");
                                // The whole reply is taken as the root department, with no parent,
                                // an empty parent code and an empty alias; the flattened tree is
                                // emitted once.
                                emitter.onNext(parseDepartmentTree(null, "", "", jsonObject));
                            }, throwable -> {
                                HCLog.e(TAG, "[downloadDepartmentInfo]: " + throwable.toString());
                                if (throwable instanceof HttpStatusCodeException) {
                                    HttpStatusCodeException ex = (HttpStatusCodeException) throwable;
                                    // HTTP status failures become ServerException carrying the
                                    // status code and the x-request-id response header.
                                    emitter.onError(new ServerException(ex.getStatusCode(), ex.getResponseHeaders().get("x-request-id")));
                                } else {
                                    emitter.onError(throwable);
                                }
                            });
                }, throwable -> {
                    // A failure to load the server info is forwarded as it is.
                    HCLog.e(TAG, "[downloadDepartmentInfo]: " + throwable.toString());
                    emitter.onError(throwable);
                }));
    }


    /**
     * Flattens one department object and its descendants into a pre-order list: this department
     * first, then each child's subtree in array order. For example, root A with childDepts [B, C],
     * where B has child D, yields [A, B, D, C]. Each child is parsed with this model as its
     * parent, this code as parentCode and this name as departmentAlias. deptModel is null at the
     * root.
     */
    public final List<DepartmentInfoModel> parseDepartmentTree(DepartmentInfoModel deptModel, String parentCode, String departmentAlias, JSONObject jsonObject) {
        List<DepartmentInfoModel> deptList = new ArrayList<>();

        DepartmentInfoModel currentDepartment = new DepartmentInfoModel();
        String deptCode = jsonObject.optString("deptCode", ("" != null) ? "" : "");
        String deptName = jsonObject.optString("deptName", ("" != null) ? "" : "");
        // An object missing deptCode or deptName yields an empty list, so that node and all its
        // descendants are left out of the result.
        if (TextUtils.isEmpty(deptCode) || TextUtils.isEmpty(deptName)) {
            return deptList;
        } else {
            currentDepartment.setDeptCode(deptCode);
            currentDepartment.setDeptName(jsonObject.optString("deptName", ("" != null) ? "" : ""));
            currentDepartment.setParentCode(StringUtil.isNullOrEmptyText(parentCode) ? "" : parentCode);
            currentDepartment.setDeptAlias(StringUtil.isNullOrEmptyText(departmentAlias) ? "" : departmentAlias);
            currentDepartment.setParent(deptModel);
            // Both flags default to true when their keys are absent.
            currentDepartment.setLeafNode(jsonObject.optBoolean("isLeafNode", true));
            currentDepartment.setSelfNode(jsonObject.optBoolean("isSelfNode", true));

            JSONArray childDeptJA = jsonObject.optJSONArray("childDepts");
            // With no childDepts array the department is returned alone, and its child codes and
            // attributes keep the model's defaults.
            if (childDeptJA == null) {
                deptList.add(currentDepartment);
                return deptList;
            }
            // The code list records every child with a non-empty deptCode, even one with an empty
            // name that the recursion below then drops. The name map holds code to name only when
            // both are non-empty. A repeated code keeps its last name in the map but appears each
            // time in the list.
            List<String> deptCodeList = new ArrayList<>();
            Map<String, String> deptNameMap = new HashMap<>();
            for (int i = 0; i < childDeptJA.length(); i++) {
                // An element that is not a JSON object is logged and skipped here, and again in
                // the recursion loop.
                try {
                    JSONObject children = childDeptJA.getJSONObject(i);
                    if (!children.optString("deptCode", "").equals("")) {
                        deptCodeList.add(children.optString("deptCode", ""));
                        if (!children.optString("deptName", "").equals("")) {
                            deptNameMap.put(children.optString("deptCode", ""), children.optString("deptName", ""));
                        }
                    }
                } catch (JSONException e) {
                    HCLog.e(TAG, "[parseDepartmentInfo] JSONException");
                }
            }
            currentDepartment.setChildDepts(deptCodeList);
            currentDepartment.setAttributes(deptNameMap);
            deptList.add(currentDepartment);

            // Recursion runs after the current department is added, so parents come before their
            // descendants; depth follows the JSON nesting with no limit.
            for (int j = 0; j < childDeptJA.length(); j++) {
                try {
                    deptList.addAll(parseDepartmentTree(currentDepartment, deptCode, deptName, childDeptJA.getJSONObject(j)));
                } catch (JSONException e) {
                    HCLog.e(TAG, "[parseDepartmentInfo] JSONException");
                }
            }
            return deptList;
        }
    }

    /**
     * Reads the data array and builds one CorporateContactInfoModel per element with its JSON
     * constructor. The list goes into the slot chosen by isQuerySubDept and searchScope, where ALL
     * and any other scope use the All slot. A missing or non-array data key leaves result
     * unchanged. Elements that fail to parse are skipped, so the list can be shorter than data.
     * Unboxing a null isQuerySubDept or switching on a null searchScope throws
     * NullPointerException.
     */
    public final CorpContactResult parseContactList(JSONObject jsonObject, Boolean isQuerySubDept,
                                               CorporateContactSearchConstant.CorporateContactSearchScope searchScope, CorpContactResult result) {
        JSONArray dataJsonArray = null;
        try {
            dataJsonArray = jsonObject.getJSONArray("data");
        } catch (JSONException e) {
            HCLog.e(TAG, " JSONException error ");
        }
        if (dataJsonArray != null) {
            List<CorporateContactInfoModel> contactList = new ArrayList<>();
            for (int j = 0; j < dataJsonArray.length(); j++) {
                CorporateContactInfoModel corpContactInfoModel = null;
                try {
                    corpContactInfoModel = new CorporateContactInfoModel(dataJsonArray.getJSONObject(j));
                } catch (JSONException e) {
                    HCLog.e(TAG, " JSONException error ");
                }
                if (corpContactInfoModel != null) {
                    contactList.add(corpContactInfoModel);
                }
            }
            HCLog.i(TAG, "[downloadDepartmentContactInfo] from server, get valid response, contact count: "
                    + contactList.size());
            if (isQuerySubDept) {
                switch (searchScope) {
                    case NORMAL_USER:
                        result.setSubNormalUserList(contactList);
                        break;
                    case HARD_TERMINAL:
                        result.setSubHardTerminalList(contactList);
                        break;
                    case ALL:
                    default:
                        result.setSubAllList(contactList);
                        break;
                }
            } else {
                switch (searchScope) {
                    case NORMAL_USER:
                        result.setNormalUserList(contactList);
                        break;
                    case HARD_TERMINAL:
                        result.setHardTerminalList(contactList);
                        break;
                    case ALL:
                    default:
                        result.setAllList(contactList);
                        break;
                }
            }
        }
        return result;
    }

    @Override
    public Observable<CorpContactResult> downloadDepartmentContactInfo(String departmentCode, int pageNo) {
        HCLog.i(TAG, "[downloadDepartmentContactInfo] start, departmentCode: "
                + departmentCode + ", pageNo: " + pageNo);
        // Queries sub-departments too, with scope ALL; results and errors pass through from the
        // four-argument overload.
        return Observable.create(emitter ->
                downloadDepartmentContactInfo(departmentCode, true, pageNo, CorporateContactSearchConstant.CorporateContactSearchScope.ALL)
                        .subscribe(emitter::onNext, throwable -> {
                            HCLog.e(TAG, "[downloadDepartmentContactInfo] Failed: " + throwable.toString());
                            emitter.onError(throwable);
                        }));
    }

    @Override
    public Observable<CorpContactResult> downloadDepartmentContactInfo(String departmentCode, int pageNo, CorporateContactSearchConstant.CorporateContactSearchScope searchScope) {
        HCLog.i(TAG, "[downloadDepartmentContactInfo] start, departmentCode: "
                + departmentCode + ", pageNo: " + pageNo);
        // Same, but with the caller's scope; sub-departments are always included.
        return Observable.create(emitter ->
                downloadDepartmentContactInfo(departmentCode, true, pageNo, searchScope)
                        .subscribe(emitter::onNext, throwable -> {
                            HCLog.e(TAG, "[downloadDepartmentContactInfo] Failed: " + throwable.toString());
                            emitter.onError(throwable);
                        }));
    }

    /**
     * Uses scope ALL and the caller's choice of sub-department query.
     */
    @Override
    public Observable<CorpContactResult> downloadDepartmentContactInfo(String departmentCode, Boolean isQuerySubDept, int pageNo) {
        // Errors from this overload are logged and forwarded to onError.
        return Observable.create(emitter ->
                downloadDepartmentContactInfo(departmentCode, isQuerySubDept, pageNo, CorporateContactSearchConstant.CorporateContactSearchScope.ALL)
                        .subscribe(emitter::onNext, throwable -> {
                            HCLog.e(TAG, throwable.toString());
                            emitter.onError(throwable);
                        }));
    }

    /**
     * Builds a result for departmentCode holding the reply's count (0 when absent) and a list made
     * through CorporateContactResponse, both stored in the slot chosen as in parseContactList.
     * When count is 0 that list is returned as built. Otherwise parseContactList reads the same
     * data array again and replaces that slot's list with models from the
     * CorporateContactInfoModel JSON constructor, while the count stays.
     */
    public final CorpContactResult parseContactResponse(JSONObject jsonObject, String departmentCode, Boolean isQuerySubDept, CorporateContactSearchConstant.CorporateContactSearchScope searchScope) {
        CorpContactResult result = new CorpContactResult();
        result.setDeptCode(departmentCode);
        // count is taken from the reply as it is and is not checked against the number of data
        // elements.
        int count = jsonObject.optInt("count", 0);
        HCLog.i(TAG, "[downloadDepartmentContactInfo] from server, get valid response, count: " + count);

        JSONArray dataJsonArray = null;
        try {
            dataJsonArray = jsonObject.getJSONArray("data");
        } catch (JSONException e) {
            HCLog.e(TAG, " JSONException error");
        }
        List<CorporateContactInfoModel> contactList = new ArrayList<>();
        if (dataJsonArray != null) {
            for (int j = 0; j < dataJsonArray.length(); j++) {
                CorporateContactInfoModel corporateContactInfoModel = null;
                try {
                    CorporateContactResponse corporateContactResponse = new CorporateContactResponse(dataJsonArray.getJSONObject(j));
                    corporateContactInfoModel = corporateContactResponse.toCorporateContactInfoModel();
                } catch (JSONException e) {
                    HCLog.e(TAG, " JSONException error");
                }
                if (corporateContactInfoModel != null) {
                    contactList.add(corporateContactInfoModel);
                }
            }
        }
        HCLog.i(TAG, "[downloadDepartmentContactInfo] from server, get valid response, contact count: "
                + contactList.size());
        if (isQuerySubDept) {
            switch (searchScope) {
                case NORMAL_USER:
                    result.setSubNormalUserCount(count);
                    result.setSubNormalUserList(contactList);
                    break;
                case HARD_TERMINAL:
                    result.setSubHardTerminalCount(count);
                    result.setSubHardTerminalList(contactList);
                    break;
                case ALL:
                default:
                    result.setSubAllCount(count);
                    result.setSubAllList(contactList);
                    break;
            }
        } else {
            switch (searchScope) {
                case NORMAL_USER:
                    result.setNormalUserCount(count);
                    result.setNormalUserList(contactList);
                    break;
                case HARD_TERMINAL:
                    result.setHardTerminalCount(count);
                    result.setHardTerminalList(contactList);
                    break;
                case ALL:
                default:
                    result.setAllCount(count);
                    result.setAllList(contactList);
                    break;
            }
        }
        if (count == 0) {
            return result;
        } else {
            return  parseContactList(jsonObject,isQuerySubDept,searchScope,result);
        }

    }

    /**
     * Requests one page of department members. pageNo is 1-based and the offset is (pageNo - 1) *
     * pageSize, so pageNo 3 with pageSize 500 asks for offset 1000 and limit 500, and pageNo 1
     * starts at 0. pageSize is read when the server info arrives, so a setPageSize made before
     * then applies to this request.
     */
    @Override
    @CheckToken
    public Observable<CorpContactResult> downloadDepartmentContactInfo(String departmentCode, Boolean isQuerySubDept, int pageNo, CorporateContactSearchConstant.CorporateContactSearchScope searchScope) {
        HCLog.i(TAG, "[downloadDepartmentContactInfo] start, departmentCode: "
                + departmentCode + ", pageNo: " + pageNo + ", pageSize: " + pageSize);
        // As with the department download, an anonymous user gets no emission at all, and a
        // JSONException thrown while handling the reply reaches the error consumer.
        return Observable.create(emitter -> LoginServerInfo.loadServerInfo(application)
                .filter(serverInfo -> {
                    boolean bool = NativeSDK.getConfStateApi().getSelfIsAnonymous();
                    HCLog.i(TAG, "downloadDepartmentContactInfo getSelfIsAnonymous" + bool);
                    return !bool;
                })
                .subscribe(serverInfo -> {
            HCLog.i(TAG, "[downloadDepartmentContactInfo] token: " + StringUtil.maskLongText(serverInfo.getToken()));
            String host = serverInfo.getHost();
            int port = serverInfo.getPort();
            HCLog.d(TAG, "[downloadDepartmentContactInfo] host ." + host + "  port:" + port);
            String url = String.format(Locale.ENGLISH, "https://%s:%d/v1/usg/abs/users", host, port);
            HCLog.i(TAG, "[downloadDepartmentContactInfo] url " + url);

            // searchKey is always sent empty; searchScope is sent as its getDescribe() text and
            // querySubDept as the Boolean value.
            DownloadRequestFactory.get(url)
                    .addHeader("X-Auth-Token", serverInfo.getToken())
                    .addParam("offset", (pageNo - 1) * pageSize)
                    .addParam("limit", pageSize)
                    .addParam("searchKey", "")
                    .addParam("deptCode", departmentCode)
                    .addParam("querySubDept", isQuerySubDept)
                    .addParam("searchScope", searchScope.getDescribe())
                    .scheduleOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .execute()
                    .subscribe(response -> emitContactInfoResponse(emitter, departmentCode, isQuerySubDept, searchScope, response),
                            throwable -> {
                        HCLog.e(TAG, "[downloadDepartmentContactInfo] Failed: " + throwable.toString());
                        if (throwable instanceof HttpStatusCodeException) {
                            HttpStatusCodeException ex = (HttpStatusCodeException) throwable;
                            // Same ServerException mapping as the department download.
                            emitter.onError(new ServerException(ex.getStatusCode(), ex.getResponseHeaders().get("x-request-id")));
                        } else {
                            emitter.onError(throwable);
                        }
                    });
        }, throwable -> {
            HCLog.e(TAG, "[downloadDepartmentContactInfo]: " + throwable.toString());
            emitter.onError(throwable);
        })
        );
    }

    /**
     * Parses the raw reply and emits one result; a declared JSONException propagates into the
     * calling consumer, and from there to the error path as an unmapped error.
     */
    private void emitContactInfoResponse(ObservableEmitter emitter, String departmentCode,
                                         Boolean isQuerySubDept, CorporateContactSearchConstant.CorporateContactSearchScope searchScope, String response) throws org.json.JSONException {
        JSONObject jsonObject = new JSONObject(response);
        HCLog.i(TAG, "[downloadDepartmentContactInfo] from server, get valid response.");
        emitter.onNext(parseContactResponse(jsonObject, departmentCode, isQuerySubDept, searchScope));
    }

    /**
     * get page size
     *
     * @return int
     */
    @Override
    public Observable<Integer> getPageSize() {
        // Emits the static page size current at subscription time and never completes.
        return Observable.create(emitter -> emitter.onNext(pageSize));
    }

    /**
     * set page size
     *
     * @param pageSize int
     * @return boolean
     */
    @Override
    public Observable<Boolean> setPageSize(final int pageSize) {
        // The assignment happens only when the returned Observable is subscribed, and then it
        // applies to every instance. Any int is accepted, including zero or negative values, which
        // feed straight into offset and limit. It emits true and never completes.
        return Observable.create(emitter -> {
            DepartmentInfoApiImpl.pageSize = pageSize;
            emitter.onNext(true);
        });
    }
}
