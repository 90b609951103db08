/*
 * Holds one reading-history record for a book or manga as a serializable object whose public
 * fields can be read and written directly or through the getters and setters. The bean constructor
 * copies only part of the record from a TxtReadhistoryInfoBean, passing each string through
 * StringUtils.nullToEmpty and copying numbers as they are. Fields it never touches (the soman
 * fields, sectionPage, sectionApppage, clippage, mangaType, isAdd, isCache, isShowmoment,
 * mangaIsHaveOtherSource and bookSectionUrl) keep Java defaults until a caller sets them. toString
 * prints every field for logging.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.TxtReadhistoryInfoBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

/**
 * Every field is public and also has an accessor, so both access paths read and write the same
 * storage and neither checks its input.
 */
public class TxtReadhistoryInfoEntity implements Serializable
{
	/**
	 * Fixed version id for Java serialization; changing it makes instances written under the old
	 * id fail to deserialize with InvalidClassException.
	 */
	private static final long	serialVersionUID	= -621665876644504273L;

	/**
	 * Leaves every int and long at 0 and every String at null; callers fill the record through
	 * setters or fields.
	 */
	public TxtReadhistoryInfoEntity()
	{
		super();
	}

	/**
	 * data is dereferenced on the first line without a null check, so a null bean throws
	 * NullPointerException, unlike the other entity constructors, which return early.
	 */
	public TxtReadhistoryInfoEntity(TxtReadhistoryInfoBean data)
	{
		this.bookId = (data.getBookId());
		// Strings go through StringUtils.nullToEmpty, while int and long values such as bookId are
		// copied straight across.
		this.bookName = (StringUtils.nullToEmpty(data.getBookName()));
		this.bookCoverimageUrl = (StringUtils.nullToEmpty(data.getBookCoverimageUrl()));
		this.bookNewsectionName = (StringUtils.nullToEmpty(data.getBookNewsectionName()));
		this.bookNewsectionTitle = (StringUtils.nullToEmpty(data.getBookNewsectionTitle()));
		// sectionId and sectionLocation are longs, so they are copied with no narrowing.
		this.sectionId = (data.getSectionId());
		this.sectionLocation = (data.getSectionLocation());
		this.sectionName = (StringUtils.nullToEmpty(data.getSectionName()));
		this.sectionTitle = (StringUtils.nullToEmpty(data.getSectionTitle()));
		this.bookAuthor = (StringUtils.nullToEmpty(data.getBookAuthor()));
		this.bookIsNewest = (data.getBookIsNewest());
		this.bookIsSerialize = (data.getBookIsSerialize());
		this.bookLastUpdateTime = (StringUtils.nullToEmpty(data.getBookLastUpdatetime()));
		this.bookSectionType = (data.getBookSectionType());
		this.bookHideReason = (StringUtils.nullToEmpty(data.getBookHideReason()));
		this.lastUpdateTimestamp = (StringUtils.nullToEmpty(data.getLastUpdateTimestamp()));
		// bookIsOver is assigned last, even though it is declared earlier; each assignment stands
		// alone, so the order has no effect.
		this.bookIsOver = (data.getBookIsOver());
	}

	/**
	 * 小说id
	 */
	public int		bookId;
	/**
	 * 小说名称
	 */
	public String	bookName;
	// 漫画星球跳转参数
	/**
	 * 漫画星球漫画id
	 */
	public int		somanMangaId;
	/**
	 * 漫画星球url
	 */
	public String	somanUrl;
	/**
	 * 漫画星球章节名
	 */
	public String	somanSectionName;
	/**
	 * 漫画星球章节url
	 */
	public String	somanSectionUrl;
	/**
	 * 小说封面
	 */
	public String	bookCoverimageUrl;
	/**
	 * 是否完本 （0未完成，1已完成）
	 */
	public int		bookIsOver;
	/**
	 * 最后新增章节名称
	 */
	public String	bookNewsectionName;
	/**
	 * 最后新增章节标题
	 */
	public String	bookNewsectionTitle;
	/**
	 * 当前阅读到章节id
	 */
	public long	sectionId;
	/**
	 * 当前阅读到章节位置
	 */
	public long	sectionLocation;
	/**
	 * 当前阅读到章节名称
	 */
	public String	sectionName;
	/**
	 * 当前阅读到章节标题
	 */
	public String	sectionTitle;
	/**
	 * 当前阅读到章节页码
	 */
	public int		sectionPage;

	/**
	 * 当前阅读到章节应用内页码
	 */
	public int		sectionApppage;

	/**
	 * 小说作者
	 */
	public String	bookAuthor;

	/**
	 * 是否是最新章节（0不是最后一章,1是最后一章）
	 */
	public int		bookIsNewest;

	/**
	 * 是否连载（0未连载，1连载中）
	 */
	public int		bookIsSerialize;

