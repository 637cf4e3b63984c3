/*
 * Groups chat messages under one account, either by wrapping the chat history fetched for that
 * account or by keeping a list the caller supplies.
 */
package com.huawei.cloudservice.mediaserviceui.conference.bean;

import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatManager;

public class MessageListBean {
    private String account;
    private List<MessageBean> messageList;

    /**
     * Each history entry becomes a MessageBean marked as not self, so its time comes from the
     * server timestamp.
     */
    public MessageListBean(String account, ChatManager chatManager) {
        this.account = account;
        this.messageList = new ArrayList();
        for (RtmMessage rtmMessage : chatManager.getMessageHistory(account)) {
            this.messageList.add(new MessageBean(account, rtmMessage, false));
        }
    }

    public String getAccount() {
        return this.account;
    }

    public List<MessageBean> getMessageList() {
        return this.messageList;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setMessageList(List<MessageBean> messageList) {
        this.messageList = messageList;
    }

    /**
     * Stores the given list itself, so later changes by the caller show up here.
     */
    public MessageListBean(String account, List<MessageBean> messageList) {
        this.account = account;
        this.messageList = messageList;
    }
}
