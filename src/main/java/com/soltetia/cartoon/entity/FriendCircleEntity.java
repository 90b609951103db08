/*
 * Serializable friend-feed item whose type selects which action field is filled: postAction for
 * posts, or saveMangaAction or readMangaAction for collected or read manga. The bean constructor
 * switches on the result's type and builds that one action from the value's id, happen time and
 * user, plus the chapter for manga actions. The other two action fields stay null. A missing post
 * or manga payload is replaced by an empty bean, so the selected action is still created.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.FriendCircleBean;
import com.soltetia.cartoon.bean.FriendPostBean;
import com.soltetia.cartoon.bean.MangaInfoBean;

import java.io.Serializable;

public class FriendCircleEntity implements Serializable {
    private static final long serialVersionUID = 7751978751079949616L;

    /**
     * 发动态Action
     */
    public PostActionEntity     postAction;
    /**
     * 收藏漫画Action
     */
    public MangaActionEntity saveMangaAction;
    /**
     * 阅读漫画Action
     */
    public MangaActionEntity readMangaAction;

    /**
     * 0 代表发帖子，1代表收藏漫画，2代表阅读漫画
     */
    public int type;

    public PostActionEntity getPostAction() {
        return postAction;
    }

    public MangaActionEntity getReadMangaAction() {
        return readMangaAction;
    }

    public MangaActionEntity getSaveMangaAction() {
        return saveMangaAction;
    }

    public int getType() {
        return type;
    }

    public void setPostAction(PostActionEntity postAction) {
        this.postAction = postAction;
    }

    public void setReadMangaAction(MangaActionEntity readMangaAction) {
        this.readMangaAction = readMangaAction;
    }

    public void setSaveMangaAction(MangaActionEntity saveMangaAction) {
        this.saveMangaAction = saveMangaAction;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FriendCircleEntity() {
    }

    /**
     * Converts one feed result; a null result or a null value returns early, leaving type 0 with
     * every action null, so type 0 alone does not guarantee postAction is set.
     */
    public FriendCircleEntity(FriendCircleBean.Result result){
        if (result == null || result.getValue() == null){
            return;
        }
        this.type = result.getType();
        // Example: type 1 with a null manga builds saveMangaAction from a fresh MangaInfoBean plus
        // the value's id, happen time, user and chapter, leaving postAction and readMangaAction
        // null.
        switch (type){
            case 0:
                if (result.getValue().getPost() != null){
                    this.postAction = new PostActionEntity(result.getValue().getPost(), result.getValue().getId(), result.getValue().getHappenTime(), result.getValue().getUser());
                }else {
                    // A null post is replaced by an empty FriendPostBean so postAction is still
                    // created with the id, time and user.
                    this.postAction = new PostActionEntity(new FriendPostBean(), result.getValue().getId(), result.getValue().getHappenTime(), result.getValue().getUser());
                }
                break;
            case 1:
                if (result.getValue().getManga() != null){
                    this.saveMangaAction = new MangaActionEntity(result.getValue().getManga(), result.getValue().getId(), result.getValue().getHappenTime(), result.getValue().getUser(), result.getValue().getChapter());
                }else{
                    this.saveMangaAction = new MangaActionEntity(new MangaInfoBean(), result.getValue().getId(), result.getValue().getHappenTime(), result.getValue().getUser(), result.getValue().getChapter());
                }
                break;
            case 2:
                if (result.getValue().getManga() != null){
                    this.readMangaAction = new MangaActionEntity(result.getValue().getManga(), result.getValue().getId(), result.getValue().getHappenTime(), result.getValue().getUser(), result.getValue().getChapter());
                }else {
                    this.readMangaAction = new MangaActionEntity(new MangaInfoBean(), result.getValue().getId(), result.getValue().getHappenTime(), result.getValue().getUser(), result.getValue().getChapter());
                }
                break;
            // Any other type falls back to a post action built from an empty FriendPostBean, while
            // type keeps the unrecognised value, so type and the filled field do not match in this
            // case.
            default:
                this.postAction = new PostActionEntity(new FriendPostBean(), result.getValue().getId(), result.getValue().getHappenTime(), result.getValue().getUser());
                break;
        }
    }
}
