/*
 * Wraps a manga search response as a list of SearchMangaEntity, one per result item, kept in
 * order.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetSearchMangaBean;
import com.soltetia.cartoon.bean.SearchMangaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索漫画实体
 */

public class GetSearchMangaEntity implements Serializable {
    private static final long serialVersionUID = -2364095856413925097L;

    public List<SearchMangaEntity> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public void setResult(List<SearchMangaEntity> result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SearchMangaEntity> result;
    /**
     * The converting constructor never sets total, so it stays 0 unless setTotal is called.
     */
    public int total;

    public GetSearchMangaEntity() {
    }

    /**
     * A null bean leaves result null. A non-null bean with a null result list still gets an empty,
     * non-null result, so only the null-bean case needs a null check.
     */
    public GetSearchMangaEntity(GetSearchMangaBean bean){
        if(bean != null){
            result = new ArrayList<>();
            if(bean.getResult() != null){
                for(SearchMangaBean item:bean.getResult()){
                    SearchMangaEntity entity = new SearchMangaEntity(item);
                    result.add(entity);
                }
            }
        }
    }

}
