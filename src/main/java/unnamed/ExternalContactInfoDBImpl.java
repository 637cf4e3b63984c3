/*
 * Stores, queries and deletes external contacts in a per-user private database through
 * TupPrivateDBApi, and returns each operation as an RxJava Observable. Every operation first gets
 * the current user UUID from LoginInfoCache, then opens a PrivateDbClient for that user with the
 * shared static application, and only then sends its request. Nothing runs until the returned
 * Observable is subscribed. toJson and parseContactInfo convert between ExternalContactInfoModel
 * and the database's JSON records. The emitters here call onNext or onError but never onComplete.
 */
package unnamed;

import com.huawei.cloudlink.tup.TupPrivateDBApi;
import android.app.Application;

import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExternalContactInfoDBImpl implements ExternalContactApi {
    public static final String TAG = ExternalContactInfoDBImpl.class.getSimpleName();
    /**
     * Static, so all instances share it: each constructor call replaces it, and every database
     * call uses the latest value.
     */
    public static Application application;

    /**
     * 构造函数
     *
     * @param app app
     */
    public ExternalContactInfoDBImpl(Application app) {
        application = app;
    }

    /**
     * getInstance
     *
     * @return ExternalContactApi
     */
    public static synchronized ExternalContactApi getInstance(Application app) {
        // Passes this class and app to ApiInstanceCache; synchronized so concurrent callers run
        // one at a time.
        return ApiInstanceCache.get().getService(ExternalContactInfoDBImpl.class, app, false);
    }

    @Override
    public Observable<Boolean> addExternalContacts(List<ExternalContactInfoModel> list) {
        // The list must be non-null, because its size is read here before anything is subscribed.
        HCLog.i(TAG, "[saveExternalContacts]: " + list.size());
        // The save starts only when the Observable is subscribed, and it runs again for each new
        // subscriber.
        return Observable.create(subscriber -> saveContacts(list, subscriber));
    }

    private void saveContacts(List<ExternalContactInfoModel> list, ObservableEmitter<Boolean> subscriber)
            throws Throwable {
        JSONArray arr = new JSONArray();
        for (ExternalContactInfoModel model : list) {
            arr.put(toJson(model));
        }
        // Wraps the records with their count. For example, two models give a two-element
        // _contactinfolist and _arraylen 2.
        JSONObject request = new JSONObject().put("_contactinfolist", arr).put("_arraylen", arr.length());
        LoginInfoCache.getInstance(application).getUserUuidObservable().flatMap(userUuid -> {
            TupPrivateDBApi client = PrivateDbClient.create(application, userUuid);
            return client.addContactList(request);
        }).subscribe(result -> {
            HCLog.i(TAG, "[saveExternalContacts] success.");
            subscriber.onNext(true);
        }, throwable -> {
            HCLog.e(TAG, "[saveExternalContacts] failed: " + throwable.toString());
            // A failed save is emitted as false, not through onError, so subscribers must check
            // the Boolean.
            subscriber.onNext(false);
        });

    }

    @Override
    public Observable<List<ExternalContactInfoModel>> queryAllExternalContact() {
        // Fixed flag and mode values, passed unchanged to queryContact.
        return queryContacts(49, "1");
    }

    public final Observable<List<ExternalContactInfoModel>> queryContacts(int flag, String queryMode) {
        HCLog.i(TAG, "[queryExternalContact] start. type:" + flag + " param:" + queryMode);
        return Observable.create(subscriber -> queryContact2(flag, queryMode, subscriber));
    }

    private void queryContact2(int flag, String queryMode, ObservableEmitter<List<ExternalContactInfoModel>> subscriber)
            throws Throwable {
        LoginInfoCache.getInstance(application).getUserUuidObservable().flatMap(userUuid -> {
            // 查询外部联系人
            TupPrivateDBApi client = PrivateDbClient.create(application, userUuid);
            return client.queryContact(flag, queryMode);
        }).subscribe(result -> {
            handleQueryResponse(subscriber, result);
        }, throwable -> {
            HCLog.e(TAG, "[queryExternalContact] " + throwable.toString());
            // Errors from the UUID lookup or from the client reach the subscriber as onError.
            subscriber.onError(throwable);
        });
    }

    private void handleQueryResponse(ObservableEmitter<List<ExternalContactInfoModel>> subscriber, TupResult result)
            throws Throwable {
        // A "reason" key marks a failed query, and its text becomes the error message.
        if (!result.has("reason")) {
            List<ExternalContactInfoModel> list = new ArrayList<>();
            JSONObject response = result.getParam();
            // If _retlen is zero or less, _contactinfolist is not read and an empty list is
            // emitted.
            if (response.getInt("_retlen") > 0) {
                JSONArray jsonArray = response.getJSONArray("_contactinfolist");
                for (int i = 0; i < jsonArray.length(); ++i) {
                    ExternalContactInfoModel contact = parseContactInfo((JSONObject) jsonArray.get(i));
                    list.add(contact);
                }
            }
            // Sorts by the model's natural order, which requires ExternalContactInfoModel to be
            // Comparable.
            Collections.sort(list);
            HCLog.i(TAG, "[queryExternalContact] succeed: " + list.size());
            subscriber.onNext(list);
        } else {
            HCLog.e(TAG, "[queryExternalContact] result: " + result.getString("reason"));
            subscriber.onError(new Throwable(result.getString("reason")));
        }
    }

    /**
     * Missing string fields become "". The type is read back from contactType, where toJson stores
     * the type text.
     */
    public final ExternalContactInfoModel parseContactInfo(JSONObject jsonObject) {
        ExternalContactInfoModel model = new ExternalContactInfoModel();
        model.setOtherNumber(jsonObject.optString("otherphone", ""));
        model.setPhone(jsonObject.optString("mobilephone", ""));
        model.setEmail(jsonObject.optString("email", ""));
        model.setCorpName(jsonObject.optString("corpname", ""));
        model.setDeptName(jsonObject.optString("deptname", ""));
        model.setId(jsonObject.optString("contactid", ""));
        model.setName(jsonObject.optString("name", ""));
        model.setType(jsonObject.optString("contactType", ""));
        model.setCustomNumber(jsonObject.optString("bindno"));
        try {
            // toJson writes timestamp as a decimal string. If the value is not numeric, only a log
            // line is written and the update time is left unset.
            model.setUpdateTime(Long.valueOf(jsonObject.optString("timestamp", "0")));
        } catch (NumberFormatException e) {
            HCLog.e(TAG, " NumberFormatException : " + e.toString());
        }
        // Every record parsed here is flagged as external, whatever the JSON holds.
        model.setExternalContact(true);
        return model;
    }

    public Observable<Boolean> deleteExternalContact(final String contactId) {
        // Deletes by contact id using flag 1. It emits true for each result and passes errors
        // through, so it never emits false.
        return Observable.create(subscriber -> emitDeleteResult(contactId, subscriber));
    }

    private void emitDeleteResult(String contactId, ObservableEmitter<Boolean> subscriber)
            throws Throwable {
        deleteContact(1, contactId).subscribe(reason -> subscriber.onNext(true), throwable -> subscriber.onError(throwable));
    }

    /**
     * flag and keyValue go unchanged to delContact. Each result's Integer code is emitted as it
     * is, without any check here.
     */
    public final Observable<Integer> deleteContact(int flag, String keyValue) {
        HCLog.i(TAG, "[deleteExternalContact] start. type:" + flag + " param:" + keyValue);
        return Observable.create(subscriber -> LoginInfoCache.getInstance(application).getUserUuidObservable().flatMap(userUuid -> {
            TupPrivateDBApi client = PrivateDbClient.create(application, userUuid);
            return client.delContact(flag, keyValue);
        }).subscribe(result -> {
            HCLog.i(TAG, "[deleteExternalContact] succeed.");
            subscriber.onNext(result.getResult());
        }, throwable -> {
            HCLog.e(TAG, "[deleteExternalContact] failed: " + throwable.toString());
            subscriber.onError(throwable);
        }));
    }

    @Override
    public Observable<Boolean> deleteExternalContact(List<String> list) {
        return Observable.create(subscriber -> emitDeleteAllResult(list, subscriber));
    }

    private void emitDeleteAllResult(List<String> list, ObservableEmitter<Boolean> subscriber) throws Throwable {
        // Emits the whole list once; flatMap then splits it into ids and starts one single-id
        // delete per id. buffer collects exactly list.size() results before it emits, so three ids
        // give one list of three Booleans. An error in any delete goes straight to onError.
        Observable.fromArray(list)
                .flatMap(Observable::fromIterable)
                .flatMap(this::deleteExternalContact)
                .buffer(list.size())
                .subscribe(result -> {
                    // Folds the buffered results, so any false makes the combined result false.
                    boolean isSuccess = true;
                    for (Boolean reason : result) {
                        if (!isSuccess || !reason) {
                            isSuccess = false;
                            break;
                        }
                    }
                    subscriber.onNext(isSuccess);
                }, throwable -> subscriber.onError(throwable));
    }

    public final JSONObject toJson(ExternalContactInfoModel model) throws JSONException {
        // Builds the full record the database expects: most fields are fixed blanks or zeros, and
        // null-like text becomes "". The type is written twice: externalType is 1 only for "CORP",
        // and contactType keeps the text, which is what parseContactInfo reads back. deptname is
        // copied into deptnamecn. address, title and country are written but not read back by
        // parseContactInfo.
        return new JSONObject().put("id", 0)
                .put("account", "")
                .put("address",
                        StringUtil.isNullOrNullText(model.getAddress()) ? "" : model.getAddress())
                .put("bindno", model.getCustomNumber())
                .put("contactid", model.getId())
                .put("corpname",
                        StringUtil.isNullOrNullText(model.getCorpName()) ? "" : model.getCorpName())
                .put("deptid", "")
                .put("deptname",
                        StringUtil.isNullOrNullText(model.getDeptName()) ? "" : model.getDeptName())
                .put("deptnamecn",
                        StringUtil.isNullOrNullText(model.getDeptName()) ? "" : model.getDeptName())
                .put("deptnameen", "")
                .put("desc", "")
                .put("email",
                        StringUtil.isNullOrNullText(model.getEmail()) ? "" : model.getEmail())
                .put("espacenumber", "")
                .put("etag", "")
                .put("exparam", "")
                .put("externalType",
                        "CORP".equals(model.getType()) ? 1 : 0)
                .put("fax", "")
                .put("foreignname", "")
                .put("gender", 0)
                .put("homephone", "")
                .put("imageid", "")
                .put("imagesynctime", "")
                .put("imno", "")
                .put("ipphone", "")
                .put("isExternalContact", 1)
                .put("isHardTerminal", 0)
                .put("isRestrictedUser", 0)
                .put("issecurity", 0)
                .put("mobileCountry", 0)
                .put("country", model.getCountry())
                .put("mobilephone", model.getPhone())
                .put("modifytime", "")
                .put("name", model.getName())
                .put("nativename", "")
                .put("nickname", "")
                .put("officephone", "")
                .put("officephone2", "")
                .put("officePhoneCountry", 0)
                .put("oldaccount", "")
                .put("otherphone", model.getOtherNumber())
                .put("otherphone2", "")
                .put("qpinyin", "")
                .put("shortphone", "")
                .put("showaccount", model.getName())
                .put("signature", "")
                .put("staffid", 0)
                .put("staffno", "")
                .put("timestamp", Long.toString(model.getUpdateTime()))
                .put("title", StringUtil.isNullOrNullText(model.getPosition())
                        ? "" : model.getPosition())
                .put("vmrid", "")
                .put("voip", "")
                .put("website", "")
                .put("isCollect", 1)
                .put("contactType", model.getType())
                .put("countryInfo", "")
                .put("deptIdList", "")
                .put("zip", "");
    }
}
