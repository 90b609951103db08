/*
 * Records one like: the user who liked, the liked post, the club it belongs to, and the time, with
 * likeTime kept as a String.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MyLikeBean implements Serializable {
    private UserInfoBean liker;
    /**
     * PostBeanInfo carries only content and id, so a like holds a short form of the post rather
     * than a full post bean.
     */
    private PostBeanInfo post;
    private SourceClubBean sourceClub;
    private String likeTime;

    public UserInfoBean getLiker() {
        return liker;
    }

    public void setLiker(UserInfoBean liker) {
        this.liker = liker;
    }

    public PostBeanInfo getPost() {
        return post;
    }

    public void setPost(PostBeanInfo post) {
        this.post = post;
    }

    public SourceClubBean getSourceClub() {
        return sourceClub;
    }

    public void setSourceClub(SourceClubBean sourceClub) {
        this.sourceClub = sourceClub;
    }

    public String getLikeTime() {
        return likeTime;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }
}
