/*
 * Holds two values for a paid section: borrowReadingTime as a String and isBorrowReading as an
 * int.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class PayMangaSectionBean implements Serializable {
    private String borrowReadingTime;
    /**
     * isBorrowReading is an int, not a boolean, so callers compare it against a number. It reads 0
     * when unset.
     */
    private int isBorrowReading;

    public String getBorrowReadingTime() {
        return borrowReadingTime;
    }

    public void setBorrowReadingTime(String borrowReadingTime) {
        this.borrowReadingTime = borrowReadingTime;
    }

    public int getIsBorrowReading() {
        return isBorrowReading;
    }

    public void setIsBorrowReading(int isBorrowReading) {
        this.isBorrowReading = isBorrowReading;
    }
}
