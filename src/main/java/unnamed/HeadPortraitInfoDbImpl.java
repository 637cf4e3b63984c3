/*
 * Reads and writes per-user avatar tag rows through a PrivateDbClient opened for the logged-in
 * user's UUID, each call wrapped in Observable.create so nothing runs until subscription. Every
 * method first gets the UUID from LoginInfoCache, then flatMaps into an add, query or delete call.
 * The query path also checks the avatar directory on disk and deletes the row when no image file
 * exists. The static app set in getInstance is shared by all methods. None of the emitters here
 * call onComplete.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

import org.json.JSONObject;

/**
 * HeadPortraitInfo DbManager impl.
 *
 */
public class HeadPortraitInfoDbImpl implements ObservableApi {
    public static final String TAG = "HeadPortraitInfoDBImpl";

    /**
     * Read by every observe method, so getInstance must have run first or a null Application is
     * passed on.
     */
    public static Application app;

    /**
     * Overwrites app on every call, even when ApiInstanceCache already holds the service.
     */
    public static synchronized ObservableApi getInstance(Application application) {
        app = application;
        return ApiInstanceCache.getInstance().getService(HeadPortraitInfoDbImpl.class, false);
    }

    @Override
    public Observable<Boolean> observeFlag(final ClientSession clientSession) {
        HCLog.i(TAG, "[saveHeadPortraitInfo] " + StringUtil.maskByLength(clientSession.getClientId()));

        // Database failures and stream errors both become a FALSE value instead of onError, so
        // subscribers of observeFlag only ever see Booleans.
        return Observable.create(e -> {
            LoginInfoCache.getInstance(app).getUserUuidObservable().flatMap(
                    uuid -> PrivateDbClient.create(app, uuid)
                            .addAvatarTag(clientSession.getClientId(), clientSession.getRoomId(),
                                    clientSession.getAccountId(),
                            clientSession.getTenantId())).subscribe(jsonObject -> {
                // A result of zero or below counts as failure, and only then is the reason field
                // read.
                if (jsonObject.getInt("result") <= 0) {
                    HCLog.w(TAG, "[saveHeadPortraitInfo] failed: " + jsonObject.getString("reason"));
                    e.onNext(Boolean.FALSE);
                    return;
                }

                HCLog.i(TAG, "[saveHeadPortraitInfo] succeed.");
                e.onNext(Boolean.TRUE);
            }, throwable -> {
                HCLog.e(TAG, "[saveHeadPortraitInfo] failed: " + throwable.toString());
                e.onNext(Boolean.FALSE);
            });
        });
    }

    @Override
    public Observable<ClientSession> observeInfo(final String clientId) {
        HCLog.d(TAG, "[queryHeadPortraitInfo] " + StringUtil.maskByLength(clientId));

        // One-element array so the UUID seen inside the flatMap lambda can reach
        // handleQueryResult, since a lambda cannot assign a captured local; it is shared by every
        // subscription to the returned Observable.
        final String[] userUuid = new String[1];
        return Observable.create(e -> {
            startQuery(userUuid, clientId, e);
        });
    }

    /**
     * Unlike observeFlag, errors from the UUID lookup or the query reach subscribers through
     * onError.
     */
    private void startQuery(String[] userUuid, final String clientId, ObservableEmitter<ClientSession> e) throws Throwable {
        LoginInfoCache.getInstance(app).getUserUuidObservable().flatMap(
                uuid -> {
            userUuid[0] = uuid;
            return PrivateDbClient.create(app, uuid)
                    .queryAvatarTag(1, clientId);
        }).subscribe(tupResult -> {
            handleQueryResult(clientId, userUuid, e, tupResult);
        }, throwable -> {
            HCLog.e(TAG, "[queryHeadPortraitInfo] failed: " + throwable.toString());
            e.onError(throwable);
        });
    }

