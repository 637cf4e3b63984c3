/*
 * Runs the leave sequence for a DataConfHandler as a named task: it deletes this user's whiteboard
 * document if one exists, leaves, optionally waits 50 ms, and then releases the SDK through
 * exitSdk.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

public class LeaveDataConfTask implements DataConfLocker.NamedTask {
    public final DataConfHandler handler;
    public final boolean needDelay;

    @Override
    public void run() {
        HCLog.info(DataConfHandler.TAG, "enter leaveDataConf ");
        // With no conf, nothing runs, so exitSdk and resetState are skipped as well.
        if (handler.conf == null) {
            HCLog.info(DataConfHandler.TAG, "leaveDataConf conf == null, no need to exit!! ");
            return;
        }
        if (handler.currentDocId != 0) {
            handler.delWBDoc(handler.currentDocId);
        }
        // 退会
        handler.confLeaveInternal();
        try {
            // The 50 ms wait sits between leaving and releasing the SDK.
            if (needDelay) {
                Thread.sleep(50);
            }
        } catch (InterruptedException e) {
            //退会时延迟释放SDK，如果异常拦截继续执行
            HCLog.info(DataConfHandler.TAG, "InterruptedException");
        }

        // 释放SDK
        handler.exitSdk();
    }

    @Override
    public String getName() {
        return "leaveDataConf";
    }

    public LeaveDataConfTask(DataConfHandler handler, boolean needDelay) {
        this.handler = handler;
        this.needDelay = needDelay;
    }
}
