/*
 * Describes one picture slot: a file path, an android.net.Uri and a flag that marks it as the add
 * slot.
 */
package com.soltetia.cartoon.bean;

import android.net.Uri;
import java.io.Serializable;

public class CAddPicsBean implements Serializable {
    private String bitmapPath;
    // A new bean is the add slot until a picture is set into it (setIsAddPic(false)).
    private boolean isAddPic = true;
    /**
     * The Uri is kept apart from bitmapPath. Setting one does not fill in the other.
     */
    private Uri bitmapUri;

    /**
     * This and getIsAddPic read the same field, and setAddPic and setIsAddPic both write it.
     * Either pair can be used, and they always agree.
     */
    public boolean isAddPic() {
        return isAddPic;
    }

    public void setAddPic(boolean addPic) {
        this.isAddPic = addPic;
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
