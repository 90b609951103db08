/*
 * Bundles search filter options: a CategoryBean list, a SortItemBean list and a version string.
 * The setters store the given lists and the getters return that same reference, so edits to a
 * returned list show in the bean.
 */
package com.soltetia.cartoon.bean.search;

import java.io.Serializable;
import java.util.List;

public class SiftConditionBean implements Serializable {
    private List<CategoryBean> categorys;
    private List<SortItemBean> sorts;
    private String version;

    public List<CategoryBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategoryBean> categorys) {
        this.categorys = categorys;
    }

    public List<SortItemBean> getSorts() {
        return sorts;
    }

    public void setSorts(List<SortItemBean> sorts) {
        this.sorts = sorts;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
