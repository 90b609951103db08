/*
 * Serializable page of audited comments holding a page count, a total count and an item list. Each
 * item carries one comment's author, topic and comment ids, text, times, area and picture URLs.
 */
package com.soltetia.cartoon.module.admin.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAuditedCommentBean implements Serializable{
	
	private static final long serialVersionUID = 4302015870629999458L;
	
	/**
	 * totalPages and total are stored exactly as the setters give them; nothing here derives
	 * either one from the other or from items.
	 */
	public int totalPages;
	public int total;
	/**
	 * This stays null until setItems is called, and getItems returns the same list instance rather
	 * than a copy.
	 */
	public ArrayList<GetAuditedComment> items;
	
	public ArrayList<GetAuditedComment> getItems() {
		return items;
	}

	public int getTotal() {
		return total;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setItems(ArrayList<GetAuditedComment> items) {
		this.items = items;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	/**
	 * This is a non-static inner class, so each instance is created through an enclosing
	 * GetAuditedCommentBean (outer.new GetAuditedComment()) and keeps a reference to it.
	 */
	public class GetAuditedComment implements Serializable {
		
		private static final long serialVersionUID = -3820145824525288155L;
		public String userNick;
		public int userId;
		/**
		 * The book and manga ids are ints that default to 0 when not set, while the club post and
		 * reply ids below are strings that default to null.
		 */
		public int bookTopicId;
		public int bookCommentId;
		public int mangaTopicId;
		public int mangaCommentId;
		public String content;
		/**
		 * createTime is kept as a string, and no parsing or format check happens here.
		 */
		public String createTime;
		public String area;
		public String clubPostId;
		public String clubReplyId;
		
		public String getArea() {
			return area;
		}
		public String getClubPostId() {
			return clubPostId;
		}
		public String getClubReplyId() {
			return clubReplyId;
		}
		public void setArea(String area) {
			this.area = area;
		}
		public void setClubPostId(String clubPostId) {
			this.clubPostId = clubPostId;
		}
		public void setClubReplyId(String clubReplyId) {
			this.clubReplyId = clubReplyId;
		}
		public String getUserNick() {
			return userNick;
		}
		public int getUserId() {
			return userId;
		}
		public int getBookTopicId() {
			return bookTopicId;
		}
		public int getBookCommentId() {
			return bookCommentId;
		}
		public int getMangaTopicId() {
			return mangaTopicId;
		}
		public int getMangaCommentId() {
			return mangaCommentId;
		}
		public String getContent() {
			return content;
		}
		public String getCreateTime() {
			return createTime;
		}
		public String getUserPicUrl() {
			return userPicUrl;
		}
		public String getAuditUtcTimestamp() {
			return auditUtcTimestamp;
		}
		public ArrayList<String> getPictureUrls() {
			return pictureUrls;
		}
		public void setUserNick(String userNick) {
			this.userNick = userNick;
		}
		public void setUserId(int userId) {
			this.userId = userId;
		}
		public void setBookTopicId(int bookTopicId) {
			this.bookTopicId = bookTopicId;
		}
		public void setBookCommentId(int bookCommentId) {
			this.bookCommentId = bookCommentId;
		}
		public void setMangaTopicId(int mangaTopicId) {
			this.mangaTopicId = mangaTopicId;
		}
		public void setMangaCommentId(int mangaCommentId) {
			this.mangaCommentId = mangaCommentId;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public void setUserPicUrl(String userPicUrl) {
			this.userPicUrl = userPicUrl;
		}
		public void setAuditUtcTimestamp(String auditUtcTimestamp) {
			this.auditUtcTimestamp = auditUtcTimestamp;
		}
		public void setPictureUrls(ArrayList<String> pictureUrls) {
			this.pictureUrls = pictureUrls;
		}
		/**
		 * These fields sit after the accessors that read them; their position in the class body
		 * makes no difference to those methods.
		 */
		public String userPicUrl;
		public String auditUtcTimestamp;
		/**
		 * These are the comment's picture URLs, exposed through getPictureUrls as the same
		 * ArrayList instance.
		 */
		public ArrayList<String> pictureUrls;
		
	}
	
}
