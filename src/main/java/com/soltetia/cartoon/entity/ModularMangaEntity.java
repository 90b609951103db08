/*
 * Holds one manga module of the home page as a list of ModularMangaSectionEntity items; the list
 * starts null and is read or replaced through its accessors or the public field.
 */
package com.soltetia.cartoon.entity;

import java.util.ArrayList;

/**
 * <p>
 * <b>功能描述：</b>Home页 模块 Manga<br>
 * </p>
 * @Class ModularMangaEntity
 * @Package com.soltetia.cartoon.entity
 */
public class ModularMangaEntity extends HomeBaseEntity {

	/**
	 * 模块内list数据
	 */
	public ArrayList<ModularMangaSectionEntity> mangaSectionEntities;

	public ModularMangaEntity() {

	}

	public ArrayList<ModularMangaSectionEntity> getMangaSectionEntities() {
		return mangaSectionEntities;
	}

	public void setMangaSectionEntities(
			ArrayList<ModularMangaSectionEntity> mangaSectionEntities) {
		this.mangaSectionEntities = mangaSectionEntities;
	}

}
