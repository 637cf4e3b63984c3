/*
 * Fluent builder over a JsonParam; withJsonParams sets the JSON body on the wrapped parameter and
 * returns this builder for chaining.
 */
package unnamed;

import com.huawei.cloudlink.http.wrapper.param.JsonParam;

public class JsonParamBuilder extends DownloadRequestFactory<JsonParam, JsonParamBuilder> {
    public JsonParamBuilder(JsonParam jsonParam) {
        super(jsonParam);
    }

    public JsonParamBuilder withJsonParams(String json) {
        this.param.setJsonParams(json);
        return this;
    }
}
