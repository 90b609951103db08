/*
 * Holds a comment view's settings: selected position, comment count, comment tag and top listener,
 * each exposed through a plain getter and setter. selectedPosition starts at -1, commentCount at
 * 0, and commentTag and onTopListener at null until set.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

public class TxtDetailCommentViewDescriptor implements BaseDescriptor {
	public int selectedPosition=-1;
	public int commentCount;
	public MyListView.IOnTopListener onTopListener;
	public String commentTag;

	/* start getter----------------------------------- */
	public int getSelectedPosition() {
		return selectedPosition;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public MyListView.IOnTopListener getOnTopListener() {
		return onTopListener;
	}

	public String getCommentTag() {
		return commentTag;
	}
	/* end ----------------------------------- */

	/* start setter----------------------------------- */

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public void setOnTopListener(MyListView.IOnTopListener onTopListener) {
		this.onTopListener = onTopListener;
	}

	public void setCommentTag(String commentTag) {
		this.commentTag = commentTag;
	}
	/* end ----------------------------------- */
}
