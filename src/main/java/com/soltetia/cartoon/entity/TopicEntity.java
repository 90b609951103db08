/*
 * Holds one post or comment as a single model that is filled from whichever source bean a screen
 * loads: hot posts, the user's own posts, posts listed under a circle, the user's comments, or
 * likes. Each one-argument constructor maps its bean onto a different subset of fields, and any
 * field it skips keeps its Java default or declared initial value. A null bean leaves every field
 * at that default. All fields are public and also have plain getters and setters, so callers may
 * read or change them either way.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HotPostBean;
import com.soltetia.cartoon.bean.MyCommentBean;
import com.soltetia.cartoon.bean.MyLikeBean;
import com.soltetia.cartoon.bean.MyPostBean;
import com.soltetia.cartoon.bean.PictureInfoBean;
import com.soltetia.cartoon.bean.UserIdTagsBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 话题或评论实体
 */
public class TopicEntity implements Serializable {

    /**
     * Fixed so that serialized instances still match the class after edits. Changing it makes Java
     * reject data serialized under the old value.
     */
    private static final long serialVersionUID = 1553451045578915652L;
    /**
     * Values meant for topicType. No constructor assigns topicType, so it stays TYPE_TOPIC until
     * setTopicType is called.
     */
    public static final int TYPE_TOPIC = 0;//话题
    public static final int TYPE_COMMENT = 1;//评论

    /**
     * No constructor sets this. It is 0 until a caller sets it through the field or setViewType.
     */
    public int viewType;//显示类型

    public String id;//话题或评论ID

    public String content;//话题或评论内容

    /**
     * Stays null unless the source bean had a picture list that StringUtils.isEmptyList did not
     * report as empty, so readers must check for null before iterating.
     */
    public ArrayList<PictureInfoEntity> pictures;//图片

    /**
     * clubId, clubName and datetime are filled only by the HotPostBean constructor and are null
     * for entities built any other way.
     */
    public String clubId;//来自哪个圈子的帖子

    public String clubName;//club name

    public String datetime;//创建时间

    public UserInfoEntity author;//作者

    public boolean hot;

    public boolean top;

    public boolean essential;//是否是精华(话题)

    public boolean alreadyLiked;//是否已点赞

    public int zanTotal;//点赞数

    public int commentTotal;//评论数

    /**
     * Copied unchanged from the MyPostBean, CircleUnderPostEntity and MyCommentBean sources. It is
     * separate from topicType, which no constructor touches.
     */
    public int type;//帖子(话题)或评论类型

    /**
     * Set only through setPosition or direct field access. No constructor assigns it.
     */
    public int position;

    public int topicType = TYPE_TOPIC;//话题类型

    public boolean show = false;

    /**
     * Filled only by the MyCommentBean constructor. That constructor never sets author, so for
     * comments getAuthor() returns null and the comment's writer is read from here.
     */
    public MyCommentUserEntity myCommentaAuthor;//评论作者信息

    /**
     * Built from the comment bean's parent author when one is present, and null otherwise.
     */
    public MyCommentUserEntity parentPostInfo;

    public SourceClubEntity sourceClub;//来源圈子

    public String postTime;//话题发布时间

    public String replyTime;//评论时间

    public String likeTime;//点赞时间

    public boolean rootReply;

    /**
     * Filled only by the MyLikeBean constructor, which holds the liked post here instead of
     * copying its id or content into this entity.
     */
    public PostBeanEntity postBeanInfo;

    public String parentContent;

    /**
     * Built from the author's tag beans by the MyPostBean and MyCommentBean constructors. The
     * CircleUnderPostEntity constructor stores the author's tag list object as it is returned.
     */
    public ArrayList<UserIdTagsEntity> idTags;

    /**
     * No constructor sets this. It is reachable only through setAd or the field.
     */
    public AdEntity.Ad ad;

    public String postLikeTime;//动态点赞时间

