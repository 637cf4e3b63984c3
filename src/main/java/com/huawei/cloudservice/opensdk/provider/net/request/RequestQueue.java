/*
 * A PriorityBlockingQueue that also exposes a separate list of string ids, which this class never
 * synchronizes with the queue's elements.
 */
package com.huawei.cloudservice.opensdk.provider.net.request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class RequestQueue<E extends Object> extends PriorityBlockingQueue<E> {
    private static final String TAG = "RequestQueue";

    private static final long serialVersionUID = -6545849432882553305L;

    /**
     * Returned live by getIdArr, so callers share and mutate this same list.
     */
    private List<String> idArr = new ArrayList<>();

    public List<String> getIdArr() {
        return idArr;
    }
}
