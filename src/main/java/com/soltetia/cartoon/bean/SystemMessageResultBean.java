/*
 * Carries one system message: string content, id and send time, plus a nested Sender with avatar
 * and user name. Sender is a static nested Serializable class, so a message and its sender
 * serialize together.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class SystemMessageResultBean implements Serializable {
    /**
     * Null when no sender was set, so reading getSender().getUserName() needs a null check first.
     */
    private SystemMessageResultBean.Sender sender;
    private String content;
    private String id;
    private String sendTime;

    public SystemMessageResultBean.Sender getSender() {
        return sender;
    }

    public void setSender(SystemMessageResultBean.Sender sender) {
        this.sender = sender;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }


    public static class Sender implements Serializable {
        private String avatar;
        private String userName;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
