/*
 * Model holding a string result and, when given, the AccessAddrType it belongs to.
 */
package com.huawei.hwmbiz;

import com.huawei.hwmsdk.enums.AccessAddrType;

import unnamed.BaseModel;

public class GenerateProxyResult extends BaseModel {
    public String result;
    public AccessAddrType type;
    
    /**
     * type stays null with this constructor.
     */
    public GenerateProxyResult(String data) {
        this.result = data;
    }
    
    public GenerateProxyResult(String data, AccessAddrType type) {
        this.result = data;
        this.type = type;
    }

    public String getResult() {
        return this.result;
    }

    public AccessAddrType getType() {
        return this.type;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setType(AccessAddrType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // With only a result set, this prints as GenerateProxyResult{result='x', type=null}.
        return "GenerateProxyResult{result='" + this.result + '\'' + ", type=" + this.type + '}';
    }
}
