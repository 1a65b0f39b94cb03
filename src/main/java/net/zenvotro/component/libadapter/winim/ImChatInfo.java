package net.zenvotro.component.libadapter.winim;

import net.zenvotro.component.libadapter.nimhelper.entiy.ChatProtocolEntity;

/**
 * Who to chat with, and what the chat is about.
 */
public class ImChatInfo {
    private String userHxId;
    private String userNick;
    private String userCustomId;
    private String userName;
    private Object activity;
    private ChatProtocolEntity entity;

    public String getUserHxId() {
        return userHxId;
    }

    public void setUserHxId(String userHxId) {
        this.userHxId = userHxId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserCustomId() {
        return userCustomId;
    }

    public void setUserCustomId(String userCustomId) {
        this.userCustomId = userCustomId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getActivity() {
        return activity;
    }

    public void setActivity(Object activity) {
        this.activity = activity;
    }

    public ChatProtocolEntity getEntity() {
        return entity;
    }

    public void setEntity(ChatProtocolEntity entity) {
        this.entity = entity;
    }
}
