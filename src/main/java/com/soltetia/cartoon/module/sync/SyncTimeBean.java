/*
 * Serializable holder for a server time sync: stutc is the server's GMT text, stz an hour shift
 * and offset the server-minus-device difference in milliseconds; stz and offset start at 0 and
 * stutc at null.
 */
package com.soltetia.cartoon.module.sync;

import java.io.Serializable;

public class SyncTimeBean implements Serializable {

    public int stz = 0;
    public long offset = 0;
    public String stutc;


    public long getOffset() {
        return offset;
    }

    public String getStutc() {
        return stutc;
    }


    public int getStz() {
        return stz;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setStutc(String stutc) {
        this.stutc = stutc;
    }


    public void setStz(int stz) {
        this.stz = stz;
    }

    @Override
    public String toString() {
        return "SyncTimeBean{" +
                "stutc='" + stutc + '\'' +
                ", stz=" + stz +
                ", offset=" + offset +
                '}';
    }
}
