/*
 * Represents one activity entry about a post: who performed the action, when, and a snapshot of
 * the post afterwards. The FriendPostBean constructor builds the nested PostInfoEntity from the
 * bean. That entity in turn converts the bean's pictures, author and source into
 * PictureInfoEntity, UserInfoEntity and SourceClubEntity objects. PostInfoEntity is a non-static
 * inner class, so each instance is tied to the PostActionEntity that created it.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.FriendPostBean;
import com.soltetia.cartoon.bean.PictureInfoBean;
import com.soltetia.cartoon.bean.UserInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PostActionEntity implements Serializable {
    private static final long serialVersionUID = -808078923692852878L;
    public String id;
    public PostInfoEntity postInfo;//action后帖子的数据
    public String actionTime;//action的时间
    public UserInfoEntity author;//action发起者的数据

    public PostActionEntity() {
    }

    public String getActionTime() {
        return actionTime;
    }

    public UserInfoEntity getAuthor() {
        return author;
    }

    public String getId() {
        return id;
    }

    public PostInfoEntity getPostInfo() {
        return postInfo;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPostInfo(PostInfoEntity postInfo) {
        this.postInfo = postInfo;
    }

    /**
     * 将api数据转换为PostActionEntity
     *
     * @param bean
     */
    public PostActionEntity(FriendPostBean bean, String id, String actionTime, UserInfoBean author) {
        // A null post bean returns before anything is assigned, so id, actionTime and author stay
        // null even when those arguments were supplied.
        if (bean == null) {
            return;
        }
        this.id = StringUtils.nullToEmpty(id);
        postInfo = new PostInfoEntity(bean);
        this.actionTime = StringUtils.nullToEmpty(actionTime);
        // Whenever the post bean is non-null, the action author gets a UserInfoEntity built from
        // the author bean, even if that bean is null. This author is separate from the post
        // creator held in PostInfoEntity.author.
        this.author = new UserInfoEntity(author);
    }


    /**
     * Because this is an inner class, creating it needs an enclosing instance, as in outer.new
     * PostInfoEntity(...). Java serialization of it also serializes that enclosing
     * PostActionEntity through the hidden outer reference.
     */
    public class PostInfoEntity implements Serializable {
        public boolean hot;//是否是热门贴
        public boolean top;//是否是置顶贴
        public boolean essential;//是否是精华贴
        public ArrayList<PictureInfoEntity> pictures;//有帖子图，则存入帖子对象进行传递
        public boolean alreadyLiked;//是否点过赞
        public int likeTotal;//点赞数
        public int replyTotal;//回复数
        public UserInfoEntity author;//帖子发起者信息
        public String postTime;//帖子创建时间
        public String id;//帖子id
        public String content;
        public SourceClubEntity sourceClubBean;


        /**
         * A null bean leaves every field at its Java default: false flags, zero counts and null
         * references, including author and sourceClubBean.
         */
        public PostInfoEntity(FriendPostBean item) {
            if (item == null) {
                return;
            }
            hot = item.isHot();
            top = item.isTop();
            essential = item.isEssential();
            // pictures stays null rather than an empty list whenever StringUtils.isEmptyList(...) is true
            // for the bean list, so readers must check for null.
            if (!StringUtils.isEmptyList(item.getPictures())) {
                this.pictures = new ArrayList<>();
                ArrayList<PictureInfoBean> bans = item.getPictures();
                // Each PictureInfoBean maps one-to-one in list order, so a bean list of 3 yields 3
                // entities. A null element becomes a PictureInfoEntity with all fields null.
                for (PictureInfoBean bean : bans) {
                    pictures.add(new PictureInfoEntity(bean));
                }
            }

            alreadyLiked = item.isAlreadyLiked();
            likeTotal = item.getLikeTotal();
            replyTotal = item.getReplyTotal();
            // When item is non-null, author and sourceClubBean are always constructed objects,
            // even if the bean returns null for them. This differs from pictures, which may stay
            // null.
            author = new UserInfoEntity(item.getAuthor());
            postTime = StringUtils.nullToEmpty(item.getPostTime());

            id = StringUtils.nullToEmpty(item.getId());

            content = StringUtils.nullToEmpty(item.getContent());
            sourceClubBean = new SourceClubEntity(item.getSource());
        }


        public UserInfoEntity getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getLikeTotal() {
            return likeTotal;
        }

        /**
         * Returns the stored list itself, so a caller adding or removing pictures changes this
         * entity.
         */
        public ArrayList<PictureInfoEntity> getPictures() {
            return pictures;
        }

        public String getPostTime() {
            return postTime;
        }

        public int getReplyTotal() {
            return replyTotal;
        }

        public SourceClubEntity getSourceClubBean() {
            return sourceClubBean;
        }

        public boolean isAlreadyLiked() {
            return alreadyLiked;
        }

        public boolean isEssential() {
            return essential;
        }

        public boolean isHot() {
            return hot;
        }

        public boolean isTop() {
            return top;
        }

        public void setAlreadyLiked(boolean alreadyLiked) {
            this.alreadyLiked = alreadyLiked;
        }

        public void setAuthor(UserInfoEntity author) {
            this.author = author;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsEssential(boolean essential) {
            this.essential = essential;
        }

        public void setIsHot(boolean hot) {
            this.hot = hot;
        }

        public void setIsTop(boolean top) {
            this.top = top;
        }

        public void setLikeTotal(int likeTotal) {
            this.likeTotal = likeTotal;
        }

        public void setPictures(ArrayList<PictureInfoEntity> pictures) {
            this.pictures = pictures;
        }

        public void setPostTime(String postTime) {
            this.postTime = postTime;
        }

        public void setReplyTotal(int replyTotal) {
            this.replyTotal = replyTotal;
        }

        public void setSourceClubBean(SourceClubEntity sourceClubBean) {
            this.sourceClubBean = sourceClubBean;
        }
    }
}
