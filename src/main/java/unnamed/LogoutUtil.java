/*
 * Logs the user out in two stages. In-memory login state is cleared at once, then an RxJava chain
 * cancels auto-login, removes the avatar, refresh token and login record, closes the public
 * database, resets the private one and finally calls resetState. Each step starts only after the
 * previous one emits, so the order is fixed. An error at any step skips the remaining steps,
 * including resetState, and is only logged. logoutClearTmpData is a shorter path that calls only
 * the avatar and private-database helpers.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;

import com.huawei.cloudlink.db.DBConfig;
import com.huawei.hwmbiz.contact.cache.model.CorporateContactInfoModel;
import com.huawei.hwmfoundation.utils.FileUtil;
import com.huawei.hwmlogger.HCLog;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import org.json.JSONException;

/**
 * Logout the current account
 */
public class LogoutUtil {
    public static final String TAG = "LogoutUtil";

    public static void logoutAndClearData() {
        MyInfoCache instance = MyInfoCache.getInstance(AppContextHolder.getContext());
        CorporateContactInfoModel myInfoCached = instance.getMyInfoCached();
        // With no cached profile the account is empty, so deleteLoginRecord emits false and
        // resetPrivateDb deletes no per-account directories.
        logoutClearData(myInfoCached == null ? "" : myInfoCached.getAccount());
    }

    public static void logoutClearData(String account) {
        HCLog.info(TAG, " logoutClearData account : " + account);
        // Runs synchronously before the chain is built, so session, auto-login flag and cached
        // login data are cleared even if a later database step fails.
        clearLoginState();
        ApiRepository.getInstance(AppContextHolder.getContext()).queryAllLoginRecord()
                .flatMap(loginRecords -> {
                    HCLog.info(TAG, " logoutClearData queryAllLoginRecord done ");
                    return cancelAutoLogin(loginRecords);
                }).flatMap(aBoolean -> {
            HCLog.info(TAG, " logoutClearData cancelAutoLogin done result : " + aBoolean);
            return clearHeadPortrait(account);
        }).flatMap(integer -> {
            HCLog.info(TAG, " logoutClearData deleteHeadPortraitInfo done result : " + integer);
            // deleteRefreshToken does not use the count from clearHeadPortrait.
            return deleteRefreshToken(integer);
        }).flatMap(aBoolean -> {
            HCLog.info(TAG, " logoutClearData deleteRefreshToken done result : " + aBoolean);
            // uninitDatabase and resetPrivateDb declare JSONException. RxJava 3 functions may
            // throw checked exceptions, which reach the error handler below.
            return uninitDatabase();
        }).flatMap(tupResult -> {
            HCLog.info(TAG, " logoutClearData uninitSQLiteDB done result : " + tupResult);
            return deleteLoginRecord(account);
        }).flatMap(aBoolean -> {
            HCLog.info(TAG, " logoutClearData deleteLoginRecord done result : " + aBoolean);
            // Directories are deleted only if deleteLoginRecord returned true, which needs the
            // force flag and a non-empty account.
            return resetPrivateDb(account, aBoolean);
        }).subscribe(aBoolean -> {
            HCLog.info(TAG, " logoutClearData resetPrivateDBInit done result : " + aBoolean);
            // Runs only when the whole chain emitted; on error the force flag and sticky events
            // are left as they were.
            resetState();
        }, throwable -> HCLog.error(TAG, " logoutClearData error : " + throwable));
    }

    public static void logoutClearTmpData(String account) {
        HCLog.info(TAG, " logoutClearTmpData account : " + account);
        // The avatar file is deleted during this call, and the returned count Observable is
        // discarded.
        clearHeadPortrait(account);
        try {
            // Passing true deletes the account's user-data, avatar and session directories
            // whenever the account is non-empty, regardless of the force flag.
            resetPrivateDb(account, true);
        } catch (JSONException e) {
            HCLog.info(TAG, " logoutClearTmpData resetPrivateDBInit error ");
        }
    }

    public static Observable<Boolean> cancelAutoLogin(List<LoginRecord> list) {
        return ApiRepository.getInstance(AppContextHolder.getContext()).cancelAutoLogin(list);
    }

