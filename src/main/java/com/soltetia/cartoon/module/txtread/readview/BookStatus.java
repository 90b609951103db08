package com.soltetia.cartoon.module.txtread.readview;

/**
 * 翻页的结果：PageFactory.tryNextPage/tryPreviousPage 返回
 */
public enum BookStatus {
    /*翻页成功*/
    LOAD_SUCCESS,
    /*本章已到末页，需要加载下一章*/
    LOADING_NEXT_PAGE,
    /*本章已到首页，需要加载上一章*/
    LOADING_PRE_PAGE
}
