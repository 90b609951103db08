/*
 * Serializable system-message record, filled empty or from a SystemMessageResultBean. The bean
 * constructor reads the message id, time and content through StringUtils.safeString. It takes the
 * avatar and user name from the sender only when a sender is present. The select flag is UI state
 * and is never taken from the bean.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.SystemMessageResultBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

//系统消息实体
public class SysMessageEntitiy implements Serializable {
    private static final long serialVersionUID = -8816811046485214524L;
    public String id; // 消息id
    public String headUrl; // 头像地址
    public String name;// 发送者名称
    public String createTime;// 创建时间
    public String sysMsg;// 系统消息内容
    /**
     * Starts false for every instance. It changes only through setIsSelect or a direct write.
     */
    public boolean select = false; //是否选中

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSysMsg() {
        return sysMsg;
    }

    public boolean isSelect() {
        return select;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The setter is named setIsSelect while the getter is isSelect.
     */
    public void setIsSelect(boolean select) {
        this.select = select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSysMsg(String sysMsg) {
        this.sysMsg = sysMsg;
    }

    public SysMessageEntitiy() {

    }

    /**
     * A null bean returns immediately, leaving all fields null and select false.
     */
    public SysMessageEntitiy(SystemMessageResultBean systemMessageResultBean){
        if(systemMessageResultBean == null){
            return;
        }
        id = StringUtils.safeString(systemMessageResultBean.getId());
        // Guards against a missing sender. Without one, headUrl and name stay null while the other
        // fields are still filled.
        if(systemMessageResultBean.getSender() != null){
            headUrl = StringUtils.safeString(systemMessageResultBean.getSender().getAvatar());
            name = StringUtils.safeString(systemMessageResultBean.getSender().getUserName());
        }
        createTime = StringUtils.safeString(systemMessageResultBean.getSendTime());
        sysMsg = StringUtils.safeString(systemMessageResultBean.getContent());
    }
}
