/*
 * Holds the picture URL list that AdminTopicPicView reads on refresh; the list is stored and
 * returned as the same instance.
 */
package com.soltetia.cartoon.module.admin.view;

import com.soltetia.cartoon.base.BaseDescriptor;

import java.util.ArrayList;

public class AdminTopicPicViewDescriptor implements BaseDescriptor{

    public ArrayList<String> pictureUrls;
    
    public ArrayList<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(ArrayList<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }
}
