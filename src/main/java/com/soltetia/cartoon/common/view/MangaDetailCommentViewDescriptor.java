/*
 * Holds the data for a detail comment view: how many comments, which index, the comment text, and
 * a MyListView top listener for the view to attach. The setters store values exactly as given.
 * Unset fields default to count 0, index -1 and null text.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

public class MangaDetailCommentViewDescriptor implements BaseDescriptor {
    public int commentCount;
    /**
     * -1 stands for no index chosen, and it stays so until setCommentIndex is called.
     */
    public int commentIndex = -1;
    public String commentText;

    public MyListView.IOnTopListener topListener;

    public int getCommentCount() {
        return commentCount;
    }

    public int getCommentIndex() {
        return commentIndex;
    }

    public MyListView.IOnTopListener getTopListener() {
        return topListener;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentIndex(int commentIndex) {
        this.commentIndex = commentIndex;
    }

    public void setTopListener(MyListView.IOnTopListener topListener) {
        this.topListener = topListener;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }
}
