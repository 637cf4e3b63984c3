/*
 * Bundles three enum values for an audio interruption, a force type, a hint and a source. Each is
 * a public field with a getter and a chaining setter.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.AudioInterrupForceType;
import com.huawei.hwmsdk.enums.AudioInterrupSourceType;
import com.huawei.hwmsdk.enums.AudioInterruptHint;

public class AudioInterruptSTRU {
    /**
     * All three stay null until set, so a switch on any getter before then throws
     * NullPointerException.
     */
    public AudioInterrupForceType forceType;
    public AudioInterruptHint hintType;
    public AudioInterrupSourceType sourceType;

    public AudioInterrupForceType getForceType()
    {
        return forceType;
    }

    public AudioInterruptHint getHintType()
    {
        return hintType;
    }

    public AudioInterrupSourceType getSourceType()
    {
        return sourceType;
    }

    public AudioInterruptSTRU setForceType(AudioInterrupForceType forceType)
    {
        this.forceType = forceType;
        return this;
    }

    public AudioInterruptSTRU setHintType(AudioInterruptHint hintType)
    {
        this.hintType = hintType;
        return this;
    }

    public AudioInterruptSTRU setSourceType(AudioInterrupSourceType sourceType)
    {
        this.sourceType = sourceType;
        return this;
    }
}
