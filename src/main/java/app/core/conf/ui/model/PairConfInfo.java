package app.core.conf.ui.model;

/**
 * A meeting of the paired device (MaxHub, room terminal): what the join page shows and the
 * joinpairconf route carries (confId, subject, chairman, startTime).
 */
public class PairConfInfo {
    public String confId;
    public String subject;
    public String chairman;
    public String startTime;

    public PairConfInfo(String confId, String subject, String chairman, String startTime) {
        this.confId = confId;
        this.subject = subject;
        this.chairman = chairman;
        this.startTime = startTime;
    }

    public String getConfId() {
        return confId;
    }

    public String getSubject() {
        return subject;
    }

    public String getChairman() {
        return chairman;
    }

    public String getStartTime() {
        return startTime;
    }
}