	/**
	 * 栏目最后一次更新时间
	 */
	public String	bookLastUpdateTime;

	/**
	 * 章节类型
	 */
	public int		bookSectionType;

	/**
	 * 屏蔽原因
	 */
	public String	bookHideReason;

	/**
	 * 服务器时间
	 */
	public String	lastUpdateTimestamp;

	/**
	 * Has no counterpart in the bean constructor and stays 0 unless set through setClippage or the
	 * field.
	 */
	public int		clippage;
	/**
	 * 漫画（-1）还是小说（1）
	 */
	public int		mangaType;
	/**
	 * 橡色是否添加(1,是，0，不是)
	 */
	public int		isAdd;

	/**
	 * 01缓存还是真实数据，缓存不可以点击
	 */
	public int		isCache;
	/**
	 * 是否显示钟表图标
	 */
	public int     isShowmoment;

	/**
	 * 是否有其他来源
	 */
	public int mangaIsHaveOtherSource;
	/**
	 *章节URL
	 */
	public String bookSectionUrl;

	/**
	 * Setters store exactly what they are given, null included, so a string filled by the bean
	 * constructor can later hold null again.
	 */
	public int getBookId()
	{
		return bookId;
	}

	public void setBookId(int bookId)
	{
		this.bookId = bookId;
	}

	public String getBookName()
	{
		return bookName;
	}

	public void setBookName(String bookName)
	{
		this.bookName = bookName;
	}

	public String getBookCoverimageUrl()
	{
		return bookCoverimageUrl;
	}

	public void setBookCoverimageUrl(String bookCoverimageUrl)
	{
		this.bookCoverimageUrl = bookCoverimageUrl;
	}

	public int getBookIsOver()
	{
		return bookIsOver;
	}

	public void setBookIsOver(int bookIsOver)
	{
		this.bookIsOver = bookIsOver;
	}

	public String getBookNewsectionName()
	{
		return bookNewsectionName;
	}

	public void setBookNewsectionName(String bookNewsectionName)
	{
		this.bookNewsectionName = bookNewsectionName;
	}

	public String getBookNewsectionTitle()
	{
		return bookNewsectionTitle;
	}

	public void setBookNewsectionTitle(String bookNewsectionTitle)
	{
		this.bookNewsectionTitle = bookNewsectionTitle;
	}

	public long getSectionId()
	{
		return sectionId;
	}

	public void setSectionId(long sectionId)
	{
		this.sectionId = sectionId;
	}

	public long getSectionLocation()
	{
		return sectionLocation;
	}

	public void setSectionLocation(long sectionLocation)
	{
		this.sectionLocation = sectionLocation;
	}

	public String getSectionName()
	{
		return sectionName;
	}

	public void setSectionName(String sectionName)
	{
		this.sectionName = sectionName;
	}

	public String getSectionTitle()
	{
		return sectionTitle;
	}

	public void setSectionTitle(String sectionTitle)
	{
		this.sectionTitle = sectionTitle;
	}

	public int getSectionPage()
	{
		return sectionPage;
	}

	public void setSectionPage(int sectionPage)
	{
		this.sectionPage = sectionPage;
	}

	public int getSectionApppage()
	{
		return sectionApppage;
	}

	public void setSectionApppage(int sectionApppage)
	{
		this.sectionApppage = sectionApppage;
	}

	public String getBookAuthor()
	{
		return bookAuthor;
	}

	public void setBookAuthor(String bookAuthor)
	{
		this.bookAuthor = bookAuthor;
	}

	public int getBookIsNewest()
	{
		return bookIsNewest;
	}

	public void setBookIsNewest(int bookIsNewest)
	{
		this.bookIsNewest = bookIsNewest;
	}

	public int getBookIsSerialize()
	{
		return bookIsSerialize;
	}

	public void setBookIsSerialize(int bookIsSerialize)
	{
		this.bookIsSerialize = bookIsSerialize;
	}

	public String getBookLastUpdateTime()
	{
		return bookLastUpdateTime;
	}

	public void setBookLastUpdateTime(String bookLastUpdateTime)
	{
		this.bookLastUpdateTime = bookLastUpdateTime;
	}

	public int getBookSectionType()
	{
		return bookSectionType;
	}

	public void setBookSectionType(int bookSectionType)
	{
		this.bookSectionType = bookSectionType;
	}

	public String getBookHideReason()
	{
		return bookHideReason;
	}

	public void setBookHideReason(String bookHideReason)
	{
		this.bookHideReason = bookHideReason;
	}

	public String getLastUpdateTimestamp()
	{
		return lastUpdateTimestamp;
	}

	public void setLastUpdateTimestamp(String lastUpdateTimestamp)
	{
		this.lastUpdateTimestamp = lastUpdateTimestamp;
	}

	public int getClippage()
	{
		return clippage;
	}

	public void setClippage(int clippage)
	{
		this.clippage = clippage;
	}

