/*
 * Creation reply with the conference id, the subject and a list of role-and-password pairs. A
 * caller finds a role's password by scanning passwordEntry for a matching conferenceRole.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

import java.util.List;

/**
 * 创建会议应答：会议 ID、主题，以及各角色的密码
 */
public class CreateConfResponse {
    private String conferenceID;

    private String subject;

    /**
     * Has no default value, so it stays null when the reply omits it.
     */
    private List<PasswordEntry> passwordEntry;

    public String getConferenceID() {
        return conferenceID;
    }

    public String getSubject() {
        return subject;
    }

    public List<PasswordEntry> getPasswordEntry() {
        return passwordEntry;
    }

    /**
     * 某一会议角色（如 chair）的密码
     */
    public static class PasswordEntry {
        private String conferenceRole;

        private String password;

        public String getConferenceRole() {
            return conferenceRole;
        }

        public String getPassword() {
            return password;
        }
    }
}
