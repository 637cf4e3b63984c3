/*
 * Keeps a short most-recent-first history of nicknames as a JSON list in preferences. There is one
 * store per logged-in user, picked by uuid, and another for anonymous use, plus a static current
 * nickname and length checks. Saving moves or inserts the name at the front, trims the list to
 * five, writes it back and updates the current nickname. Deleting removes one entry and rewrites
 * the same store. The user store is chosen from the native SDK's login state at each call, so user
 * saves and deletes write nothing when no login state is available. saveNickNameToDB is a separate
 * path that hands the name to SysConfigDaoImpl and only logs the outcome.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.model.result.LoginStateInfo;

import java.util.ArrayList;
import java.util.List;

public class NickNameUtil {
    public static final String TAG;

    // current nick name
    public static String currentNickName;

    /**
     * Limit checkName applies when isVoipOnly is false; VOIP_MAX_LENGTH applies when it is true.
     */
    public static final int MAX_LENGTH = 64;

    public static final int VOIP_MAX_LENGTH = 32;

    static {
        TAG = "CheckNickNameUtil";
    }

    /**
     *
     * delete nick name record
     * @param nickName nick name
     * @param isAnonymousRecord whether the record is an anonymous one
     */
    public static void deleteNickNameRecord(String nickName, boolean isAnonymousRecord) {
        if (TextUtils.isEmpty(nickName)) {
            HCLog.error(TAG, "doDeleteNickNameRecord nickname is empty");
            return;
        }
        // The anonymous flag picks both the list read here and the preference file written below.
        List<String> nickNameList = isAnonymousRecord ? getAnonymousNickNameList() : getNickNameList();
        if (nickNameList == null || nickNameList.isEmpty()) {
            HCLog.error(TAG, "doDeleteNickNameRecord nickNameList is empty");
            return;
        }
        // Removing a name that is absent leaves the list unchanged, but it is still written back.
        nickNameList.remove(nickName);
        String temp = JsonUtils.toJson(nickNameList);
        if (isAnonymousRecord) {
            PreferenceUtil.putString("mjet_preferences", "saved nick names", temp,
                    AppContextHolder.getContext());
            return;
        }
        // Login state is read again for the uuid that names the user's preference file; without it
        // the changed list is never written.
        LoginStateInfo nick = NativeSDK.getLoginApi().getLoginStateInfo();
        if (nick == null) {
            HCLog.error(TAG, "doDeleteNickNameRecord loginStateInfo is null");
            return;
        }
        PreferenceUtil.putString("mjet_preferences" + nick.getUuid(), "saved nick names", temp,
                AppContextHolder.getContext());
    }

    /**
     *
     * save nick name record
     * @param nickname nicke name
     */
    public static void saveNickNameRecord(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            HCLog.error(TAG, "doSaveNickNameRecord nickname is empty");
            return;
        }
        List<String> nickNameList = getNickNameList();
        LoginStateInfo loginStateInfo = NativeSDK.getLoginApi().getLoginStateInfo();
        // Without login state the name is dropped with no log line, unlike the empty-name case.
        if (loginStateInfo == null) {
            return;
        }
        String uuid = loginStateInfo.getUuid();
        saveNickNameList(nickNameList, nickname, uuid);
    }

    /**
     *
     * save anonymous nick name record
     * @param nickname nick name
     */
    public static void saveNickNameRecordAnonymous(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            HCLog.error(TAG, "doSaveNickNameRecordAnonymous nickname is empty");
            return;
        }
        List<String> nickNameList = getAnonymousNickNameList();
        // Needs no login state, unlike saveNickNameRecord.
        saveNickNameList(nickNameList, nickname, "");
    }

    public static void saveNickNameList(List<String> nickNameList, String nickname, String uuid) {
        if (nickNameList == null) {
            nickNameList = new ArrayList<>();
        }
        // The size is taken before the duplicate is removed, so a full list that already holds the
        // name still goes through the trimming branch. Example: with five names including it,
        // removal leaves four, subList(0, 4) keeps all four, and the name goes first, giving five.
        int index = nickNameList.size();
        if (nickNameList.contains(nickname)) {
            nickNameList.remove(nickname);
        }
        // max save 5 nickname
        final int maxSaveNumber = 5;
        if (index < maxSaveNumber) {
            nickNameList.add(0, nickname);
        } else {
            final int subIndex = maxSaveNumber - 1;
            // subList is a view, so the insert below goes through it. With five names not
            // including the new one, the last and oldest is dropped, and a longer list is also cut
            // back to five.
            nickNameList = nickNameList.subList(0, subIndex);
            nickNameList.add(0, nickname);
        }

        String temp = JsonUtils.toJson(nickNameList);
        PreferenceUtil.putString("mjet_preferences" + uuid, "saved nick names", temp,
                AppContextHolder.getContext());
        // Every save that reaches here also becomes the current nickname.
        setCurrentNickName(nickname);
    }

    public static List<String> getNickNameList() {
        LoginStateInfo loginStateInfo = NativeSDK.getLoginApi().getLoginStateInfo();
        String uuid = loginStateInfo != null ? loginStateInfo.getUuid() : "";
        uuid = TextUtils.isEmpty(uuid) ? "" : uuid;
        String temp = PreferenceUtil.getString("mjet_preferences" + uuid,
                "saved nick names", "", AppContextHolder.getContext());
        // Callers in this class treat a null result as an empty history.
        return JsonUtils.fromJson(temp, List.class);
    }

    /**
     *
     * get anonymous nick name list
     * @return list of string
     */
    public static List<String> getAnonymousNickNameList() {
        String temp = PreferenceUtil.getString("mjet_preferences", "saved nick names",
                "", AppContextHolder.getContext());
        return JsonUtils.fromJson(temp, List.class);
    }

    public static void saveNickNameToDB(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            HCLog.error(TAG, "saveNicnKaneToDB return nickName empty");
            return;
        }
        // The result is only logged; callers get no signal of success or failure.
        SysConfigDaoImpl.getInstance(AppContextHolder.getContext()).saveNickName(nickName)
                .subscribe(
                        result -> HCLog.debug(TAG, "saveNickName result:" + result),
                        throwable -> HCLog.error(TAG, "doSaveNickNameRecord saveNickName "
                                + throwable.toString())
                );
    }

    /**
     * Longest nickname, in characters, a conference accepts.
     */
    public static int getMaxLength() {
        return MAX_LENGTH;
    }

    /**
     * Longest nickname, in characters, for a VoIP-only join, which has a shorter limit.
     */
    public static int getVoipMaxLength() {
        return VOIP_MAX_LENGTH;
    }

    /**
     * A name passes when it is not blank and fits the limit that applies.
     */
    public static boolean checkName(String name, boolean isVoipOnly) {
        if (name == null || TextUtils.isEmpty(name.trim())) {
            return false;
        }
        // length() counts UTF-16 units, so a character outside the Basic Multilingual Plane counts
        // as two. Example: a 40-unit name passes with isVoipOnly false (limit 64) and fails with
        // it true (limit 32).
        return name.length() <= (isVoipOnly ? getVoipMaxLength() : getMaxLength());
    }

    public static String getCurrentNickName() {
        // Null until saveNickNameList or setCurrentNickName assigns it.
        return currentNickName;
    }

    public static void setCurrentNickName(String currentNickName) {
        NickNameUtil.currentNickName = currentNickName;
    }
}
