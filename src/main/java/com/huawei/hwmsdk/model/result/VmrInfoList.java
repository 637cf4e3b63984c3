package com.huawei.hwmsdk.model.result;

import java.util.List;

/**
 * VmrInfoList: plain data record. Setters store their argument and return this, so calls chain.
 */
public class VmrInfoList {
    public int numOfVmrs;

    public List<VmrInfo> vmrs;

    public int getNumOfVmrs() {
        return numOfVmrs;
    }

    public List<VmrInfo> getVmrs() {
        return vmrs;
    }
}