    /**
     * Emits a ClientSession in every branch; only clientId is set unless exactly one row matches
     * and an avatar file exists on disk.
     */
    private void handleQueryResult(final String clientId, String[] userUuid, ObservableEmitter<ClientSession> e, TupResult tupResult) throws Throwable {
        ClientSession clientSession = new ClientSession();
        clientSession.setClientId(clientId);
        JSONObject resultParam = tupResult.getParam();
        // _retlen is the number of matching rows; both 0 and more than 1 leave the session holding
        // only the requested clientId.
        if (resultParam.getInt("_retlen") == 0) {
            HCLog.i(TAG, "[queryHeadPortraitInfo] failed: No Result.");
        } else if (resultParam.getInt("_retlen") > 1) {
            //should not be here.
            HCLog.w(TAG, "[queryHeadPortraitInfo] failed: reduplicated Result: "
                    + resultParam.getInt("_retlen"));
        } else {
            // Candidates are avatarDir/uuid/clientId with .png, .jpg and .jpeg; the first that
            // exists, in that order, is stored as the device id.
            String userHeadPortraitPngName = AvatarDirectory.avatarDir + "/" + userUuid[0]
                    + "/" + clientId + ".png";
            String userHeadPortraitJpgName = AvatarDirectory.avatarDir + "/" + userUuid[0]
                    + "/" + clientId + ".jpg";
            String userHeadPortraitJpegName = AvatarDirectory.avatarDir + "/" + userUuid[0]
                    + "/" + clientId + ".jpeg";
            if ((new File(userHeadPortraitPngName)).exists()) {
                clientSession.setDeviceId(userHeadPortraitPngName);
            } else if ((new File(userHeadPortraitJpgName)).exists()) {
                clientSession.setDeviceId(userHeadPortraitJpgName);
            } else if ((new File(userHeadPortraitJpegName)).exists()) {
                clientSession.setDeviceId(userHeadPortraitJpegName);
            }

            // The row's account replaces clientId and the three etags fill the tenant, account and
            // room fields, in that mapping.
            if (!TextUtils.isEmpty(clientSession.getDeviceId())) {
                HCLog.i(TAG, "[queryHeadPortraitInfo] succeed.");
                JSONObject jsonObject = (JSONObject) resultParam.getJSONArray("_avatartaglist").get(0);
                clientSession.setClientId(jsonObject.getString("account"));
                clientSession.setTenantId(jsonObject.getString("etag_large"));
                clientSession.setAccountId(jsonObject.getString("etag_medium"));
                clientSession.setRoomId(jsonObject.getString("etag_small"));
            } else {
                HCLog.i(TAG, "[queryHeadPortraitInfo] headportrait not exist: "
                        + StringUtil.maskByLength(clientId));

                // A matching row with no image file is deleted; the delete result is only logged,
                // and the session is still emitted below without waiting for it.
                observeCount(clientId).subscribe(deleteRow -> {
                    HCLog.i(TAG, "deleteHeadPortraitInfo");
                }, throwable -> {
                    HCLog.e(TAG, throwable.toString());
                }
                );
            }
        }
        e.onNext(clientSession);
    }

    @Override
    public Observable<Integer> observeCount(String clientId) {
        HCLog.i(TAG, "[deleteHeadPortraitInfo] " + StringUtil.maskByLength(clientId));

        return Observable.create(e -> {
            LoginInfoCache.getInstance(app).getUserUuidObservable().flatMap(
                    uuid -> PrivateDbClient.create(app, uuid)
                            .delAvatarTag(1, clientId)).subscribe(tupResult -> {
                HCLog.i(TAG, "[deleteHeadPortraitInfo] succeed.");

                // The TupResult result code is emitted as the deleted-row count.
                int deleteRow = tupResult.getResult();
                e.onNext(Integer.valueOf(deleteRow));
            }, throwable -> {
                HCLog.e(TAG, "[deleteHeadPortraitInfo] failed: " + throwable.toString());
                e.onError(throwable);
            });
        });
    }
}
