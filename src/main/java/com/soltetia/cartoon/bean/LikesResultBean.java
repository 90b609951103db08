/*
 * Records one like event: when it happened, who liked it as a UserInfoBean, the liked post as a
 * LikesResultPostBean, and the source club. Each accessor stores or returns its field unchanged.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class LikesResultBean implements Serializable {
    /**
     * The time is kept as a string; nothing here parses it.
     */
    private String likeTime;
    private UserInfoBean liker;
    private LikesResultPostBean post;
    private SourceClubBean sourceClub;

    public String getLikeTime() {
        return likeTime;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    public UserInfoBean getLiker() {
        return liker;
    }

    public void setLiker(UserInfoBean liker) {
        this.liker = liker;
    }

    public LikesResultPostBean getPost() {
        return post;
    }

    public void setPost(LikesResultPostBean post) {
        this.post = post;
    }

    public SourceClubBean getSourceClub() {
        return sourceClub;
    }

    public void setSourceClub(SourceClubBean sourceClub) {
        this.sourceClub = sourceClub;
    }
}
