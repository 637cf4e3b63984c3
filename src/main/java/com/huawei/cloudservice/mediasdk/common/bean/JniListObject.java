package com.huawei.cloudservice.mediasdk.common.bean;

/**
 * 本地库返回的列表 JSON 包装：{"list": [...]}
 *
 * @param <T> 列表类型
 */
public class JniListObject<T> {
    private T list;

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }
}
