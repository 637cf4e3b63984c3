package com.huawei.hwmchat.model;

/** How a new chat message is shown in a meeting; the id is what the setting stores. */
public enum ChatMessageRemindType {
    BULLET_SCREEN(0),
    CHAT_BUBBLE(1),
    NOT_REMIND(2);

    private final int id;

    ChatMessageRemindType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
