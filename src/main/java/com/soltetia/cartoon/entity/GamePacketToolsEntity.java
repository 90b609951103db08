/*
 * Serializable pair of a tool name and its quantity, both held as strings and set only through the
 * setters or the public fields.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

/**
 * <p><b>Package</b> com.soltetia.cartoon.entity </p>
 * <p><b>Classname</b> GamePacketToolsEntity </p>
 * <p><b>Description</b> 游戏礼包内容实体类 </p>
 */
public class GamePacketToolsEntity implements Serializable {
    private static final long serialVersionUID = -166265892910508947L;
    public String toolName;
    /**
     * A String, so the quantity is neither parsed nor range-checked here.
     */
    public String toolNumber;

    public GamePacketToolsEntity() {
    }

    public String getToolName() {
        return toolName;
    }

    public String getToolNumber() {
        return toolNumber;
    }

    public void setToolName(String toolName) {
        this.toolName = toolName;
    }

    public void setToolNumber(String toolNumber) {
        this.toolNumber = toolNumber;
    }
}