    public static void clearLoginState() {
        CertConfig.setSessionId(null);
        LoginStatusCache.setLoginData(null);
        LoginStatusCache.setAutoLogin(false);
        LoginStatusCache.setEnabled(true);
        PreferenceUtil.putBoolean("mjet_preferences", "is_auto_login", false, AppContextHolder.getContext().getApplicationContext());
        DynamicModelManager.getInstance().clear();
        UpgradeImpl.getInstance(AppContextHolder.getContext()).stopDownloadFile();
    }

    public static Observable<Boolean> deleteRefreshToken(Integer integer) {
        SysConfigDaoImpl sysConfigDao = SysConfigDaoImpl.getInstance(AppContextHolder.getContext());
        return sysConfigDao.deleteRefreshToken();
    }

    public static Observable<Boolean> unregisterPush() {
        // With no push API, or an unsupported one, emits true so that a chain can continue.
        if (CertConfig.getPushApi() != null && CertConfig.getPushApi().isSupport()) {
            return CertConfig.getPushApi().unRegisterPush();
        }
        return Observable.just(Boolean.valueOf(true));
    }

    public static Observable<Integer> clearHeadPortrait(String account) {
        String filePath = HeadPortraitInfoImpl.getInstance(AppContextHolder.getContext()).getAvatarPathSyn(account);
        // The file is removed when this method is called, before anything subscribes to the
        // returned Observable.
        FileUtil.deleteFile(filePath);
        LoginInfoCache mLoginInfoCache = LoginInfoCache.getInstance(AppContextHolder.getContext());

        // With no user UUID the database count is skipped and -1 is emitted instead.
        if (TextUtils.isEmpty(mLoginInfoCache.getUserUuid())) {
            return Observable.just(-1);
        }
        return HeadPortraitInfoDbImpl.getInstance(AppContextHolder.getContext()).observeCount(account);
    }

    public static Observable<Boolean> deleteLoginRecord(String account) {
        HCLog.info(TAG, " deleteLoginRecord issUserDelete : " + CertConfig.isForceFlag());
        // Records are deleted only for a forced logout with a known account. Otherwise false is
        // emitted, which also stops resetPrivateDb from deleting directories in logoutClearData.
        if (CertConfig.isForceFlag() && !TextUtils.isEmpty(account)) {
            HCLog.info(TAG, " deleteLoginRecord deleteLoginRecord ");
            return ApiRepository.getInstance(BizApiRegistry.getApplication()).deleteLoginRecord(account);
        } else {
            return Observable.just(Boolean.FALSE);
        }
    }

    public static Observable<TupResult> uninitDatabase() throws JSONException {
        // The held services are released before the database is closed; resetState drops them again
        // under the same condition, so lookups after the reset build fresh ones.
        if (CertConfig.isCallEnabled()) {
            ApiInstanceCache.getInstance().release();
        }
        return PublicDBImpl.create(AppContextHolder.getContext()).uninitSQliteDB();
    }

    public static void resetState() {
        // The force flag is one-shot: clearing it here means the next logout deletes records only
        // if the flag is set again.
        if (CertConfig.isForceFlag()) {
            CertConfig.setForceFlag(false);
        }
        EventBus.getDefault().removeAllStickyEvents();
        LoginStatusCache.resetLoginState();
        if (CertConfig.isCallEnabled()) {
            ApiInstanceCache.getInstance().release();
        }
        EventBus.getDefault().removeAllStickyEvents();
        // Posted last, after login state and sticky events are cleared, so EmptyHolder subscribers
        // see the reset state.
        EventBus.getDefault().post(new EmptyHolder());
    }

    public static Observable<Boolean> resetPrivateDb(String account, Boolean result) throws JSONException {
        if (result && !TextUtils.isEmpty(account)) {
            // Example: account u1 gives the database dir plus /UserData/u1, along with the avatar
            // and session storage paths with u1 appended.
            String userDataDir = DBConfig.getDatabaseDir(BizApiRegistry.getApplication()) + "/UserData/" + account;
            FileUtil.deleteFile(userDataDir);
            FileUtil.deleteFile(FileUtil.getAvatarStoragePath(BizApiRegistry.getApplication()) + account);
            FileUtil.deleteFile(FileUtil.getSessionFilesStoragePath(BizApiRegistry.getApplication()) + account);
        }
        return PrivateDbClient.create(AppContextHolder.getContext(), account).resetPrivateDBInit();
    }
}
