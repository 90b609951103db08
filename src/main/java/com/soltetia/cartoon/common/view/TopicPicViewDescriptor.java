/*
 * Holds the picture list that TopicPicView reads in updateView; the list is exposed both directly
 * and through the getter, and may be null.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.PictureInfoEntity;

import java.util.ArrayList;

/**
 * 漫语图片描述类
 */
public class TopicPicViewDescriptor implements BaseDescriptor {

	/** 图片 */
	public ArrayList<PictureInfoEntity> pictures;	

	public ArrayList<PictureInfoEntity> getPictures() {
		return pictures;
	}

	public void setPictures(ArrayList<PictureInfoEntity> pictures) {
		this.pictures = pictures;
	}

}
