/*
 * Plain serializable holder for one third-party account's display name, logo id, account type and
 * bind state. No constructor takes a bean, and every accessor reads or writes its field directly
 * without checks.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;

//第三方账号实体
public class ThirdAccountEntity implements Serializable {
    private static final long serialVersionUID = -7419899007068623614L;
    public String thirdName;// 第三方账号信息
    public int logoId; // 第三方账号logo
    /**
     * The type codes listed on this line are not enforced. Any int can be stored through
     * setAccountType.
     */
    public int accountType;//1:facebook;2;twitter;3:googleplus
    public int isBind;//0:未绑定第三方；1:已绑定第三方账号

    public int getAccountType() {
        return accountType;
    }

    public int getIsBind() {
        return isBind;
    }

    public int getLogoId() {
        return logoId;
    }

    public String getThirdName() {
        return thirdName;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }
}
