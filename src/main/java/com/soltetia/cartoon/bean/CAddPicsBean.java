package com.soltetia.cartoon.bean;

import android.net.Uri;
import java.io.Serializable;

public class CAddPicsBean implements Serializable {
    private boolean addPic;
    private String bitmapPath;
    private boolean isAddPic;
    private Uri bitmapUri;

    public boolean isAddPic() {
        return addPic;
    }

    public void setAddPic(boolean addPic) {
        this.addPic = addPic;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    public boolean getIsAddPic() {
        return isAddPic;
    }

    public void setIsAddPic(boolean isAddPic) {
        this.isAddPic = isAddPic;
    }

    public Uri getBitmapUri() {
        return bitmapUri;
    }

    public void setBitmapUri(Uri bitmapUri) {
        this.bitmapUri = bitmapUri;
    }
}