    /**
     * Assigned only by the CircleUnderPostEntity constructor.
     */
    public String activateTime;

    /**
     * Leaves every field at its default: id and strings null, counts 0, flags false, topicType
     * TYPE_TOPIC.
     */
    public TopicEntity() {
    }

    /**
     * Maps a hot-post bean. Its id, content, club and time strings pass through
     * StringUtils.nullToEmpty, each picture bean becomes a new PictureInfoEntity, and the flags
     * and counts are copied directly.
     */
    public TopicEntity(HotPostBean hotPostInfo) {
        if (hotPostInfo != null) {
            this.id = StringUtils.nullToEmpty(hotPostInfo.getId());
            this.content = StringUtils.nullToEmpty(hotPostInfo.getContent());
            // A new list is created only when the bean's list is not empty. For example, two
            // picture beans give a two-element list, and an empty source leaves pictures null.
            if (!StringUtils.isEmptyList(hotPostInfo.getPictures())) {
                this.pictures = new ArrayList<>();
                ArrayList<PictureInfoBean> picturesBeanInfos = hotPostInfo.getPictures();
                for (PictureInfoBean bean : picturesBeanInfos) {
                    this.pictures.add(new PictureInfoEntity(bean));
                }
            }
            this.clubId = StringUtils.nullToEmpty(hotPostInfo.getClubId());
            this.clubName = StringUtils.nullToEmpty(hotPostInfo.getClubName());
            this.datetime = StringUtils.nullToEmpty(hotPostInfo.getDatetime());

            // Unlike the other bean constructors, this one does not check getAuthor() for null
            // before building the UserInfoEntity, so its result for a missing author depends on
            // that constructor.
            this.author = new UserInfoEntity(hotPostInfo.getAuthor());

            this.hot = hotPostInfo.isHot();
            this.top = hotPostInfo.isTop();
            this.essential = hotPostInfo.isEssential();
            this.zanTotal = hotPostInfo.getZanTotal();
            this.alreadyLiked = hotPostInfo.isAlreadyLiked();
            this.commentTotal = hotPostInfo.getCommentTotal();
            // sourceClub is built only when the bean has a source. Otherwise it stays null.
            if (hotPostInfo.getSource() != null) {
                this.sourceClub = new SourceClubEntity(hotPostInfo.getSource());
            }
        }
    }

    /**
     * Maps one of the user's own posts. The source's like and reply totals land in zanTotal and
     * commentTotal, and postLikeTime is filled only here.
     */
    public TopicEntity(MyPostBean myPostBean) {
        if (myPostBean != null) {
            this.id = StringUtils.nullToEmpty(myPostBean.getId());
            this.content = StringUtils.nullToEmpty(myPostBean.getContent());
            if (myPostBean.getAuthor() != null) {
                this.author = new UserInfoEntity(myPostBean.getAuthor());
                // Tags are read from the author bean, so they are built only when an author
                // exists. With no author or an empty tag list, idTags stays null.
                if (!StringUtils.isEmptyList(myPostBean.getAuthor().getIdTags())) {
                    this.idTags = new ArrayList<>();
                    for (UserIdTagsBean tagsBean : myPostBean.getAuthor().getIdTags()) {
                        this.idTags.add(new UserIdTagsEntity(tagsBean));
                    }
                }
            }
            this.postTime = StringUtils.nullToEmpty(myPostBean.getPostTime());
            // The field names differ from the bean's. Here likeTotal becomes zanTotal and
            // replyTotal becomes commentTotal.
            this.zanTotal = myPostBean.getLikeTotal();
            this.commentTotal = myPostBean.getReplyTotal();
            this.type = myPostBean.getType();
            if (myPostBean.getSource() != null) {
                this.sourceClub = new SourceClubEntity(myPostBean.getSource());
            }
            if (!StringUtils.isEmptyList(myPostBean.getPictures())) {
                this.pictures = new ArrayList<>();
                ArrayList<PictureInfoBean> picturesBeanInfos = myPostBean.getPictures();
                for (PictureInfoBean bean : picturesBeanInfos) {
                    this.pictures.add(new PictureInfoEntity(bean));
                }
            }
            this.alreadyLiked = myPostBean.isAlreadyLiked();
            this.essential = myPostBean.isEssential();
            this.hot = myPostBean.isHot();
            this.top = myPostBean.isTop();
            this.postLikeTime = StringUtils.nullToEmpty(myPostBean.getPostLikeTime());
        }
    }