	/**
	 * 漫画（-1）还是小说（1）
	 *
	 * @return
	 */
	public int getMangaType()
	{
		return mangaType;
	}

	/**
	 * 漫画（-1）还是小说（1）
	 *
	 * @param mangaType
	 */
	public void setMangaType(int mangaType)
	{
		this.mangaType = mangaType;
	}

	/**
	 * 橡色是否添加(1,是，0，不是)
	 *
	 * @return
	 */
	public int getIsAdd()
	{
		return isAdd;
	}

	/**
	 * 橡色是否添加(1,是，0，不是)
	 *
	 * @param isAdd
	 */
	public void setIsAdd(int isAdd)
	{
		this.isAdd = isAdd;
	}

	/**
	 * 01缓存还是真实数据，缓存不可以点击
	 *
	 * @return isCache
	 */
	public int getIsCache()
	{
		return isCache;
	}

	/**
	 * 01缓存还是真实数据，缓存不可以点击
	 *
	 * @param isCache
	 */
	public void setIsCache(int isCache)
	{
		this.isCache = isCache;
	}

	/**
	 * The accessor names use a lower-case "s" while the field is isShowmoment, so JavaBeans
	 * introspection sees a property called "isshowmoment", the same key toString prints.
	 */
	public int getIsshowmoment() {
		return isShowmoment;
	}

	public void setIsshowmoment(int isshowmoment) {
		this.isShowmoment = isshowmoment;
	}
	/**
	 * The soman getters and setters below are the only way these four fields get values, because
	 * the bean constructor skips them.
	 */
	public int getSomanMangaId() {
		return somanMangaId;
	}

	public void setSomanMangaId(int somanMangaId) {
		this.somanMangaId = somanMangaId;
	}

	public String getSomanUrl() {
		return somanUrl;
	}

	public void setSomanUrl(String somanUrl) {
		this.somanUrl = somanUrl;
	}

	public String getSomanSectionName() {
		return somanSectionName;
	}

	public void setSomanSectionName(String somanSectionName) {
		this.somanSectionName = somanSectionName;
	}

	public String getSomanSectionUrl() {
		return somanSectionUrl;
	}

	public void setSomanSectionUrl(String somanSectionUrl) {
		this.somanSectionUrl = somanSectionUrl;
	}

	public int getMangaIsHaveOtherSource() {
		return mangaIsHaveOtherSource;
	}

	public void setMangaIsHaveOtherSource(int mangaIsHaveOtherSource) {
		this.mangaIsHaveOtherSource = mangaIsHaveOtherSource;
	}

	public String getBookSectionUrl() {
		return bookSectionUrl;
	}

	public void setBookSectionUrl(String bookSectionUrl) {
		this.bookSectionUrl = bookSectionUrl;
	}
	/**
	 * All thirty instance fields are included, and string values are wrapped in single quotes. For
	 * example, an empty bookName copied by the constructor prints as bookName='', but an unset
	 * somanUrl prints as somanUrl='null'. The last two entries come in the reverse of their
	 * declaration order.
	 */
	@Override
	public String toString() {
		return "TxtReadhistoryInfoEntity{" +
				"bookId=" + bookId +
				", bookName='" + bookName + '\'' +
				", somanMangaId=" + somanMangaId +
				", somanUrl='" + somanUrl + '\'' +
				", somanSectionName='" + somanSectionName + '\'' +
				", somanSectionUrl='" + somanSectionUrl + '\'' +
				", bookCoverimageUrl='" + bookCoverimageUrl + '\'' +
				", bookIsOver=" + bookIsOver +
				", bookNewsectionName='" + bookNewsectionName + '\'' +
				", bookNewsectionTitle='" + bookNewsectionTitle + '\'' +
				", sectionId=" + sectionId +
				", sectionLocation=" + sectionLocation +
				", sectionName='" + sectionName + '\'' +
				", sectionTitle='" + sectionTitle + '\'' +
				", sectionPage=" + sectionPage +
				", sectionApppage=" + sectionApppage +
				", bookAuthor='" + bookAuthor + '\'' +
				", bookIsNewest=" + bookIsNewest +
				", bookIsSerialize=" + bookIsSerialize +
				", bookLastUpdateTime='" + bookLastUpdateTime + '\'' +
				", bookSectionType=" + bookSectionType +
				", bookHideReason='" + bookHideReason + '\'' +
				", lastUpdateTimestamp='" + lastUpdateTimestamp + '\'' +
				", clippage=" + clippage +
				", mangaType=" + mangaType +
				", isAdd=" + isAdd +
				", isCache=" + isCache +
				", isshowmoment=" + isShowmoment +
				", bookSectionUrl='" + bookSectionUrl + '\'' +
				", mangaIsHaveOtherSource=" + mangaIsHaveOtherSource+
				'}';
	}
}
