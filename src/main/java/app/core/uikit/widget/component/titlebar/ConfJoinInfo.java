package app.core.uikit.widget.component.titlebar;

/**
 * What a join by meeting ID starts from: the ID and nickname, and for a cascading meeting also
 * its prefix and saved password.
 */
public class ConfJoinInfo {
    public String confId;
    public String nickname;
    public String confPrefix;
    public String password;

    public ConfJoinInfo(String confId, String nickname) {
        this.confId = confId;
        this.nickname = nickname;
    }

    public ConfJoinInfo(String confId, String nickname, String confPrefix, String password) {
        this(confId, nickname);
        this.confPrefix = confPrefix;
        this.password = password;
    }

    public String getConfId() {
        return confId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getConfPrefix() {
        return confPrefix;
    }

    public String getPassword() {
        return password;
    }
}
