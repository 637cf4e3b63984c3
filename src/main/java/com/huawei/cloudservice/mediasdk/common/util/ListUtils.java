/*
 * Null-tolerant collection helpers: isEmpty counts null as empty, and getItem returns null instead
 * of throwing.
 */
package com.huawei.cloudservice.mediasdk.common.util;

import java.util.Collection;
import java.util.List;

/**
 * 集合工具
 */
public class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 取第 index 项；列表为空或下标越界时返回 null
     */
    public static <T> T getItem(List<T> list, int index) {
        // A null result does not tell a bad index from a stored null element.
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }
}
