/*
 * Names three model tiers by lowercase string and maps each to the SDK's CpuLevel, while enumOf
 * turns a stored string back into a tier.
 */
package com.huawei.hwmbiz.dynamicmodel.enums;

import com.huawei.hwmsdk.enums.CpuLevel;

public enum ModelLevel {
    /**
     * 模型等级
     */
    HIGH("high"),
    MIDDLE("middle"),
    LOW("low");

    public String level;

    ModelLevel(String level){
        this.level = level;
    }

    public String getLevel() {
        return level;
    }

    /**
     * The match is exact and case-sensitive, so "High", null or any unknown value returns null and
     * callers must check for it.
     */
    public static ModelLevel enumOf(String level){
        for(ModelLevel modelLevel : ModelLevel.values()){
            if(modelLevel.getLevel().equals(level)){
                return modelLevel;
            }
        }
        return null;
    }

    public CpuLevel toCpuLevel(){
        if(this == ModelLevel.HIGH){
            return CpuLevel.CALL_CPU_LEVEL_HIGH;
        }

        if(this == ModelLevel.MIDDLE){
            return CpuLevel.CALL_CPU_LEVEL_MIDDLE;
        }

        return CpuLevel.CALL_CPU_LEVEL_LOW;
    }
}
