/*
 * Holds three reply values: an area-code string, an int success flag and a message string.
 * isSuccess is a plain int that reads 0 when unset, and no code here restricts it to 0 or 1.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetForgotPasswordBean implements Serializable {
    private String areaCode;
    private int isSuccess;
    private String mes;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMes() {
        return mes;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }
}
