/*
 * Serializable record of one game entry: id, package name, download path, name, icon, tags, intro,
 * join count, a jump type with its URL, a label and an install flag kept as a String. Each member
 * is a plain field with a getter and setter, and nothing computes one field from another.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GameCommonItemBean implements Serializable {
    /**
     * Held as a String rather than a boolean, so any text can be stored here, and callers must
     * compare its value themselves.
     */
    private String apkIsInstalled;
    private String id;
    private String packageName;
    private String downPath;
    private String name;
    private String icon;
    /**
     * The same list reference goes in and comes out, so edits made through getTag change the bean.
     */
    private List<String> tag;
    private String intro;
    private int joinNum;
    /**
     * jumpType is an int with no range check. The bean does not tie its value to jumpUrl.
     */
    private int jumpType;
    private String jumpUrl;
    private String label;

    public String getApkIsInstalled() {
        return apkIsInstalled;
    }

    public void setApkIsInstalled(String apkIsInstalled) {
        this.apkIsInstalled = apkIsInstalled;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
