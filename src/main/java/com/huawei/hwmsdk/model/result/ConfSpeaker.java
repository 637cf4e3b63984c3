/*
 * Describes one speaking participant: names and aliases, a device type, a speaking flag, a volume
 * level and numeric and string identifiers. Getters return fields unchanged, and setters assign
 * and return this so values can be chained. Nothing is checked or derived, so the flag starts
 * false and the numbers start at 0 until set.
 */
package com.huawei.hwmsdk.model.result;

import com.huawei.hwmsdk.enums.ClientDeviceType;

public class ConfSpeaker {
    public String aliasCN;
    public String aliasEN;
    public ClientDeviceType clientDeviceType;
    /**
     * The accessor for this flag is getIsSpeaking and the mutator is setIsSpeaking; there is no
     * isSpeaking() method.
     */
    public boolean isSpeaking;
    public String name;
    public String number;
    /**
     * An int with no range limit, so any value passed to the setter, including a negative one, is
     * kept.
     */
    public int speakingVolume;
    /**
     * An int, whereas number is a String; the two are stored separately and never converted into
     * each other.
     */
    public int userId;

    public String getAliasCN() {
        return this.aliasCN;
    }

    public String getAliasEN() {
        return this.aliasEN;
    }

    public ClientDeviceType getClientDeviceType() {
        return this.clientDeviceType;
    }

    public boolean getIsSpeaking() {
        return this.isSpeaking;
    }

    public String getName() {
        return this.name;
    }

    public String getNumber() {
        return this.number;
    }

    public int getSpeakingVolume() {
        return this.speakingVolume;
    }

    public int getUserId() {
        return this.userId;
    }

    public ConfSpeaker setAliasCN(String aliasCN) {
        this.aliasCN = aliasCN;
        return this;
    }

    public ConfSpeaker setAliasEN(String aliasEN) {
        this.aliasEN = aliasEN;
        return this;
    }

    public ConfSpeaker setClientDeviceType(ClientDeviceType clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
        return this;
    }

    public ConfSpeaker setIsSpeaking(boolean isSpeaking) {
        this.isSpeaking = isSpeaking;
        return this;
    }

    public ConfSpeaker setName(String name) {
        this.name = name;
        return this;
    }

    public ConfSpeaker setNumber(String number) {
        this.number = number;
        return this;
    }

    public ConfSpeaker setSpeakingVolume(int speakingVolume) {
        this.speakingVolume = speakingVolume;
        return this;
    }

    public ConfSpeaker setUserId(int userId) {
        this.userId = userId;
        return this;
    }
}