    /**
     * Copies the values the source entity returns without StringUtils.nullToEmpty and without
     * building new entities, so id, content and postTime can be null here even though the bean
     * constructors normalise them.
     */
    public TopicEntity(CircleUnderPostEntity underPostBean) {
        if (underPostBean != null) {
            this.id = underPostBean.getId();
            this.content = underPostBean.getContent();
            this.pictures = underPostBean.getPictures();
            this.author = underPostBean.getAuthor();
            this.hot = underPostBean.isHot();
            this.top = underPostBean.isTop();
            this.essential = underPostBean.isEssential();
            this.alreadyLiked = underPostBean.isAlreadyLiked();
            this.type = underPostBean.getType();
            this.zanTotal = underPostBean.getLikeTotal();
            this.postTime = underPostBean.getPostTime();
            this.commentTotal = underPostBean.getReplyTotal();
            this.activateTime = underPostBean.getActivateTime();

            // idTags is taken from the author object already held by the source, and stays null
            // when there is no author.
            if (underPostBean.getAuthor() != null) {
                this.idTags = underPostBean.getAuthor().getIdTags();
            }

        }
    }

    /**
     * Maps one of the user's comments. The writer goes to myCommentaAuthor and the parent's author
     * to parentPostInfo, while author, pictures and counts are left unset.
     */
    public TopicEntity(MyCommentBean commentBean) {
        if (commentBean != null) {
            this.id = StringUtils.nullToEmpty(commentBean.getId());
            this.content = StringUtils.nullToEmpty(commentBean.getContent());
            this.replyTime = StringUtils.nullToEmpty(commentBean.getReplyTime());
            this.type = commentBean.getType();
            this.rootReply = commentBean.isRootReply();
            this.parentContent = StringUtils.nullToEmpty(commentBean.getParentContent());
            if (commentBean.getAuthor() != null) {
                this.myCommentaAuthor = new MyCommentUserEntity(commentBean.getAuthor());
                // As with posts, tags are built only when an author exists and the list is not
                // empty. Otherwise idTags stays null.
                if (!StringUtils.isEmptyList(commentBean.getAuthor().getIdTags())) {
                    this.idTags = new ArrayList<>();
                    for (UserIdTagsBean tagsBean : commentBean.getAuthor().getIdTags()) {
                        this.idTags.add(new UserIdTagsEntity(tagsBean));
                    }
                }
            }
            // parentPostInfo is filled only when the comment has a parent author. Otherwise it
            // stays null.
            if (commentBean.getParentAuthor() != null) {
                this.parentPostInfo = new MyCommentUserEntity(commentBean.getParentAuthor());
            }
            if (commentBean.getSource() != null) {
                this.sourceClub = new SourceClubEntity(commentBean.getSource());
            }
        }
    }

    /**
     * Maps a like event. The liker becomes author and the liked post becomes postBeanInfo, while
     * id, content and counts keep their defaults, so screens must read post data from
     * postBeanInfo.
     */
    public TopicEntity(MyLikeBean likeBean) {
        if (likeBean != null) {
            if (likeBean.getLiker() != null) {
                this.author = new UserInfoEntity(likeBean.getLiker());
            }
            this.likeTime = StringUtils.nullToEmpty(likeBean.getLikeTime());
            if (likeBean.getPost() != null) {
                this.postBeanInfo = new PostBeanEntity(likeBean.getPost());
            }
            if (likeBean.getSourceClub() != null) {
                this.sourceClub = new SourceClubEntity(likeBean.getSourceClub());
            }
        }
    }

