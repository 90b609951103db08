/*
 * Holds two int balances and one title string behind plain accessors. The balances are stored
 * separately and never summed or checked here; unset values are 0 and null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetBalanceBean implements Serializable {
    /**
     * An int, so values above Integer.MAX_VALUE cannot be represented; negative values are stored
     * unchanged.
     */
    private int mangaCoinBalance;
    private int giftCoinBalance;
    private String giftCoinDetailsTitle;

    public int getMangaCoinBalance() {
        return mangaCoinBalance;
    }

    public void setMangaCoinBalance(int mangaCoinBalance) {
        this.mangaCoinBalance = mangaCoinBalance;
    }

    public int getGiftCoinBalance() {
        return giftCoinBalance;
    }

    public void setGiftCoinBalance(int giftCoinBalance) {
        this.giftCoinBalance = giftCoinBalance;
    }

    public String getGiftCoinDetailsTitle() {
        return giftCoinDetailsTitle;
    }

    public void setGiftCoinDetailsTitle(String giftCoinDetailsTitle) {
        this.giftCoinDetailsTitle = giftCoinDetailsTitle;
    }
}
