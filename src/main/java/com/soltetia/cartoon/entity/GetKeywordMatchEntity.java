/*
 * Converts either a search-book response or a keyword-match response into one list of
 * KeywordMatchEntity items, and passes the same keyword to every item. Each converting constructor
 * leaves items null when the bean or its list is null, so callers must check items for null as
 * well as for emptiness.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GetKeywordMatchBean;
import com.soltetia.cartoon.bean.GetSearchBookBean;
import com.soltetia.cartoon.bean.KeywordMatchBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索取匹配记录
 */

public class GetKeywordMatchEntity implements Serializable{
    private static final long serialVersionUID = -1602742056415758651L;

    public List<KeywordMatchEntity> getItems() {
        return items;
    }

    public void setItems(List<KeywordMatchEntity> items) {
        this.items = items;
    }

    public List<KeywordMatchEntity> items;

    public GetKeywordMatchEntity() {
    }

    /**
     * Builds one entity per search result, in the response's order; an empty result list gives an
     * empty, non-null items.
     */
    public GetKeywordMatchEntity(GetSearchBookBean bean,String keyword){
        if(bean != null && bean.getResult() != null){
            items = new ArrayList<>();
            for(GetSearchBookBean.SearchBookBean item:bean.getResult()){
                KeywordMatchEntity entity = new KeywordMatchEntity(item,keyword);
                items.add(entity);
            }
        }
    }

    public GetKeywordMatchEntity(GetKeywordMatchBean bean,String keyword){
        if(bean != null && bean.getItems() != null){
            items = new ArrayList<>();
            for(KeywordMatchBean item:bean.getItems()){
                KeywordMatchEntity entity = new KeywordMatchEntity(item,keyword);
                items.add(entity);
            }
        }
    }
}
