/*
 * Wraps one int, readingCouponCount, which reads 0 until set and accepts any value, negative
 * included.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetUserCenterBean implements Serializable {
    private int readingCouponCount;

    public int getReadingCouponCount() {
        return readingCouponCount;
    }

    public void setReadingCouponCount(int readingCouponCount) {
        this.readingCouponCount = readingCouponCount;
    }
}
