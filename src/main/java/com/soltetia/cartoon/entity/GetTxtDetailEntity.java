/*
 * Holds the data for one text book's detail page as a serializable record that anyone can change.
 * The bean constructor fills it in one pass from a GetTxtDetailBean, and the empty constructor
 * leaves it at Java defaults. setSectionsBean can later refresh part of it from a
 * GetTxtSectionBean. The two boolean flags at the top are read by neither the constructor nor
 * setSectionsBean, so only their setters or direct field writes change them. Every field is public
 * and also has a plain getter and setter. The collection getters return the stored object itself,
 * so changes made through them show up in this entity.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetTxtDetailBean;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.PromotionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtDetailBookRoleBean;
import com.soltetia.cartoon.bean.TxtLabelBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Because the class implements Serializable, its lists and maps are serialized with it, so their
 * element objects must also be serializable at run time for serialization to succeed.
 */
public class GetTxtDetailEntity implements Serializable{

	/**
	 * Pinned so that instances serialized earlier still deserialize; changing it makes Java reject
	 * those streams with InvalidClassException.
	 */
	private static final long serialVersionUID = 4865543952567027424L;
	/**
	 * 是否跳转到阅读界面
	 */
	public boolean goToTxtReadActivity = false;

	/**
	 * 是否将人物表顺序翻转
	 */
	public boolean bookWordFirstReverse = false;

	/**
	 * 详情版本号
	 */
	public String bookDetailVersion;

	/**
	 * 书的名称
	 */
	public String bookName;

	/**
	 * 封面地址
	 */
	public String bookCoverimageUrl;

	/**
	 * 书的id
	 */
	public int bookId;

	/**
	 * 作者
	 */

	public String bookAuthor;

	/**
	 * 评分
	 */
	public String bookGrade;

	/**
	 * 题材
	 */
	public String bookTheme;

	/**
	 * 人气值
	 */
	public int bookHot;

	/**
	 * 简介
	 */
	public String bookIntro;

	/**
	 * 是否是最新的话
	 */
	public int bookIsNewest;

	/**
	 * 是否已完结
	 */
	public int bookIsOver;

	/**
	 * 最新章节内容
	 */
	public String bookNewestContent;

	/**
	 * 最新章节id
	 */
	public long bookNewsectionId;

	/**
	 * 最新章节名称
	 */
	public String bookNewsectionName;

	/**
	 * 最新的一话更新的时间
	 */
	public String bookNewestTime;

	/**
	 * 视频信息
	 */
	public HashMap<String, String> video;

	/**
	 * 人物表
	 */
	public ArrayList<TxtBookWordBean> bookWords;

	/**
	 * 是否显示圈子
	 */
	public int isShowRelateClub;
	/**
	 * 圈子的ID
	 */
	public String relateClubId;

	/**
	 * 说  明：读取话id
	 */
	public int readSectionId;

	/**
	 * 说  明：请求页数
	 */
	public int readSectionPage;

	/**
	 * 说  明：目录页数
	 */
	public int readSectionApppage;

	/**
	 * 说  明：标签
	 */
	public ArrayList<TxtLabelBean> bookLabel;

	/**
	 * 说  明：战斗力
	 */
	public String bookFightingCapacity;

	/**
	 * 说  明：是否显示战斗力，0不显示，1显示
	 */
	public int isShowFighting;

	/**
	 * 说  明：人气值
	 */
	public String bookReads;

	/**
	 * 说  明：是否需要付费，0不需要 1需要
	 */
	public int isMustPay;

	/**
	 * 说  明：权限
	 */
	public int authority;

	/**
	 * 说  明：促销活动
	 */
	public HashMap<Integer,PromotionBean> promotionList;

	/**
	 * 说  明：角色列表
	 */
	public ArrayList<TxtDetailBookRoleBean> bookRoles;

	/**
	 * 说  明：目录下载是否全选，0为否，1为是；默认0
	 */
	public int isDownloadSelectAll;

	/**
	 * 说  明：是否为付费书，0为免费，1为付费
	 */
	public int bookIsVip;

	/**
	 * 说  明：已阅读或者购买的话列表
	 */
	public HashMap<String, Integer> payedList;

	/**
	 * 说  明：话数显示类型
	 */
	public int bookSectionType;

