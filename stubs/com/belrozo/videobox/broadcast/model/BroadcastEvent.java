/* Stand-in for a class of the outside meeting SDK's internals (com.belrozo.videobox), which is not served: own code, called members only. */
package com.belrozo.videobox.broadcast.model;

import java.io.Serializable;

/** One event sent between the SDK's processes: its type and its data (null for none). */
public class BroadcastEvent<T> implements Serializable {
    private final int type;
    private final T data;

    public BroadcastEvent(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }
}
