package unnamed;

import com.google.gson.reflect.TypeToken;

import android.text.TextUtils;

import com.huawei.cloudservice.mediasdk.common.util.ListUtils;
import com.huawei.cloudservice.mediaserviceui.conference.bean.BaseResponse;
import com.huawei.cloudservice.mediaserviceui.conference.bean.W3ContactV3;
import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUtils {
    public static final String TAG = "kj5";

    /**
     * selectedId is appended as given. The list is read from the "data" field, which must itself
     * hold JSON text; a blank result or a JSONException gives an empty, immutable list.
     */
    public static List<W3ContactV3> getContactsBySelectedId(String selectedId) {
        String action =
                "method://welink.contacts/getSelectedDataById?bundleName=welink.conference&selectedId=" + selectedId;
        if (!ServiceRegistry.getInstance().isInitialized()) {
            action += "&cloudType=public";
        }
        String result = (String) ConferenceJoiner.getInstance().openResource(action);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String response = jsonObject.optString("data");
                List<W3ContactV3> w3Contacts = (List<W3ContactV3>) JsonUtils.fromJson(response,
                        new TypeToken<List<W3ContactV3>>() {}.getType());
                return w3Contacts;
            } catch (JSONException err) {
                LogUI.logDebug(TAG, err.toString());
            }
        }
        return Collections.emptyList();
    }

    /**
     * Joins the IDs in order with commas and no trailing comma: ["a","b","c"] gives "a,b,c", a
     * single ID gives itself, and an empty list gives "".
     */
    public static String joinUserIds(List<String> uuidList) {
        if (ListUtils.isEmpty(uuidList)) {
            return "";
        }

        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < uuidList.size(); i++) {
            ids.append(uuidList.get(i));
            if (i < uuidList.size() - 1) {
                ids.append(',');
            }
        }
        return ids.toString();
    }

    /**
     * The lists are raw: uuidList must hold strings, and infoList receives W3ContactV3 items. The
     * latch is counted down on the empty-result return and after parsing, and the caller waits on
     * it.
     */
    public static void fetchUserDetail(List uuidList, CountDownLatch countDownLatch, List infoList) {
        StringBuilder action = new StringBuilder();
        if (ServiceRegistry.getInstance().isInitialized()) {
            action.append("method://welink.contacts/getUserDetailV2?bundleName=welink.wiseconference");
        } else {
            action.append("method://welink.contacts/getUserDetailV3?bundleName=welink.wiseconference");
        }

        String ids = joinUserIds(uuidList);
        action.append("&userIds=").append(ids);
        if (!ServiceRegistry.getInstance().isInitialized()) {
            action.append("&cloudType=public");
        }
        String result = (String) ConferenceJoiner.getInstance().openResource(action.toString());
        if (TextUtils.isEmpty(result)) {
            countDownLatch.countDown();
            LogUI.logWarning(TAG, "result is empty.");
            return;
        }

        // Unlike getContactsBySelectedId, the whole result is parsed as a BaseResponse wrapper and
        // the list is taken from its data; a null list adds nothing.
        BaseResponse<List<W3ContactV3>> baseResponse = (BaseResponse<List<W3ContactV3>>) JsonUtils.fromJson(result, new TypeToken<BaseResponse<List<W3ContactV3>>>() {}.getType());
        List<W3ContactV3> contactList = baseResponse.getData();
        if (null != contactList) {
            infoList.addAll(contactList);
        } else {
            LogUI.logDebug(TAG, "queryUserDetailById data is NULL");
        }
        countDownLatch.countDown();
    }

    public static List<W3ContactV3> queryUserDetailByIds(List<String> userIdList, int timeout) {
        if (userIdList == null || userIdList.size() == 0) {
            LogUI.logWarning(TAG, "[queryUserDetailByIdOrSips] invalid uuidList.");
            return new ArrayList<>();
        }
        LogUI.logWarning(TAG, "[queryUserDetailByIdOrSips] uuid count: " + userIdList.size());

        // Synchronized because the executor thread adds to this list while the calling thread may
        // copy it after a timeout.
        final List<W3ContactV3> resultList = Collections.synchronizedList(new ArrayList<>());
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        ServiceRegistry.getInstance().getTaskExecutor2().execute(() -> {
            fetchUserDetail(userIdList, countDownLatch, resultList);
        });

        try {
            // Returns when the worker counts down or after timeout seconds, whichever comes first;
            // for example, timeout 3 waits up to three seconds. Because fetchUserDetail adds
            // everything with one addAll, a timed-out call returns either nothing or the whole
            // batch.
            countDownLatch.await(timeout, TimeUnit.SECONDS);
        } catch (InterruptedException err) {
            LogUI.logDebug(TAG, "queryUserDetailById err:" + err.toString());
            countDownLatch.countDown();
        }

        // Copying under the list's own lock, which Collections.synchronizedList uses as its mutex,
        // gives a consistent snapshot that the caller may change freely.
        synchronized (resultList) {
            return new ArrayList<>(resultList);
        }
    }
}
