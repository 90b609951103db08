/*
 * Holds a user's account and profile data: identity, contact and profile strings, a VipBean, id
 * tags, interest ids and several int flags. Each field is assigned by its setter and returned by
 * its getter without conversion, so the bean mirrors whatever data filled it. Nested objects and
 * arrays are shared by reference, and nothing here ties one field to another.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetUserInfoBean implements Serializable {
    /**
     * isAudit and the other int flags keep any value they are given; this class does not limit
     * them to 0 and 1.
     */
    private int isAudit;
    /**
     * vip stays null until setVip is called, so callers reading its members must check for null
     * first. Java serialization also needs VipBean to be serializable whenever vip is non-null.
     */
    private VipBean vip;
    /**
     * The idTags list is the same object the setter received, not a copy.
     */
    private ArrayList<UserIdTagsBean> idTags;
    private int isInvolvedInVip;
    private String myVipDescription;
    private String areaCode;
    private String headimageUrl;
    private String nickname;
    /**
     * birthday, sex and telephone are free-form Strings, and no format is checked or applied to
     * them.
     */
    private String birthday;
    private String copywriting;
    private int displayMerge;
    /**
     * interestserId is an int[] returned as is, so writing into the returned array changes this
     * bean; a null array means none was set.
     */
    private int[] interestserId;
    private int isInvolvedInSign;
    private int isSign;
    private String job;
    private int needBindPhone;
    private String personalStatus;
    private String sex;
    private String telephone;
    /**
     * timestamps is a long whose unit this class does not fix; an unset value reads as 0.
     */
    private long timestamps;
    /**
     * userId is an int, while username and nickname are separate Strings, and setting one does not
     * update the others.
     */
    private int userId;
    private String username;

    public int getIsAudit() {
        return isAudit;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public ArrayList<UserIdTagsBean> getIdTags() {
        return idTags;
    }

    public void setIdTags(ArrayList<UserIdTagsBean> idTags) {
        this.idTags = idTags;
    }

    public int getIsInvolvedInVip() {
        return isInvolvedInVip;
    }

    public void setIsInvolvedInVip(int isInvolvedInVip) {
        this.isInvolvedInVip = isInvolvedInVip;
    }

    public String getMyVipDescription() {
        return myVipDescription;
    }

    public void setMyVipDescription(String myVipDescription) {
        this.myVipDescription = myVipDescription;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getHeadimageUrl() {
        return headimageUrl;
    }

    public void setHeadimageUrl(String headimageUrl) {
        this.headimageUrl = headimageUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public int getDisplayMerge() {
        return displayMerge;
    }

    public void setDisplayMerge(int displayMerge) {
        this.displayMerge = displayMerge;
    }

    public int[] getInterestserId() {
        return interestserId;
    }

    public void setInterestserId(int[] interestserId) {
        this.interestserId = interestserId;
    }

    public int getIsInvolvedInSign() {
        return isInvolvedInSign;
    }

    public void setIsInvolvedInSign(int isInvolvedInSign) {
        this.isInvolvedInSign = isInvolvedInSign;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getNeedBindPhone() {
        return needBindPhone;
    }

    public void setNeedBindPhone(int needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public String getPersonalStatus() {
        return personalStatus;
    }

    public void setPersonalStatus(String personalStatus) {
        this.personalStatus = personalStatus;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public long getTimestamps() {
        return timestamps;
    }

    public void setTimestamps(long timestamps) {
        this.timestamps = timestamps;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
