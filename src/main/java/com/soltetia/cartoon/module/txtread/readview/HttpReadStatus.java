/*
 * Network load states. BaseReadView compares an int against ordinal(), so changing the constant
 * order changes meaning.
 */
package com.soltetia.cartoon.module.txtread.readview;

/**
 * 网络加载状态
 */
public enum HttpReadStatus {
    /*什么都不需要*/
    NOTHING,
    /*正常加载*/
    NORMAL_LOADING,
    /*加载上一章*/
    PRE_SECTION_LOADING,
    /*加载下一章*/
    NEXT_SECTION_LOADING,
    /*加载上一章和下一章*/
    PRE_NEXT_SECTION_LOADING;

    /**
     * Returns a new array in declaration order on every call.
     */
    public static HttpReadStatus[] getAllStatuses(){
        return new HttpReadStatus[]{NOTHING, NORMAL_LOADING,PRE_SECTION_LOADING, NEXT_SECTION_LOADING, PRE_NEXT_SECTION_LOADING};
    }
}
