/*
 * Holds a list of conference name/ID pairs and converts it to and from JSON. Reading from a
 * TupResult prefers the user configuration list and falls back to the system one. Within a list,
 * the first entry with non-null strkey and strvalue decides the result, and its strvalue is parsed
 * as a JSON array of conferences when the key is confInfoList. toJSONArray writes the same
 * confName/confId shape back. JSON failures on the TupResult path yield an empty model whose list
 * is null.
 */
package com.huawei.hwmconf.sdk.dao.model;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseModel;
import unnamed.JsonUtils;
import unnamed.TupResult;

/***
 * 会议列表信息数据model
 */

public class ConfListDaoModel extends BaseModel {
    public final static String TAG = "ConfListDaoModel";

    /**
     * This is null until a non-empty confInfoList is parsed or a list is set, so readers must
     * handle null as well as empty.
     */
    public List<ConfInfoDaoModel> confInfoDaoModels;

    @Override
    public String toString() {
        return "ConfListDaoModel{" +
                "confInfoDaoModels=" + confInfoDaoModels +
                '}';
    }

    public static ConfListDaoModel newInstance(TupResult tupResult) {
        try {
            // A missing _retlen makes getInt throw JSONException, which is caught below and also
            // gives an empty model.
            if (tupResult == null || tupResult.getParam() == null ||
                    tupResult.getParam().getInt("_retlen") == 0) {
                return new ConfListDaoModel();
            }
            if (!tupResult.getParam().isNull("_userconfiglist") &&
                    tupResult.getParam().getJSONArray("_userconfiglist") != null &&
                    tupResult.getParam().getJSONArray("_userconfiglist").length() > 0) {
                // User configuration wins whenever its array is present and non-empty; the system
                // list is read only otherwise.
                return ConfListDaoModel.newInstance(tupResult.getParam().getJSONArray("_userconfiglist"));
            }
            // 用户配置为空时使用系统配置
            if (!tupResult.getParam().isNull("_sysconfiglist") &&
                    tupResult.getParam().getJSONArray("_sysconfiglist") != null &&
                    tupResult.getParam().getJSONArray("_sysconfiglist").length() > 0) {
                return ConfListDaoModel.newInstance(tupResult.getParam().getJSONArray("_sysconfiglist"));
            }
        } catch (JSONException e) {
            HCLog.error(TAG, "ConfListDaoModel newInstance ");
        }

        return new ConfListDaoModel();
    }

    public JSONArray toJSONArray() {
        JSONArray array = new JSONArray();
        if (confInfoDaoModels != null) {
            for (int i = 0; i < confInfoDaoModels.size(); i++) {
                try {
                    // org.json drops a key whose value is null, so an entry with a null name or ID
                    // is written without that key.
                    array.put(new JSONObject()
                        .put("confName", confInfoDaoModels.get(i).getConfName())
                        .put("confId", confInfoDaoModels.get(i).getConfId()));
                } catch (JSONException e) {
                    // A failing entry is logged and skipped, and the rest of the list is still
                    // written.
                    HCLog.error(TAG, " toJSONArray err ");
                }
            }
        }
        return array;
    }

    /**
     * Throws JSONException if an element is not a JSON object; the TupResult overload catches it.
     */
    public static ConfListDaoModel newInstance(JSONArray userconfiglist) throws JSONException {
        ConfListDaoModel confListDaoModel = new ConfListDaoModel();
        if (userconfiglist == null || userconfiglist.length() <= 0) {
            return confListDaoModel;
        }
        for (int i = 0; i < userconfiglist.length(); i++) {
            JSONObject userConfObj = userconfiglist.getJSONObject(i);
            if (userConfObj == null) {
                continue;
            }
            boolean hasKey = userConfObj.has("strkey") && !userConfObj.isNull("strkey");
            boolean hasValue = userConfObj.has("strvalue") && !userConfObj.isNull("strvalue");
            if (hasKey && hasValue) {
                // Returns on the first usable entry even if its key is not confInfoList, so later
                // entries are never examined.
                return getConfListDaoModel(confListDaoModel, userConfObj.getString("strkey"),
                    userConfObj.getString("strvalue"));
            }
        }
        return confListDaoModel;
    }

    public static ConfListDaoModel getConfListDaoModel(ConfListDaoModel confListDaoModel, String strKey,
        String strValue) throws JSONException {
        // Any other key leaves the model unchanged.
        if (strKey.equals("confInfoList")) {
            JSONArray confList = new JSONArray(strValue);
            // An empty array leaves the existing list as it was, which is null for a fresh model.
            // For example, strvalue [{"confName":"A","confId":"1"}] yields one entry named A with
            // ID 1.
            if (confList.length() > 0) {
                List<ConfInfoDaoModel> list = new ArrayList<>();
                for (int j = 0; j < confList.length(); j++) {
                    ConfInfoDaoModel confInfoDaoModel =
                        JsonUtils.fromJson(String.valueOf(confList.getJSONObject(j)), ConfInfoDaoModel.class);
                    list.add(confInfoDaoModel);
                }
                confListDaoModel.setConfInfoDaoModels(list);
            }
            if (confListDaoModel.getConfInfoDaoModels() != null) {
                HCLog.i(TAG, " confListDaoModel size: " + confListDaoModel.getConfInfoDaoModels().size());
            }
        }
        return confListDaoModel;
    }

    public List<ConfInfoDaoModel> getConfInfoDaoModels() {
        return confInfoDaoModels;
    }

    public void setConfInfoDaoModels(
        List<ConfInfoDaoModel> confInfoDaoModels) {
        this.confInfoDaoModels = confInfoDaoModels;
    }

}
