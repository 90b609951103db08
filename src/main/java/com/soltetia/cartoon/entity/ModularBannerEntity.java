/*
 * Holds one banner module of the home page: the banner data list, a surplus list, the item views
 * and a current position. It also keeps a map of visible ViewGroup containers keyed by id, plus
 * top and banner flags. The inner BannerEntity turns three kinds of source bean into one banner
 * item with a display time in milliseconds. BannerEntity is a non-static inner class, so each
 * instance needs an enclosing ModularBannerEntity to be created.
 */
package com.soltetia.cartoon.entity;

import android.view.ViewGroup;

import com.soltetia.cartoon.bean.BannerItemAdBean;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.bean.ModularTopicSectionBean;
import com.soltetia.cartoon.fragments.home.BannerCommView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * <b>功能描述：</b>Home页 模块 Banner<br>
 * </p>
 * @Class ModularBannerEntity
 * @Package com.soltetia.cartoon.entity
 */
public class ModularBannerEntity extends HomeBaseEntity {
	/**
	 * 模块内bannner位置索引
	 */
	public int position;
	/**
	 * 模块内banner bean集合
	 */
	public ArrayList<BannerEntity> bannerEntities;
	/**
	 * 模块内banner bean剩余集合
	 */
	public ArrayList<BannerEntity> bannerEntitiesSurplus;
	/**
	 * 模块内bannner item集合
	 */
	public ArrayList<BannerCommView> listViews;
	/**
	 * 该模块下，所有可见banner ViewGroup
	 */
	public HashMap<Long, ViewGroup> container = new HashMap<>();
	/**
	 * top starts false and banner starts true; only their setters change them.
	 */
	public boolean top = false;
	public boolean banner = true;

	public ModularBannerEntity() {

	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	/**
	 * 该模块下，所有可见banner ViewGroup
	 * 
	 * @param id
	 * @param container
	 */
	public void addContainer(Long id, ViewGroup container) {
		// HashMap put replaces any container already stored under the same id, so each id maps to
		// at most one ViewGroup; a null id is accepted as a key.
		this.container.put(id, container);
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public ArrayList<BannerEntity> getBannerEntities() {
		return bannerEntities;
	}

	public void setBannerEntities(ArrayList<BannerEntity> bannerEntities) {
		this.bannerEntities = bannerEntities;
	}

	public ArrayList<BannerEntity> getBannerEntitiesSurplus() {
		return bannerEntitiesSurplus;
	}

	public void setBannerEntitiesSurplus(
			ArrayList<BannerEntity> bannerEntitiesSurplus) {
		this.bannerEntitiesSurplus = bannerEntitiesSurplus;
	}

	public ArrayList<BannerCommView> getListViews() {
		return listViews;
	}

	public void setListViews(ArrayList<BannerCommView> listViews) {
		this.listViews = listViews;
	}

	/**
	 * Returns the live map, so changes made through it affect this module.
	 */
	public HashMap<Long, ViewGroup> getContainer() {
		return container;
	}

	public boolean isBanner() {
		return banner;
	}

	public void setBanner(boolean banner) {
		this.banner = banner;
	}

	/**
	 * 模块内banner对象
	 * 
	 */
	public class BannerEntity {
		/**
		 * Stays 0 for ad banners, which keep their data in ad instead.
		 */
		public int id;
		public String title;
		public String subtitle;
		public String imgUrl;
		public int showDuration;
		/**
		 * 跳转id
		 */
		public String skipId;
		/**
		 * 跳转url
		 */
		public String skipUrl;

		/**
		 * 跳转路由
		 */
		public String routeUrl;
		/**
		 * 跳转参数
		 */
		public String routeParams;
		/**
		 * 跳转模式
		 */
		public int skipType;

		/**
		 * There is no null check, so a null bean throws NullPointerException. Sets id, title,
		 * image and display time from the bean; the skip and route fields stay null and skipType
		 * stays 0.
		 */
		public BannerEntity(GetHomeV2Bean.Banner bannerEntity) {
			this.id = bannerEntity.getId();
			this.title = bannerEntity.getTitle();
			this.imgUrl = bannerEntity.getImgUrl();
			this.showDuration = bannerEntity.getShowDurationMillisecond();
		}

		/**
		 * There is no null check. The display time is fixed at 3000 ms whatever the bean holds,
		 * and title and subtitle stay null.
		 */
		public BannerEntity(ModularTopicSectionBean.TopicSectionItem sectionItem) {
			this.id = sectionItem.getAdId();
			this.imgUrl = sectionItem.getImageUrl();
			this.showDuration = 3000;
			this.skipId = sectionItem.getSkipId();
			this.skipUrl = sectionItem.getSkipUrl();
			this.routeUrl = sectionItem.getRouteUrl();
			this.routeParams = sectionItem.getRouteParams();
			this.skipType = sectionItem.getSkipType();
		}

		public String getRouteParams() {
			return routeParams;
		}

		public void setRouteParams(String routeParams) {
			this.routeParams = routeParams;
		}

		public String getRouteUrl() {
			return routeUrl;
		}

		public void setRouteUrl(String routeUrl) {
			this.routeUrl = routeUrl;
		}

		public int getSkipType() {
			return skipType;
		}

		public void setSkipType(int skipType) {
			this.skipType = skipType;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public String getSkipId() {
			return skipId;
		}

		public void setSkipId(String skipId) {
			this.skipId = skipId;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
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

		public int getShowDuration() {
			return showDuration;
		}

		public void setShowDuration(int showDuration) {
			this.showDuration = showDuration;
		}

		public String getSkipUrl() {
			return skipUrl;
		}

		public void setSkipUrl(String skipUrl) {
			this.skipUrl = skipUrl;
		}

		/**
		 * 广告专用
		 */
		public BannerItemAdBean ad;

		/**
		 * Only ad and showDuration are set. A non-positive duration falls back to 3000, e.g. 0
		 * gives 3000 and 5000 stays 5000. A null bean throws NullPointerException.
		 */
		public BannerEntity(BannerItemAdBean bannerItemAdBean) {
			this.ad = bannerItemAdBean;
			this.showDuration = bannerItemAdBean
					.getShowDurationMillisecond() > 0 ? bannerItemAdBean
					.getShowDurationMillisecond() : 3000;
		}

		public BannerItemAdBean getAd() {
			return ad;
		}

		public void setAd(BannerItemAdBean ad) {
			this.ad = ad;
		}

	}

}
