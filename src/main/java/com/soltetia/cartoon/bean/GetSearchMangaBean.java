/*
 * Holds manga search results as a list with an int total. The total is stored separately and is
 * never derived from the list size, so the two can differ.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetSearchMangaBean implements Serializable {
    private List<SearchMangaBean> result;
    private int total;

    public List<SearchMangaBean> getResult() {
        return result;
    }

    public void setResult(List<SearchMangaBean> result) {
        this.result = result;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
