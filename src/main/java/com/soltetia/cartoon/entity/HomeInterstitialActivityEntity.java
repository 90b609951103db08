/*
 * Serializable record for a home popup: a date string, a per-day and an overall count, an image
 * path and raw image bytes. There is no constructor, so every field starts at its default and is
 * filled by setters. toString prints each field; the byte array goes through Arrays.toString.
 */
package com.soltetia.cartoon.entity;

import java.io.Serializable;
import java.util.Arrays;

public class HomeInterstitialActivityEntity implements Serializable{

    private static final long serialVersionUID = 4977128827541851398L;
    public String date;//当前日期
    public int popDayLimit;//当天弹窗次数
    public int popLimit;//弹窗总次数
    public String imagePath;//图片地址
    /**
     * The setter and getter store and return the array reference itself, with no copy, so changes
     * through either one are seen by the other.
     */
    public byte[] bitmapByte;

    public byte[] getBitmapByte() {
        return bitmapByte;
    }

    public String getDate() {
        return date;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getPopDayLimit() {
        return popDayLimit;
    }

    public int getPopLimit() {
        return popLimit;
    }

    public void setBitmapByte(byte[] bitmapByte) {
        this.bitmapByte = bitmapByte;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPopDayLimit(int popDayLimit) {
        this.popDayLimit = popDayLimit;
    }

    public void setPopLimit(int popLimit) {
        this.popLimit = popLimit;
    }

    @Override
    public String toString() {
        // Arrays.toString writes every byte of bitmapByte, and writes "null" when the array is
        // null.
        return "HomeInterstitialActivityEntity{" +
                "date='" + date + '\'' +
                ", popDayLimit=" + popDayLimit +
                ", popLimit=" + popLimit +
                ", imagePath='" + imagePath + '\'' +
                ", bitmapByte=" + Arrays.toString(bitmapByte) +
                '}';
    }
}
