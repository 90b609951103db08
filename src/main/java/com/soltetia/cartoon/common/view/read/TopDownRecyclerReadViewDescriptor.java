/*
 * Holds a list of ReadMangaEntity pages that callers grow by appending batches or replace
 * wholesale; both methods ignore a null batch.
 */
package com.soltetia.cartoon.common.view.read;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.entity.ReadMangaEntity;

import java.util.ArrayList;

/**
 * 阅读器列表数据的描述
 */
public class TopDownRecyclerReadViewDescriptor implements BaseDescriptor {

    public ArrayList<ReadMangaEntity> entities = new ArrayList<>();

    /**
     * 添加阅读数据
     */
    public void addEntities(ArrayList<ReadMangaEntity> list){
        if(list == null){
            return;
        }
        entities.addAll(list);
    }

    public ArrayList<ReadMangaEntity> getEntities() {
        return entities;
    }

    /**
     * 替换原有的阅读数据
     */
    public void replaceEntities(ArrayList<ReadMangaEntity> entities){
        // Clears and refills the same list instance, so a list obtained from getEntities stays
        // current.
        if(entities != null) {
            this.entities.clear();
            this.entities.addAll(entities);
        }
    }
}
