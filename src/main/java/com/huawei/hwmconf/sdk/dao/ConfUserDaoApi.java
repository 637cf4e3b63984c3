package com.huawei.hwmconf.sdk.dao;

import com.huawei.hwmconf.sdk.dao.model.CallRecordDaoModel;
import com.huawei.hwmconf.sdk.dao.model.ConfListDaoModel;

import io.reactivex.rxjava3.core.Observable;

/**
 * 用户会议数据存储: the signed-in user's meeting list and call records.
 */
public interface ConfUserDaoApi {
    /***
     * 获取会议列表
     */
    Observable<ConfListDaoModel> queryConfList();

    /***
     * 保存会议列表
     */
    Observable<Boolean> saveConfList(ConfListDaoModel confListDaoModel);

    /***
     * 删除会议列表
     */
    Observable<Boolean> deleteConfList();

    /***
     * 保存通话记录
     */
    Observable<Boolean> saveCallRecord(CallRecordDaoModel callRecordDaoModel);
}
