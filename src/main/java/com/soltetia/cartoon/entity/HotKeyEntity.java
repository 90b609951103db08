/*
 * Holds the hot search keyword list together with its version string, built from a HotKeyBean or
 * filled through setters.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.HotKeyBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class HotKeyEntity implements Serializable {

	private static final long serialVersionUID = -61318851226490413L;

	/** 热门搜索关键词版本 */
	public String version;

	/** 搜索关键词项目 */
	public List<String> hotkeys;

	/**
	 * @return {@link HotKeyEntity#version}
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @param version
	 *            the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return {@link HotKeyEntity#hotkeys}
	 */
	public List<String> getHotkeys() {
		return hotkeys;
	}

	/**
	 * @param hotkeys
	 *            the hotkeys to set
	 */
	public void setHotkeys(List<String> hotkeys) {
		this.hotkeys = hotkeys;
	}

	public HotKeyEntity() {
		super();
	}

	/**
	 * @param mHotKeyBean
	 */
	public HotKeyEntity(HotKeyBean mHotKeyBean) {
		// A null bean returns early, leaving version and hotkeys null.
		if (null == mHotKeyBean)
			return;

		this.version = StringUtils.nullToEmpty(mHotKeyBean.getVersion());
		// The list is stored as returned by getHotKeys, not copied here, and only when
		// StringUtils.isEmptyList reports entries; otherwise hotkeys stays null.
		if (!StringUtils.isEmptyList(mHotKeyBean.getHotKeys())) {
			this.hotkeys = mHotKeyBean.getHotKeys();
		}

	}
}
