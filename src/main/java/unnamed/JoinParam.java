/*
 * Each setter writes its public field and returns self(), so a chain keeps the subclass type and
 * its own setters, as in new X().setConfId(id).setMicOn(true). corpTrustAppId, confPrefix and
 * cascadingMeeting have no setter here and are filled only by assigning the public field.
 */
package unnamed;

/**
 * What a join request carries: the conference, the name to show and the starting state of camera,
 * microphone and speaker. The setters return the concrete request so calls can be chained.
 */
public class JoinParam<T extends JoinParam<T>> {
    public String confId;
    public String nickname;
    public String aliasCN;
    public String aliasEN;
    /**
     * The booleans start false, so a new request has camera and microphone off and, because the
     * speaker flag is stored negated, the speaker on.
     */
    public boolean camOn;
    public boolean micOn;
    public boolean speakerOff;
    public String corpTrustAppId;
    public String extendedField;
    public String confPrefix;
    public boolean cascadingMeeting;

    /**
     * The unchecked cast holds only when a subclass passes itself as T; the erased cast never
     * fails here, so a mismatched T surfaces where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public String getConfId() {
        return confId;
    }

    public T setConfId(String confId) {
        this.confId = confId;
        return self();
    }

    public String getNickname() {
        return nickname;
    }

    public T setNickname(String nickname) {
        this.nickname = nickname;
        return self();
    }

    public String getAliasCN() {
        return aliasCN;
    }

    public String getAliasEN() {
        return aliasEN;
    }

    /**
     * The same alias is used for both languages.
     */
    public T setAlias(String alias) {
        this.aliasCN = alias;
        this.aliasEN = alias;
        return self();
    }

    public boolean isCamOn() {
        return camOn;
    }

    public T setCameraOn(boolean on) {
        this.camOn = on;
        return self();
    }

    public boolean isMicOn() {
        return micOn;
    }

    public T setMicOn(boolean on) {
        this.micOn = on;
        return self();
    }

    public boolean isSpeakerOff() {
        return speakerOff;
    }

    public boolean isSpkOff() {
        return speakerOff;
    }

    /**
     * The flag is stored inverted: setSpeakerOn(true) leaves speakerOff false, and
     * setSpeakerOn(false) makes it true; isSpeakerOff and isSpkOff both return the stored value
     * unchanged.
     */
    public T setSpeakerOn(boolean on) {
        this.speakerOff = !on;
        return self();
    }

    public String getCorpTrustAppId() {
        return corpTrustAppId;
    }

    public String getExtendedField() {
        return extendedField;
    }

    public T setExtendedField(String extendedField) {
        this.extendedField = extendedField;
        return self();
    }

    public String getConfPrefix() {
        return confPrefix;
    }

    public boolean isCascadingMeeting() {
        return cascadingMeeting;
    }

    @Override
    public String toString() {
        // Only the conference id, the three device flags and the cascading flag are printed;
        // nickname, aliases, prefix and extended field are left out.
        return "confId: " + confId + " camOn: " + camOn + " micOn: " + micOn + " speakerOff: " + speakerOff
            + " cascading: " + cascadingMeeting;
    }
}
