/*
 * Waits about 200 ms, then reissues the refresh query with the same notify and id range, passing
 * false as the final argument.
 */
package com.huawei.imsdk;

public class RetryRefreshTask implements Runnable {
    public final RtmQueryCallback callback;

    @Override
    public void run() {
        try {
            Thread.sleep(200L);
        } catch (Exception e) {
        }

        this.callback.imClient.queryRefreshedMessages(this.callback.notify, this.callback.startId, this.callback.endId, false);
    }

    public RetryRefreshTask(RtmQueryCallback callback) {
        this.callback = callback;
    }
}
