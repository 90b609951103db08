/*
 * Serializable wrapper pairing a converted circle post with share data and a message string, built
 * empty or from a CircleSendPostInfoBean.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.CircleSendPostInfoBean;
import com.soltetia.cartoon.bean.ShareBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class CircleSendPostInfoEntity implements Serializable {

    private static final long serialVersionUID = -1120399050301201528L;
    public CircleSendPostEntity post;
    public ShareBean share;
    public String message;

    public CircleSendPostInfoEntity() {
    }

    public String getMessage() {
        return message;
    }

    public CircleSendPostEntity getPost() {
        return post;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPost(CircleSendPostEntity post) {
        this.post = post;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    /**
     * On a null bean every field stays null; otherwise post is built only when the bean has one,
     * and message passes through StringUtils.nullToEmpty.
     */
    public CircleSendPostInfoEntity(CircleSendPostInfoBean circlePostInfoBean) {
        if (circlePostInfoBean == null) {
            return;
        }
        if (circlePostInfoBean.getPost() != null) {
            this.post = new CircleSendPostEntity(circlePostInfoBean.getPost());
        }
        if (circlePostInfoBean.getShare() != null) {
            // The ShareBean reference is stored directly, not converted or copied, so later
            // changes to that bean show through here.
            this.share = circlePostInfoBean.getShare();
        }
        this.message = StringUtils.nullToEmpty(circlePostInfoBean.getMessage());
    }
}
