/*
 * Holds one network detection outcome: three delay figures, a discard count, two state counters,
 * two flags, sn and a UtilsNetDetectQos result. It has only getters, so values reach it through
 * the public fields.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.UtilsNetDetectQos;

/**
 * UtilsNetDetectResult: plain data record. Setters store their argument and return this, so calls chain.
 */
public class UtilsNetDetectResult {
    public int averageDelay;

    public int currentState;

    public int discard;

    public boolean isProxy;

    public boolean isReturn;

    /**
     * minDelay, averageDelay and maxDelay are separate ints, and no check here keeps them in
     * order.
     */
    public int maxDelay;

    public int minDelay;

    /**
     * Null until written, unlike the int and boolean fields, which default to 0 and false.
     */
    public UtilsNetDetectQos result;

    public int sn;

    public int totalState;

    public int getAverageDelay() {
        return averageDelay;
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getDiscard() {
        return discard;
    }

    public boolean getIsProxy() {
        return isProxy;
    }

    public boolean getIsReturn() {
        return isReturn;
    }

    public int getMaxDelay() {
        return maxDelay;
    }

    public int getMinDelay() {
        return minDelay;
    }

    public UtilsNetDetectQos getResult() {
        return result;
    }

    public int getSn() {
        return sn;
    }

    public int getTotalState() {
        return totalState;
    }
}