    public String getActivateTime() {
        return activateTime;
    }

    public AdEntity.Ad getAd() {
        return ad;
    }

    public UserInfoEntity getAuthor() {
        return author;
    }

    public String getClubId() {
        return clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public String getContent() {
        return content;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getId() {
        return id;
    }

    public ArrayList<UserIdTagsEntity> getIdTags() {
        return idTags;
    }

    public String getLikeTime() {
        return likeTime;
    }

    public MyCommentUserEntity getMyCommentaAuthor() {
        return myCommentaAuthor;
    }

    public String getParentContent() {
        return parentContent;
    }

    public MyCommentUserEntity getParentPostInfo() {
        return parentPostInfo;
    }

    public ArrayList<PictureInfoEntity> getPictures() {
        return pictures;
    }

    public int getPosition() {
        return position;
    }

    public PostBeanEntity getPostBeanInfo() {
        return postBeanInfo;
    }

    public String getPostLikeTime() {
        return postLikeTime;
    }

    public String getPostTime() {
        return postTime;
    }

    public String getReplyTime() {
        return replyTime;
    }

    /**
     * Its name differs from the field: it returns sourceClub, which is null whenever the source
     * bean had no club.
     */
    public SourceClubEntity getSourceClubBean() {
        return sourceClub;
    }

    public int getTopicType() {
        return topicType;
    }

    public int getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    public int getZanTotal() {
        return zanTotal;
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

    public boolean isRootReply() {
        return rootReply;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isTop() {
        return top;
    }

    public void setActivateTime(String activateTime) {
        this.activateTime = activateTime;
    }

    public void setAd(AdEntity.Ad ad) {
        this.ad = ad;
    }

    public void setAlreadyLiked(boolean alreadyLiked) {
        this.alreadyLiked = alreadyLiked;
    }

    public void setAuthor(UserInfoEntity author) {
        this.author = author;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdTags(ArrayList<UserIdTagsEntity> idTags) {
        this.idTags = idTags;
    }

    /**
     * Writes the essential field. setIsHot, setIsRootReply, setIsShow and setIsTop follow the same
     * pattern for hot, rootReply, show and top.
     */
    public void setIsEssential(boolean essential) {
        this.essential = essential;
    }

    public void setIsHot(boolean hot) {
        this.hot = hot;
    }

    public void setIsRootReply(boolean rootReply) {
        this.rootReply = rootReply;
    }

    public void setIsShow(boolean isShow) {
        this.show = isShow;
    }

    public void setIsTop(boolean isTop) {
        this.top = isTop;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    public void setMyCommentaAuthor(MyCommentUserEntity myCommentaAuthor) {
        this.myCommentaAuthor = myCommentaAuthor;
    }

    public void setParentContent(String parentContent) {
        this.parentContent = parentContent;
    }

    public void setParentPostInfo(MyCommentUserEntity parentPostInfo) {
        this.parentPostInfo = parentPostInfo;
    }

    public void setPictures(ArrayList<PictureInfoEntity> pictures) {
        this.pictures = pictures;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPostBeanInfo(PostBeanEntity postBeanInfo) {
        this.postBeanInfo = postBeanInfo;
    }

    public void setPostLikeTime(String postLikeTime) {
        this.postLikeTime = postLikeTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setSourceClubBean(SourceClubEntity sourceClubBean) {
        this.sourceClub = sourceClubBean;
    }

    /**
     * The only method that changes topicType from its TYPE_TOPIC default. Nothing restricts the
     * value to the two declared constants.
     */
    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setZanTotal(int zanTotal) {
        this.zanTotal = zanTotal;
    }
}