	/**
	 * 说  明：分享内容
	 */
	public String shareContent ;
	/**
	 * 说  明：分享链接
	 */
	public String shareUrl;
	/**
	 * 说  明：隐藏原因
	 */
	public String bookHideReason;
	/**
	 * The accessors below do no checking or copying; each reads or writes the matching public
	 * field directly.
	 */
	public int getAuthority() {
		return authority;
	}
	public String getBookAuthor() {
		return bookAuthor;
	}
	public String getBookCoverimageUrl() {
		return bookCoverimageUrl;
	}
	public String getBookDetailVersion() {
		return bookDetailVersion;
	}
	public String getBookFightingCapacity() {
		return bookFightingCapacity;
	}
	public String getBookGrade() {
		return bookGrade;
	}
	public String getBookHideReason() {
		return bookHideReason;
	}
	public int getBookHot() {
		return bookHot;
	}
	public int getBookId() {
		return bookId;
	}
	public String getBookIntro() {
		return bookIntro;
	}
	public int getBookIsNewest() {
		return bookIsNewest;
	}
	public int getBookIsOver() {
		return bookIsOver;
	}
	public int getBookIsVip() {
		return bookIsVip;
	}
	public ArrayList<TxtLabelBean> getBookLabel() {
		return bookLabel;
	}
	public String getBookName() {
		return bookName;
	}
	public String getBookNewestContent() {
		return bookNewestContent;
	}
	public String getBookNewestTime() {
		return bookNewestTime;
	}
	public long getBookNewsectionId() {
		return bookNewsectionId;
	}
	public String getBookNewsectionName() {
		return bookNewsectionName;
	}
	public String getBookReads() {
		return bookReads;
	}
	public ArrayList<TxtDetailBookRoleBean> getBookRoles() {
		return bookRoles;
	}
	public int getBookSectionType() {
		return bookSectionType;
	}
	public String getBookTheme() {
		return bookTheme;
	}
	public ArrayList<TxtBookWordBean> getBookWords() {
		return bookWords;
	}
	public int getIsDownloadSelectAll() {
		return isDownloadSelectAll;
	}
	public int getIsMustPay() {
		return isMustPay;
	}
	public int getIsShowFighting() {
		return isShowFighting;
	}
	public int getIsShowRelateClub() {
		return isShowRelateClub;
	}
	/**
	 * setSectionsBean replaces this whole map with the section bean's map rather than merging
	 * entries into it.
	 */
	public HashMap<String, Integer> getPayedList() {
		return payedList;
	}
	public HashMap<Integer, PromotionBean> getPromotionList() {
		return promotionList;
	}
	public int getReadSectionApppage() {
		return readSectionApppage;
	}
	public int getReadSectionId() {
		return readSectionId;
	}
	public int getReadSectionPage() {
		return readSectionPage;
	}
	public String getRelateClubId() {
		return relateClubId;
	}
	public String getShareContent() {
		return shareContent;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public HashMap<String, String> getVideo() {
		return video;
	}
	/**
	 * The two boolean properties use the is prefix for their getters, following JavaBeans naming,
	 * while every other getter uses get.
	 */
	public boolean isBookWordFirstReverse() {
		return bookWordFirstReverse;
	}
	public boolean isGoToTxtReadActivity() {
		return goToTxtReadActivity;
	}
	public void setAuthority(int authority) {
		this.authority = authority;
	}
	public void setBookAuthor(String bookAuthor) {
		this.bookAuthor = bookAuthor;
	}
	public void setBookCoverimageUrl(String bookCoverimageUrl) {
		this.bookCoverimageUrl = bookCoverimageUrl;
	}
	public void setBookDetailVersion(String bookDetailVersion) {
		this.bookDetailVersion = bookDetailVersion;
	}
	public void setBookFightingCapacity(String bookFightingCapacity) {
		this.bookFightingCapacity = bookFightingCapacity;
	}
	public void setBookGrade(String bookGrade) {
		this.bookGrade = bookGrade;
	}
	public void setBookHideReason(String bookHideReason) {
		this.bookHideReason = bookHideReason;
	}
	public void setBookHot(int bookHot) {
		this.bookHot = bookHot;
	}
	public void setBookId(int bookId) {
		this.bookId = bookId;
	}
	public void setBookIntro(String bookIntro) {
		this.bookIntro = bookIntro;
	}
	public void setBookIsNewest(int bookIsNewest) {
		this.bookIsNewest = bookIsNewest;
	}
	public void setBookIsOver(int bookIsOver) {
		this.bookIsOver = bookIsOver;
	}
	public void setBookIsVip(int bookIsVip) {
		this.bookIsVip = bookIsVip;
	}
	public void setBookLabel(ArrayList<TxtLabelBean> bookLabel) {
		this.bookLabel = bookLabel;
	}
	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
	public void setBookNewestContent(String bookNewestContent) {
		this.bookNewestContent = bookNewestContent;
	}
	public void setBookNewestTime(String bookNewestTime) {
		this.bookNewestTime = bookNewestTime;
	}
	public void setBookNewsectionId(long bookNewsectionId) {
		this.bookNewsectionId = bookNewsectionId;
	}
	public void setBookNewsectionName(String bookNewsectionName) {
		this.bookNewsectionName = bookNewsectionName;
	}
	public void setBookReads(String bookReads) {
		this.bookReads = bookReads;
	}
	public void setBookRoles(ArrayList<TxtDetailBookRoleBean> bookRoles) {
		this.bookRoles = bookRoles;
	}
	public void setBookSectionType(int bookSectionType) {
		this.bookSectionType = bookSectionType;
	}
	public void setBookTheme(String bookTheme) {
		this.bookTheme = bookTheme;
	}
	public void setBookWordFirstReverse(boolean bookWordFirstReverse) {
		this.bookWordFirstReverse = bookWordFirstReverse;
	}
	public void setBookWords(ArrayList<TxtBookWordBean> bookWords) {
		this.bookWords = bookWords;
	}
	public void setGoToTxtReadActivity(boolean goToTxtReadActivity) {
		this.goToTxtReadActivity = goToTxtReadActivity;
	}
	public void setIsDownloadSelectAll(int isDownloadSelectAll) {
		this.isDownloadSelectAll = isDownloadSelectAll;
	}
	public void setIsMustPay(int isMustPay) {
		this.isMustPay = isMustPay;
	}
	public void setIsShowFighting(int isShowFighting) {
		this.isShowFighting = isShowFighting;
	}
	public void setIsShowRelateClub(int isShowRelateClub) {
		this.isShowRelateClub = isShowRelateClub;
	}
	public void setPayedList(HashMap<String, Integer> payedList) {
		this.payedList = payedList;
	}
	public void setPromotionList(HashMap<Integer, PromotionBean> promotionList) {
		this.promotionList = promotionList;
	}
	public void setReadSectionApppage(int readSectionApppage) {
		this.readSectionApppage = readSectionApppage;
	}
	public void setReadSectionId(int readSectionId) {
		this.readSectionId = readSectionId;
	}
	public void setReadSectionPage(int readSectionPage) {
		this.readSectionPage = readSectionPage;
	}
	public void setRelateClubId(String relateClubId) {
		this.relateClubId = relateClubId;
	}

	/**
	 * 描述：用话bean更新详情
	 */
	public void setSectionsBean(GetTxtSectionBean sectionsBean){
		// A null bean leaves the entity untouched rather than clearing it, so every existing value
		// is kept.
		if(sectionsBean == null){
			return;
		}
		// Only the fields assigned below are refreshed; bookDetailVersion, bookWords, bookName,
		// bookRoles, isDownloadSelectAll and the rest keep what the constructor or setters put
		// there. The four string values passed through nullToEmpty here are treated differently
		// from the constructor, which copies strings as returned.
		bookNewestTime = StringUtils.nullToEmpty(sectionsBean.getBookNewestTime());
		bookNewsectionName = StringUtils.nullToEmpty(sectionsBean.getBookNewestContent());
		this.bookIsOver = sectionsBean.getBookIsOver();
		bookFightingCapacity = StringUtils.nullToEmpty(sectionsBean.getBookFightingCapacity());
		isShowFighting = sectionsBean.getIsShowFighting();
		bookReads = StringUtils.nullToEmpty(sectionsBean.getBookReads());
		isMustPay = sectionsBean.getIsMustPay();
		authority = sectionsBean.getAuthority();
		// The paid list, the promotion map and the label list are replaced outright by whatever
		// the bean's getters return, including null, and are not merged with the ones already
		// held.
		payedList = sectionsBean.getPayedList();
		// The current grade is passed to orDefault as its second argument, so bookGrade is the
		// only field here whose previous value takes part in its new value.
		bookGrade = StringUtils.orDefault(sectionsBean.getBookGrade(), this.bookGrade);
		promotionList = sectionsBean.getPromotionList();
		bookLabel = sectionsBean.getBookLabel();
		// The order of these assignments does not matter, because each one reads only the bean,
		// except bookGrade, which also reads its own previous value.
		bookIsVip = sectionsBean.getBookIsVip();
	}
	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
	public void setVideo(HashMap<String, String> video) {
		this.video = video;
	}

	/**
	 * Copies each bean value straight into the field of the same name, without the nullToEmpty
	 * wrapping that setSectionsBean uses, so string fields may hold null here.
	 */
	public GetTxtDetailEntity(GetTxtDetailBean txtDetailBean) {
		super();
		// A null bean returns right after super(), leaving every field at its Java default: null
		// for objects, 0 for numbers and false for the flags.
		if(txtDetailBean == null){
			return;
		}
		// All fields are assigned from the matching getters except goToTxtReadActivity and
		// bookWordFirstReverse, which are not read and stay false.
		this.bookDetailVersion = txtDetailBean.getBookDetailVersion();
		this.bookName = txtDetailBean.getBookName();
		this.bookCoverimageUrl = txtDetailBean.getBookCoverimageUrl();
		this.bookId = txtDetailBean.getBookId();
		this.bookAuthor = txtDetailBean.getBookAuthor();
		this.bookGrade = txtDetailBean.getBookGrade();
		this.bookTheme = txtDetailBean.getBookTheme();
		this.bookHot = txtDetailBean.getBookHot();
		this.bookIntro = txtDetailBean.getBookIntro();
		this.bookIsNewest = txtDetailBean.getBookIsNewest();
		this.bookIsOver = txtDetailBean.getBookIsOver();
		this.bookNewestContent = txtDetailBean.getBookNewestContent();
		this.bookNewsectionId = txtDetailBean.getBookNewsectionId();
		this.bookNewsectionName = txtDetailBean.getBookNewsectionName();
		this.bookNewestTime = txtDetailBean.getBookNewestTime();
		this.video = txtDetailBean.getVideo();
		this.bookWords = txtDetailBean.getBookWords();
		this.isShowRelateClub = txtDetailBean.getIsShowRelateClub();
		this.relateClubId = txtDetailBean.getRelateClubId();
		this.readSectionId = txtDetailBean.getReadSectionId();
		this.readSectionPage = txtDetailBean.getReadSectionPage();
		this.readSectionApppage = txtDetailBean.getReadSectionApppage();
		this.bookLabel = txtDetailBean.getBookLabel();
		this.bookFightingCapacity = txtDetailBean.getBookFightingCapacity();
		this.isShowFighting = txtDetailBean.getIsShowFighting();
		this.bookReads = txtDetailBean.getBookReads();
		this.isMustPay = txtDetailBean.getIsMustPay();
		this.authority = txtDetailBean.getAuthority();
		this.promotionList = txtDetailBean.getPromotionList();
		// bookRoles is set only here, because setSectionsBean never touches it, so roles from the
		// detail bean survive later section refreshes.
		this.bookRoles = txtDetailBean.getBookRoles();
		isDownloadSelectAll = txtDetailBean.getIsDownloadSelectAll();
		this.bookIsVip = txtDetailBean.getBookIsVip();
		this.payedList = txtDetailBean.getPayedList();
		this.bookSectionType = txtDetailBean.getBookSectionType();
		this.shareContent = txtDetailBean.getShareContent();
		this.shareUrl = txtDetailBean.getShareUrl();
		this.bookHideReason = txtDetailBean.getBookHideReason();

	}


	/**
	 * 描述：空constructor.
	 */
	public GetTxtDetailEntity(){
		// Leaves every field at its default; callers fill it afterwards through the setters or the
		// public fields.
		super();
	}
}
