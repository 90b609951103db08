/*
 * Describes a home banner and, through the ads list, the single ads inside it. Each is a plain
 * holder of display text, image and link strings, vendor fields, and route strings. Ads repeats
 * every field of the outer class except ads itself, so the nesting goes one level deep. The
 * methods only store and return values. title, imgUrl, id and url start as empty strings in both
 * classes, while the other reference fields start as null and the ints start at 0.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

import melsavex.com.yqadvertising_comm.MaterialBean;

public class HomeBannerBean implements Serializable {
	/**
	 * Java checks this fixed id when reading a stream back; changing it makes banners written
	 * earlier fail to load.
	 */
	private static final long serialVersionUID = 7517055183103719909L;
	
	/**
	 * Set to "" so a new instance returns an empty string, not null, from these four getters; a
	 * setter call with null still replaces it with null.
	 */
	private String title = "";
	private String imgUrl = "";
	private String id = "";
	private String url = "";
	private int type;
	/**
	 * The accessors can come before the field they use, because Java resolves instance fields from
	 * anywhere in the class body.
	 */
	public int getIsShowAdSign() {
		return isShowAdSign;
	}

	public void setIsShowAdSign(int isShowAdSign) {
		this.isShowAdSign = isShowAdSign;
	}

	private int isShowAdSign;

	private int vendor;
	private String vendorName;
	private String vendorPid;
	/**
	 * Its type comes from another package. Serializing a banner only succeeds if the MaterialBean
	 * held here is serializable too.
	 */
	private MaterialBean xfMaterial;

	/**
	 * A non-static inner class: each Ads is created as banner.new Ads(), keeps a hidden reference
	 * to that banner, and writes the banner into the stream when serialized.
	 */
	public class Ads implements Serializable {
		private static final long serialVersionUID = -8594418560492083523L;
		private String title = "";
		private String imgUrl = "";
		private String id = "";
		private String url = "";
		private int bannerid;
		private int type;
		/**
		 * A plain int with no sign or range check, so its largest value is Integer.MAX_VALUE.
		 */
		private int showDurationMillisecond;
		private int isShowAdSign;
		private int vendor;
		private String vendorName;
		private String vendorPid;
		private int isIntergrated;
		private String moduleRouteURL;
		private String moduleRouteParams;
		private MaterialBean xfMaterial;
		private String adSignUrl;

		public String getAdSignUrl() {
			return adSignUrl;
		}

		public void setAdSignUrl(String adSignUrl) {
			this.adSignUrl = adSignUrl;
		}

		public int getBannerid() {
			return bannerid;
		}

		public void setBannerid(int bannerid) {
			this.bannerid = bannerid;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getShowDurationMillisecond() {
			return showDurationMillisecond;
		}

		public void setShowDurationMillisecond(int showDurationMillisecond) {
			this.showDurationMillisecond = showDurationMillisecond;
		}

		public int getIsShowAdSign() {
			return isShowAdSign;
		}

		public void setIsShowAdSign(int isShowAdSign) {
			this.isShowAdSign = isShowAdSign;
		}

		public int getVendor() {
			return vendor;
		}

		public void setVendor(int vendor) {
			this.vendor = vendor;
		}

		public String getVendorName() {
			return vendorName;
		}

		public void setVendorName(String vendorName) {
			this.vendorName = vendorName;
		}

		public String getVendorPid() {
			return vendorPid;
		}

		public void setVendorPid(String vendorPid) {
			this.vendorPid = vendorPid;
		}

		public int getIsIntergrated() {
			return isIntergrated;
		}

		public void setIsIntergrated(int isIntergrated) {
			this.isIntergrated = isIntergrated;
		}

		public String getModuleRouteURL() {
			return moduleRouteURL;
		}

		public void setModuleRouteURL(String moduleRouteURL) {
			this.moduleRouteURL = moduleRouteURL;
		}

		public String getModuleRouteParams() {
			return moduleRouteParams;
		}

		public void setModuleRouteParams(String moduleRouteParams) {
			this.moduleRouteParams = moduleRouteParams;
		}

		public MaterialBean getXfMaterial() {
			return xfMaterial;
		}

		public void setXfMaterial(MaterialBean xfMaterial) {
			this.xfMaterial = xfMaterial;
		}
	}
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * These fields sit among the methods but are ordinary instance fields. Having no initialiser,
	 * the strings read as null and the ints as 0 until set, unlike title, imgUrl, id and url.
	 */
	private int showDurationMillisecond;
	private int isIntergrated;
	private String moduleRouteURL;
	private String moduleRouteParams;
	private String adSignUrl;
	private int bannerid;

	public String getAdSignUrl() {
		return adSignUrl;
	}

	public void setAdSignUrl(String adSignUrl) {
		this.adSignUrl = adSignUrl;
	}

	/**
	 * Null until set. The setter keeps the caller's list and the getter returns that same list, so
	 * edits through either one are shared.
	 */
	private ArrayList<HomeBannerBean.Ads> ads;

	public ArrayList<HomeBannerBean.Ads> getAds() {
		return ads;
	}

	public void setAds(ArrayList<HomeBannerBean.Ads> ads) {
		this.ads = ads;
	}

	public int getShowDurationMillisecond() {
		return showDurationMillisecond;
	}

	public void setShowDurationMillisecond(int showDurationMillisecond) {
		this.showDurationMillisecond = showDurationMillisecond;
	}

	public int getVendor() {
		return vendor;
	}

	public void setVendor(int vendor) {
		this.vendor = vendor;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getVendorPid() {
		return vendorPid;
	}

	public void setVendorPid(String vendorPid) {
		this.vendorPid = vendorPid;
	}

	public int getIsIntergrated() {
		return isIntergrated;
	}

	public void setIsIntergrated(int isIntergrated) {
		this.isIntergrated = isIntergrated;
	}

	public String getModuleRouteURL() {
		return moduleRouteURL;
	}

	public void setModuleRouteURL(String moduleRouteURL) {
		this.moduleRouteURL = moduleRouteURL;
	}

	public String getModuleRouteParams() {
		return moduleRouteParams;
	}

	public void setModuleRouteParams(String moduleRouteParams) {
		this.moduleRouteParams = moduleRouteParams;
	}

	public MaterialBean getXfMaterial() {
		return xfMaterial;
	}

	public void setXfMaterial(MaterialBean xfMaterial) {
		this.xfMaterial = xfMaterial;
	}

	public int getBannerid() {
		return bannerid;
	}

	public void setBannerid(int bannerid) {
		this.bannerid = bannerid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
