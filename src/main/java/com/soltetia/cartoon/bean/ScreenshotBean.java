/*
 * Holds two image address strings, a full one and a small one, each null until its setter runs.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class ScreenshotBean implements Serializable {
    private String pic;
    private String smallPic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }
}
