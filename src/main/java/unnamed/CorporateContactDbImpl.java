/*
 * Reads and writes corporate contact records in a per-user private database as RxJava Observables.
 * Each call takes the current user uuid from LoginInfoCache, opens a PrivateDbClient for it and
 * sends a query, add or delete request built from a numeric type and a string value, getting a
 * TupResult back. handleQueryResponse and parseContact turn query replies into
 * CorporateContactInfoModel lists, while toJson builds the records that saves send. Most public
 * methods wrap this in Observable.create, so nothing runs before subscription, and pass on one
 * result or an error without calling onComplete.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;
import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorporateContactDbImpl implements CorporateContactApi {
    public static final String LOG_TAG = "CorporateContactInfoDBImpl";

    /**
     * Static, so every instance shares one Application and each new instance overwrites it; all
     * database calls read it when they are subscribed.
     */
    public static Application application;

    public CorporateContactDbImpl(Application application) {
        CorporateContactDbImpl.application = application;
    }

    /**
     * Hands out the instance kept by ApiInstanceCache for this class and application; synchronized
     * on the class so concurrent callers go through the cache one at a time.
     */
    public static synchronized CorporateContactApi getInstance(Application application) {
        return ApiInstanceCache.getInstance().getService(CorporateContactDbImpl.class, application, false);
    }

    @Override
    public Observable<Integer> countContacts() {
        // Yields the integer result of a delContact request with type 49 and value "1", as
        // deleteContactInfo reports it.
        return deleteContactInfo(49, "1");
    }

    @Override
    public Observable<CorporateContactInfoModel> getContactByPhone(String account) {
        HCLog.info(LOG_TAG, "[queryCorporateContactInfoByUuid] start. uuid:" + StringUtil.maskByLength(account));
        return Observable.create(emitter -> queryByUuidRemote(account, emitter));
    }

    /**
     * Runs query type 40 with the given uuid and emits the first row, or an empty model for an
     * empty list; errors, including the one handleQueryResponse raises when _retlen is 0, reach
     * the emitter as onError.
     */
    private void queryByUuidRemote(String uuid, ObservableEmitter<CorporateContactInfoModel> emitter) throws Throwable {
        queryContacts(40, uuid).subscribe(contactList -> {
            HCLog.info(LOG_TAG, "[queryCorporateContactInfoByUuid] succeed: " + contactList.size());
            if (contactList.size() > 0) {
                emitter.onNext(contactList.get(0));
            } else {
                emitter.onNext(new CorporateContactInfoModel());
            }
        }, throwable -> {
            HCLog.error(LOG_TAG, "[queryCorporateContactInfoByUuid] " + throwable.toString());
            emitter.onError(throwable);
        });
    }

    @Override
    public Observable<Boolean> saveContact(CorporateContactInfoModel contact) {
        // A null contact completes at once without emitting, unlike updateContacts, which emits
        // false for a null list.
        if (contact == null) {
            return Observable.empty();
        }
        HCLog.info(LOG_TAG, "[saveCorporateContactInfo]: " + StringUtil.maskByLength(contact.getAccount()));
        return Observable.create(emitter -> saveContactRemote(contact, emitter));
    }

    private void saveContactRemote(CorporateContactInfoModel contact, ObservableEmitter<Boolean> emitter) throws Throwable {
        // The add runs only after the user uuid resolves, because the PrivateDbClient is created
        // per user.
        LoginInfoCache.getInstance(application).getUserUuidObservable()
                .flatMap(userUuid -> addContactRemote(contact, userUuid))
                .subscribe(tupResultParam -> {
                    // A reply carrying a reason key is a rejection and becomes onError with that
                    // text, while a thrown error only yields false. Success posts a
                    // ContactChangedEvent on the default EventBus before emitting true.
                    if (!tupResultParam.has("reason")) {
                        HCLog.info(LOG_TAG, "[saveCorporateContactInfo] result: succeed.");
                        EventBus.getDefault().post(new ContactChangedEvent());
                        emitter.onNext(true);
                    } else {
                        HCLog.warning(LOG_TAG, "[saveCorporateContactInfo] result: "
                                + tupResultParam.getString("reason"));
                        emitter.onError(new Throwable(tupResultParam.getString("reason")));
                    }
                }, throwable -> {
                    HCLog.error(LOG_TAG, "[saveCorporateContactInfo] failed: " + throwable.toString());
                    emitter.onNext(false);
                });
    }

    @Override
    public Observable<List<CorporateContactInfoModel>> getContactsByName(String key) {
        HCLog.info(LOG_TAG, "[queryCorporateContactInfoByKey] start.");
        return Observable.create(emitter -> queryByKeyRemote(key, emitter));
    }

    private void queryByKeyRemote(String key, ObservableEmitter<List<CorporateContactInfoModel>> emitter) throws Throwable {
        queryContacts(41, UrlUtils.decodeUrl(key, "utf-8")).subscribe(contactList -> {
            HCLog.info(LOG_TAG, "[queryCorporateContactInfoByKey] succeed: " + contactList.size());
            // Only a non-empty list is emitted; a search with no matches fails in
            // handleQueryResponse on a zero _retlen, and the error handler below turns that, like
            // any failure, into an empty list, so failures reach subscribers as an empty list
            // rather than onError.
            if (contactList.size() > 0) {
                emitter.onNext(contactList);
            }
        }, throwable -> {
            HCLog.error(LOG_TAG, "[queryCorporateContactInfoByKey] " + throwable.toString());
            emitter.onNext(new ArrayList<>());
        });
    }

    @Override
    public Observable<List<CorporateContactInfoModel>> getContactsByIds(List<String> idList) {
        // Ids are joined with commas, so ["a", "b"] becomes "a,b" for query type 3; with no create
        // wrapper, a zero _retlen or a reason reply reaches the caller directly as onError.
        return queryContacts(3, TextUtils.join(",", idList));
    }

    @Override
    public Observable<CorporateContactInfoModel> getContactByAccount(String account) {
        HCLog.info(LOG_TAG, "[queryCorporateContactInfoByContactId] start.");
        return Observable.create(emitter -> queryByContactIdRemote(account, emitter));
    }

    private void queryByContactIdRemote(String account, ObservableEmitter<CorporateContactInfoModel> emitter) throws Throwable {
        // Same pattern as queryByUuidRemote but with query type 1: the first row, an empty model
        // for an empty list, and onError for failures.
        queryContacts(1, account).subscribe(contactList -> {
            HCLog.info(LOG_TAG, "[queryCorporateContactInfoByContactId] succeed: " + contactList.size());
            if (contactList.size() > 0) {
                emitter.onNext(contactList.get(0));
            } else {
                emitter.onNext(new CorporateContactInfoModel());
            }
        }, throwable -> {
            HCLog.error(LOG_TAG, "[queryCorporateContactInfoByContactId] " + throwable.toString());
            emitter.onError(throwable);
        });
    }

    @Override
    public Observable<List<CorporateContactInfoModel>> getAllContacts() {
        // Uses query type 40 with an empty value, the same type that searchContacts and
        // getContactByPhone send with a uuid.
        return queryContacts(40, "");
    }

    @Override
    public Observable<List<CorporateContactInfoModel>> searchContacts(String uuid) {
        HCLog.info(LOG_TAG, "[queryAllCorporateContactInfoByUuid] start. uuid:" + StringUtil.maskByLength(uuid));
        return Observable.create(emitter -> queryAllByUuidRemote(uuid, emitter));
    }

    private void queryAllByUuidRemote(String uuid, ObservableEmitter<List<CorporateContactInfoModel>> emitter) throws Throwable {
        // Emits the whole list from query type 40; a zero _retlen makes the query fail, so no
        // matches surface as onError here rather than as the empty list below.
        queryContacts(40, uuid).subscribe(contactList -> {
            HCLog.info(LOG_TAG, "[queryAllCorporateContactInfoByUuid] succeed: " + contactList.size());
            if (contactList.size() > 0) {
                emitter.onNext(contactList);
            } else {
                emitter.onNext(new ArrayList<>());
            }
        }, throwable -> {
            HCLog.error(LOG_TAG, "[queryAllCorporateContactInfoByUuid] " + throwable.toString());
            emitter.onError(throwable);
        });
    }

    @Override
    public Observable<Boolean> updateContacts(List<CorporateContactInfoModel> contactList) {
        if (contactList == null) {
            return Observable.just(false);
        }
        HCLog.info(LOG_TAG, "[saveCorporateContactInfo] list: " + contactList.size());
        return Observable.create(emitter -> saveContactListRemote(contactList, emitter));
    }

    private void saveContactListRemote(List<CorporateContactInfoModel> contactList, ObservableEmitter<Boolean> emitter) throws Throwable {
        // All contacts go into one JSONArray sent in a single addContactList call, with _arraylen
        // holding the count; for example, three contacts give an array of three records and
        // _arraylen 3.
        JSONArray jsonArray = new JSONArray();
        for (CorporateContactInfoModel corporateContact : contactList) {
            jsonArray.put(toJson(corporateContact));
        }

        JSONObject jsonObject = new JSONObject().put("_contactinfolist", jsonArray)
                .put("_arraylen", jsonArray.length());
        LoginInfoCache.getInstance(application).getUserUuidObservable()
                .flatMap(userUuid -> PrivateDbClient
                        .create(application, userUuid)
                        .addContactList(jsonObject))
                .subscribe(tupResultParam -> {
                    HCLog.info(LOG_TAG, "[saveCorporateContactInfo] list: succeed.");
                    emitter.onNext(true);
                }, throwable -> {
                    HCLog.error(LOG_TAG, "[saveCorporateContactInfo] list: failed: " + throwable.toString());
                    emitter.onNext(false);
                });
    }

    @Override
    public Observable<Integer> getContactTotal() {
        return deleteContactInfo(40, "");
    }

    @Override
    public Observable<Boolean> deleteContact(@NonNull String uuid) {
        HCLog.info(LOG_TAG, "[deleteCorporateContactFriend] start.");
        new ArrayList<>().add(uuid);
        // Unlinks rather than erases: it finds the rows for uuid, deletes the first one that has a
        // contact id, then writes it back with the contact id and collected flag cleared.
        return Observable.create(emitter -> deleteFriendRemote(uuid, emitter));
    }

    private void deleteFriendRemote(String uuid, ObservableEmitter<Boolean> emitter) throws Throwable {
        // A failed search, including a uuid with no rows, emits false; a successful search hands
        // its list on to deleteContactsFromList.
        searchContacts(uuid)
                .subscribe(contactList -> deleteContactsFromList(emitter, contactList), throwable -> {
                    HCLog.error(LOG_TAG, "deleteCorporateContactFriend failed " + throwable);
                    emitter.onNext(false);
                });
    }

    // Only the first contact that carries a contact id is unlinked.
    private void deleteContactsFromList(ObservableEmitter<Boolean> emitter, List<CorporateContactInfoModel> contactList) throws Throwable {
        // A null list, or a list in which no contact has a contact id, ends without emitting any
        // value.
        if (contactList == null) {
            return;
        }
        for (CorporateContactInfoModel contact : contactList) {
            if (TextUtils.isEmpty(contact.getContactId())) {
                continue;
            }
            // The delete uses the numeric row id from parseContact, not the contact id; for
            // example, id 7 is sent as "7" with delete type 0, and the result feeds
            // clearContactAndSave.
            deleteContactByContactId(contact.getId() + "")
                    .flatMap(result -> clearContactAndSave(contact, result))
                    .subscribe(result -> emitter.onNext(result), (e) -> {
                        emitter.onNext(false);
                    });
            break;
        }
    }

    private ObservableSource<Boolean> clearContactAndSave(CorporateContactInfoModel contact, Integer result) throws Throwable {
        // Only a delete result of exactly 1 leads to the re-save, through saveContact, of the
        // model with contact id "" and collected false; its true or false is emitted, and its
        // error also ends as false through the handler in deleteContactsFromList. Any other result
        // gives false with nothing written.
        if (result == 1) {
            contact.setContactId("");
            contact.setCollected(false);
            return saveContact(contact);
        }
        return Observable.just(false);
    }

    public Observable<Integer> deleteContactByContactId(String contactId) {
        return deleteContactInfo(0, contactId);
    }

    /**
     * Shared by every delete: it resolves the user uuid, sends delContact with the given type and
     * value and emits TupResult.getResult(); failures pass through as onError.
     */
    public final Observable<Integer> deleteContactInfo(int type, String value) {
        HCLog.info(LOG_TAG, "[deleteCorporateContactInfo] start.");
        return Observable.create(emitter -> LoginInfoCache.getInstance(application)
                .getUserUuidObservable()
                .flatMap(userUuid -> PrivateDbClient.create(application, userUuid)
                        .delContact(type, value))
                .subscribe(tupResultParam -> {
                    HCLog.info(LOG_TAG, "[deleteCorporateContactInfo] succeed.");
                    emitter.onNext(tupResultParam.getResult());
                }, throwable -> {
                    HCLog.error(LOG_TAG, "[deleteCorporateContactInfo] failed: " + throwable.toString());
                    emitter.onError(throwable);
                }));
    }

    /**
     * Common query path for every lookup above; the returned Observable emits one parsed list or
     * an error.
     */
    public final Observable<List<CorporateContactInfoModel>> queryContacts(int type, String value) {
        HCLog.info(LOG_TAG, "[queryCorporateContactInfo] type: " + type);
        return Observable.create(emitter -> queryContactRemote(type, value, emitter));
    }

    private void queryContactRemote(int type, String value, ObservableEmitter<List<CorporateContactInfoModel>> emitter) throws Throwable {
        LoginInfoCache.getInstance(application)
                .getUserUuidObservable()
                .flatMap(userUuid -> PrivateDbClient.create(application, userUuid)
                        .queryContact(type, value))
                .subscribe(tupResultParam -> handleQueryResponse(emitter, tupResultParam), throwable -> {
                    HCLog.error(LOG_TAG, "[queryCorporateContactInfo] " + throwable.toString());
                    emitter.onError(throwable);
                });
    }

    private void handleQueryResponse(ObservableEmitter<List<CorporateContactInfoModel>> emitter, TupResult tupResultParam) throws Throwable {
        // A reason key marks a rejected request and becomes onError with that text.
        if (!tupResultParam.has("reason")) {
            List<CorporateContactInfoModel> contactList = new ArrayList<>();
            JSONObject resultParam = tupResultParam.getParam();
            // getInt throws JSONException when _retlen is missing; because this runs inside the
            // subscriber in queryContactRemote, RxJava routes it to that subscriber's error
            // handler, which forwards it as onError. A zero _retlen is treated as a failure, not
            // as an empty result.
            if (resultParam.getInt("_retlen") > 0) {
                JSONArray array = resultParam.getJSONArray("_contactinfolist");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSONObject holding every key that parseContact reads
                    // with get, or one bad row fails the whole query.
                    contactList.add(parseContact((JSONObject) array.get(i)));
                }
                HCLog.info(LOG_TAG, "[queryCorporateContactInfo] succeed: " + contactList.size());
                emitter.onNext(contactList);
            } else {
                HCLog.info(LOG_TAG, "[queryCorporateContactInfo] failed: tupResultParam _retLen <= 0");
                emitter.onError(new Throwable("tupResultParam _retLen <= 0"));
            }
        } else {
            HCLog.error(LOG_TAG, "[queryCorporateContactInfo] result: " + tupResultParam.getString("reason"));
            emitter.onError(new Throwable(tupResultParam.getString("reason")));
        }
    }

    /**
     * The single record is sent wrapped under _contactinfo, whereas updateContacts sends a list
     * under _contactinfolist.
     */
    private ObservableSource<TupResult> addContactRemote(CorporateContactInfoModel contact, String userUuid) throws Throwable {
        return PrivateDbClient
                .create(application, userUuid)
                .addContact(new JSONObject().put("_contactinfo", toJson(contact)));
    }

    /**
     * bindno falls back to the office phone when the bind number is empty, so bind number "" with
     * office phone "123" gives "123", while officephone itself is written as "". Keys the model
     * does not hold are written as fixed "" or 0, and booleans become 1 or 0, which parseContact
     * reads back by comparing with 1. A null model value drops its key, because JSONObject.put
     * removes the mapping for null, and parseContact then throws on any such key it reads with
     * get.
     */
    public final JSONObject toJson(CorporateContactInfoModel corporateContact) throws JSONException {
        return new JSONObject().put("account", corporateContact.getAccount())
                .put("address", corporateContact.getAddress())
                .put("bindno", TextUtils.isEmpty(corporateContact.getBindNum()) ?
                        corporateContact.getOfficePhone() : corporateContact.getBindNum())
                .put("corpname", corporateContact.getCorpName())
                .put("deptid", "")
                .put("deptname", corporateContact.getDeptName())
                .put("deptnamecn", corporateContact.getDeptNameCn())
                .put("deptnameen", corporateContact.getDeptNameEn())
                .put("deptFullName", corporateContact.getDeptFullName())
                .put("desc", corporateContact.getDescription())
                .put("email", corporateContact.getEmail())
                .put("espacenumber", "")
                .put("etag", "")
                .put("exparam", "")
                .put("externalType", corporateContact.getExternalType())
                .put("fax", "")
                .put("foreignname", corporateContact.getEnglishName())
                .put("gender", 0)
                .put("homephone", "")
                .put("imageid", "")
                .put("imagesynctime", "")
                .put("imno", "")
                .put("ipphone", "")
                .put("isExternalContact", corporateContact.isExternalContact() ? 1 : 0)
                .put("isHardTerminal", corporateContact.getHardTerminal())
                .put("isRestrictedUser", corporateContact.getIsRestrictedUser())
                .put("issecurity", 0)
                .put("mobileCountry", 0)
                .put("mobilephone", corporateContact.getMobile())
                .put("modifytime", "")
                .put("name", corporateContact.getName())
                .put("nativename", "")
                .put("nickname", "")
                .put("officephone", "")
                .put("officePhoneCountry", 0)
                .put("oldaccount", "")
                .put("otherphone", "")
                .put("otherphone2", "")
                .put("qpinyin", corporateContact.getPinYin())
                .put("shortphone", "")
                .put("showaccount", corporateContact.getShowAccount())
                .put("signature", corporateContact.getSignature())
                .put("staffid", 0)
                .put("staffno", "")
                .put("timestamp", corporateContact.getTimeStamp())
                .put("title", corporateContact.getTitle())
                .put("vmrid", corporateContact.getVmrId())
                .put("contactid", corporateContact.getContactId())
                .put("voip", "")
                .put("website", "")
                .put("zip", "")
                .put("isCollect", corporateContact.isCollected() ? 1 : 0)
                .put("deptIdList", corporateContact.getDeptCodes() == null ? "" : corporateContact.getDeptCodes().toString())
                .put("contactType", corporateContact.getType())
                .put("countryInfo", "")
                .put("externalType", corporateContact.getExternalType());
    }

    public final CorporateContactInfoModel parseContact(JSONObject jsonObject) throws JSONException {
        boolean collected = true;
        CorporateContactInfoModel corporateContact = new CorporateContactInfoModel();
        // Keys read with getString or getInt must be present or a JSONException aborts the parse;
        // address, officephone, isCollect, deptIdList and contactType use opt variants and default
        // to "" or 0.
        corporateContact.setAccount(jsonObject.getString("account"));
        corporateContact.setAddress(jsonObject.optString("address"));
        corporateContact.setBindNum(jsonObject.getString("bindno"));
        corporateContact.setCorpName(jsonObject.getString("corpname"));
        corporateContact.setDeptName(jsonObject.getString("deptname"));
        corporateContact.setDeptNameCn(jsonObject.getString("deptnamecn"));
        corporateContact.setDeptNameEn(jsonObject.getString("deptnameen"));
        corporateContact.setDeptFullName(jsonObject.getString("deptFullName"));
        corporateContact.setDescription(jsonObject.getString("desc"));
        corporateContact.setEmail(jsonObject.getString("email"));
        corporateContact.setEnglishName(jsonObject.getString("foreignname"));
        corporateContact.setHardTerminal(jsonObject.getInt("isHardTerminal"));
        corporateContact.setIsRestrictedUser(jsonObject.getInt("isRestrictedUser"));
        corporateContact.setMobile(jsonObject.getString("mobilephone"));
        corporateContact.setName(jsonObject.getString("name"));
        corporateContact.setOfficePhone(jsonObject.optString("officephone"));
        corporateContact.setPinYin(jsonObject.getString("qpinyin"));
        corporateContact.setShortPhone(jsonObject.getString("shortphone"));
        corporateContact.setShowAccount(jsonObject.getString("showaccount"));
        corporateContact.setSignature(jsonObject.getString("signature"));
        corporateContact.setTimeStamp(jsonObject.getString("timestamp"));
        corporateContact.setTitle(jsonObject.getString("title"));
        corporateContact.setVmrId(jsonObject.getString("vmrid"));
        corporateContact.setContactId(jsonObject.getString("contactid"));
        corporateContact.setExternalContact(jsonObject.getInt("isExternalContact") == 1);
        corporateContact.setExternalType(jsonObject.getInt("externalType"));
        // toJson writes no id key, so this value comes only from records read back; it is the id
        // that deleteContactsFromList uses for deletes.
        corporateContact.setId(jsonObject.getInt("id"));
        // Only an isCollect of exactly 1 keeps collected true; a missing key gives optInt 0, so
        // false.
        if (jsonObject.optInt("isCollect") != 1) {
            collected = false;
        }
        corporateContact.setCollected(collected);
        // deptIdList round-trips through its text: toJson stores getDeptCodes().toString(), for
        // example ["d1","d2"], and this rebuilds the JSONArray; an empty string leaves the dept
        // codes unset, and text that is not an array throws JSONException.
        if (!TextUtils.isEmpty(jsonObject.optString("deptIdList"))) {
            corporateContact.setDeptCodes(new JSONArray(jsonObject.optString("deptIdList")));
        }
        corporateContact.setType(jsonObject.optString("contactType"));
        return corporateContact;
    }
}
