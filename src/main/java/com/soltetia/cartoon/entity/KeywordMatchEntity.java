package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetSearchBookBean;
import com.soltetia.cartoon.bean.KeywordMatchBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class KeywordMatchEntity implements Serializable {

	/**
	 * Changing this id makes instances serialized under the old id fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 5496910746410814067L;

	/** 搜索关键词 */
	public String keywords;
	/** 专辑id */
	public int mangaId;
	/** 专辑显示名称 */
	public String mangaName;
	/** 专辑作者 */
	public String mangaAuthor;
	/** 完结状态 */
	public int mangaIsOver;
	/** 专辑分类 */
	public int mangaSectionType;
	/** 专辑名称html */
	public String mangaNameHtml;

	public KeywordMatchEntity() {
		super();
	}

	/**
	 * @return {@link KeywordMatchEntity#keywords}
	 */
	public String getKeywords() {
		return keywords;
	}

	/**
	 * @param keywords
	 *            the keywords to set
	 */
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	/**
	 * @return {@link KeywordMatchEntity#mangaId}
	 */
	public int getMangaId() {
		return mangaId;
	}

	/**
	 * @param mangaId
	 *            the mangaId to set
	 */
	public void setMangaId(int mangaId) {
		this.mangaId = mangaId;
	}

	/**
	 * @return {@link KeywordMatchEntity#mangaName}
	 */
	public String getMangaName() {
		return mangaName;
	}

	/**
	 * @param mangaName
	 *            the mangaName to set
	 */
	public void setMangaName(String mangaName) {
		this.mangaName = mangaName;
	}

	/**
	 * @return {@link KeywordMatchEntity#mangaAuthor}
	 */
	public String getMangaAuthor() {
		return mangaAuthor;
	}

	/**
	 * @param mangaAuthor
	 *            the mangaAuthor to set
	 */
	public void setMangaAuthor(String mangaAuthor) {
		this.mangaAuthor = mangaAuthor;
	}

	/**
	 * @return {@link KeywordMatchEntity#mangaIsOver}
	 */
	public int getMangaIsOver() {
		return mangaIsOver;
	}

	/**
	 * @param mangaIsOver
	 *            the mangaIsOver to set
	 */
	public void setMangaIsOver(int mangaIsOver) {
		this.mangaIsOver = mangaIsOver;
	}

	/**
	 * @return {@link KeywordMatchEntity#mangaSectionType}
	 */
	public int getMangaSectionType() {
		return mangaSectionType;
	}

	/**
	 * @param mangaSectionType
	 *            the mangaSectionType to set
	 */
	public void setMangaSectionType(int mangaSectionType) {
		this.mangaSectionType = mangaSectionType;
	}

	/**
	 * @return {@link KeywordMatchEntity#mangaNameHtml}
	 */
	public String getMangaNameHtml() {
		return mangaNameHtml;
	}

	/**
	 * @param mangaNameHtml
	 *            the mangaNameHtml to set
	 */
	public void setMangaNameHtml(String mangaNameHtml) {
		this.mangaNameHtml = mangaNameHtml;
	}

	/**
	 * @param mKeywordMatchBean
	 * @param keywords
	 */
	public KeywordMatchEntity(KeywordMatchBean mKeywordMatchBean, String keywords) {
		// With a null bean the keywords argument is dropped too, and every field keeps its
		// default.
		if (null == mKeywordMatchBean)
			return;

		this.mangaId = mKeywordMatchBean.getMangaId();
		this.mangaName = StringUtils.nullToEmpty(mKeywordMatchBean.getMangaName());
		this.mangaAuthor = StringUtils.nullToEmpty(mKeywordMatchBean.getMangaAuthor());
		this.mangaSectionType = mKeywordMatchBean.getMangaSectionType();
		this.mangaIsOver = mKeywordMatchBean.getMangaIsOver();
		this.mangaNameHtml = StringUtils.nullToEmpty(mKeywordMatchBean.getMangaNameHtml());
		// keywords comes from the caller, not the bean, so it records the query that produced this
		// match.
		this.keywords = StringUtils.nullToEmpty(keywords);
	}

	/**
	 * 自动搜索
	 *
	 * @param mSearchBookBean
	 * @param keywords
	 */
	public KeywordMatchEntity(GetSearchBookBean.SearchBookBean mSearchBookBean, String keywords) {
		// This form fills only id, name, author, finish state and keywords. mangaSectionType stays
		// 0 and mangaNameHtml stays null, so code reading those fields must cope with entities
		// from either constructor.
		if (null == mSearchBookBean)
			return;

		this.mangaId = mSearchBookBean.getBookId();
		this.mangaName = StringUtils.nullToEmpty(mSearchBookBean.getBookName());
		this.mangaAuthor = StringUtils.nullToEmpty(mSearchBookBean.getBookAuthor());
		this.mangaIsOver = mSearchBookBean.getBookIsOver();
		this.keywords = StringUtils.nullToEmpty(keywords);
	}
}
