package app.core.conf.data.model.meeting.entity;

/**
 * The password the password page last showed (ConfPwdSetting's cache).
 */
public class PwdInfo {
    public String pwd;

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
