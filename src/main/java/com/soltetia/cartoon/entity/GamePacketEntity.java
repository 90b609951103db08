/*
 * Serializable gift-packet record built from GameGiftItemBean, holding the packet's name, id,
 * remaining count and flattened content. The bean constructor joins the content list with commas
 * and normalizes the copied strings through StringUtils.nullToEmpty. packetExplain, packetTime,
 * packetType and gamePacketToolsEntityList are never filled by the constructor, so they stay null
 * unless set through setters or the public fields.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GameGiftItemBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * <p><b>Package</b> com.soltetia.cartoon.entity </p>
 * <p><b>Classname</b> GamePacketEntity </p>
 * <p><b>Description</b> 游戏礼包实体类 </p>
 */
public class GamePacketEntity implements Serializable {
    private static final long serialVersionUID = 5980071479339013366L;
    public String packetId;
    public String packetName;
    public String packetContent;
    public String packetExplain;
    public String packetTime;
    /**
     * Holds the remaining count as text copied from getGiftSurplus; nothing here parses or
     * validates it as a number.
     */
    public String packetIntensity;//礼包剩余数量
    public String packetType;
    /**
     * Only filled through the setter or the field; the bean constructor leaves it null.
     */
    public List<GamePacketToolsEntity> gamePacketToolsEntityList;

    public GamePacketEntity() {
    }

    public List<GamePacketToolsEntity> getGamePacketToolsEntityList() {
        return gamePacketToolsEntityList;
    }

    public String getPacketContent() {
        return packetContent;
    }

    public String getPacketExplain() {
        return packetExplain;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getPacketIntensity() {
        return packetIntensity;
    }

    public String getPacketName() {
        return packetName;
    }

    public String getPacketTime() {
        return packetTime;
    }

    public String getPacketType() {
        return packetType;
    }

    public void setGamePacketToolsEntityList(List<GamePacketToolsEntity> gamePacketToolsEntityList) {
        this.gamePacketToolsEntityList = gamePacketToolsEntityList;
    }

    public void setPacketContent(String packetContent) {
        this.packetContent = packetContent;
    }

    public void setPacketExplain(String packetExplain) {
        this.packetExplain = packetExplain;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public void setPacketIntensity(String packetIntensity) {
        this.packetIntensity = packetIntensity;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    public void setPacketTime(String packetTime) {
        this.packetTime = packetTime;
    }

    public void setPacketType(String packetType) {
        this.packetType = packetType;
    }

    public GamePacketEntity(GameGiftItemBean gameGiftItemBean) {
        super();
        if (gameGiftItemBean != null) {
            this.packetName = StringUtils.nullToEmpty(gameGiftItemBean.getGiftName());
            // Created before the emptiness check, so for a non-null bean packetContent ends as ""
            // rather than null when the content list is empty. GameHotGiftItemEntity does not
            // follow this rule.
            StringBuilder content = new StringBuilder();
            if (!StringUtils.isEmptyList(gameGiftItemBean.getGiftContent())){
                for (int i = 0; i < gameGiftItemBean.getGiftContent().size();i++){
                    content.append(gameGiftItemBean.getGiftContent().get(i));
                    // Puts a comma between elements only. For example, ["10 gold", "2 keys"]
                    // becomes "10 gold,2 keys".
                    if (i < gameGiftItemBean.getGiftContent().size() -1){
                        content.append(",");
                    }
                }
            }
            this.packetContent = StringUtils.nullToEmpty(content.toString());
            this.packetId = StringUtils.nullToEmpty(gameGiftItemBean.getGiftId());
            // Taken from getGiftSurplus, which is the source of the remaining-count value.
            this.packetIntensity = StringUtils.nullToEmpty(gameGiftItemBean.getGiftSurplus());
        }
    }
}
