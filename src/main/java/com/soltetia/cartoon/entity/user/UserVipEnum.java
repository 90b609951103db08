/*
 * Declares twelve constants; all() builds a new array of every constant in declaration order, the
 * same contents as values().
 */
package com.soltetia.cartoon.entity.user;

public enum UserVipEnum {
    GITF,
    RECHARGE,
    READ,
    DISCOUNT,
    DRAW,
    AD,
    GITF_SUC,
    GITF_FAIL,
    GITF_USE,
    READ_SUC,
    READ_FAIL,
    READ_USE;

    public static UserVipEnum[] all() {
        UserVipEnum[] all = {GITF, RECHARGE, READ, DISCOUNT, DRAW, AD, GITF_SUC, GITF_FAIL, GITF_USE, READ_SUC, READ_FAIL, READ_USE};
        return all;
    }
}
