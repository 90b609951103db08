/*
 * Serializable piece of parsed content tagged by type, whose value holds a user id for mention
 * parts or a URI for link parts. The bean constructor decides from type which bean values to copy.
 * It copies module route data only for links whose display type is "2".
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.io.Serializable;

public class ContentParserEntity implements Serializable {
    private static final long serialVersionUID = -7552136839686944366L;

    /**
     * 内容类型： 1.mention:用户标识 2.link: 连接
     */
    public String type		;
    /**
     * 内容
     */
    public String value	;
    /**
     * url标签显示类型（2 模块）
     */
    public String displayType;
    /**
     * 路由url（模块链接）
     */
    public String moduleRouteURL;
    /**
     * 路由param（模块链接）
     */
    public String moduleRouteParams;

    public String getDisplayType() {
        return displayType;
    }

    public String getModuleRouteParams() {
        return moduleRouteParams;
    }

    public String getModuleRouteURL() {
        return moduleRouteURL;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setModuleRouteParams(String moduleRouteParams) {
        this.moduleRouteParams = moduleRouteParams;
    }

    public void setModuleRouteURL(String moduleRouteURL) {
        this.moduleRouteURL = moduleRouteURL;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Leaves all five strings null.
     */
    public ContentParserEntity() {
    }

    /**
     * type drives the copy: for "mention" value takes the bean's userId; for "link" value takes
     * the URI and displayType is copied; any other type leaves value, displayType and both route
     * fields null.
     */
    public ContentParserEntity(ContentParserBean contentParserBean){
        if (contentParserBean != null){
            this.type = StringUtils.safeString(contentParserBean.getType());
            if (this.type.equals("mention")){
                this.value = StringUtils.safeString(contentParserBean.getUserId());
            }else if (this.type.equals("link")){
                this.value = StringUtils.safeString(contentParserBean.getUri());
                this.displayType = StringUtils.safeString(contentParserBean.getDisplayType());
                // Route URL and params are copied only when displayType is exactly "2"; a link
                // with displayType "1" keeps moduleRouteURL and moduleRouteParams null, and the
                // constant on the left of equals makes a null displayType compare false instead of
                // throwing.
                if ("2".equals(this.displayType)) {
                    this.moduleRouteURL = StringUtils.safeString(contentParserBean.getModuleRouteURL());
                    this.moduleRouteParams = StringUtils.safeString(contentParserBean.getModuleRouteParams());
                }
            }
        }
    }
}
