package com.huawei.cloudlink.http.wrapper.param;

import android.text.TextUtils;

import unnamed.RangeHeaders;
import unnamed.RequestBodies;
import unnamed.RequestBuilders;
import unnamed.ChainableRequest;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Json 参数请求.
 */
public class JsonParam extends AbstractParam {
    public static final long serialVersionUID = 7036936390565817039L;

    // 请求参数json
    public String mJsonParams;

    /**
     * 构造方法.
     *
     * @param url    请求的url
     * @param method 请求的方法
     */
    public JsonParam(String url, Method method) {
        super(url, method);
    }

    /**
     * 获取 RequestBody.
     *
     * @return RequestBody
     */
    @Override
    public RequestBody getRequestBody() {
        // 未指定json时由当前参数生成
        if (TextUtils.isEmpty(mJsonParams)) {
            // Both null and "" fall back to serializing this object, so setJsonParams("") acts as
            // if no JSON were set.
            return RequestBodies.create(RequestBodies.toJson(this));
        } else {
            // 指定json参数
            return RequestBodies.create(mJsonParams);
        }
    }

    /**
     * 设置请求 json 参数.
     *
     * @param jsonParams 请求 json 参数
     * @return JsonParam
     */
    public JsonParam setJsonParams(String jsonParams) {
        // Returns this for chaining. Passing null or "" restores the fallback body.
        mJsonParams = jsonParams;
        return this;
    }

    /**
     * 获取构建的 Request.
     *
     * @return Request
     */
    @Override
    public Request buildRequest() {
        return RequestBuilders.build(this);
    }

    /**
     * 设置范围请求头.
     *
     * @param from bytes 从第几个字节开始
     * @return Param
     */
    @Override
    public ChainableRequest setRangeHeader(long from) {
        return RangeHeaders.addOpenRangeHeader(this, from);
    }

    /**
     * 设置范围请求头.
     *
     * @param from bytes 从第几个字节开始
     * @param to bytes 到第几个字节结束
     * @return Param
     */
    @Override
    public ChainableRequest setRangeHeader(long from, long to) {
        return RangeHeaders.addRangeHeader(this, from, to);
    }

}
