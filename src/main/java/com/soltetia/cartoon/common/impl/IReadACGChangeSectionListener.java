package com.soltetia.cartoon.common.impl;

/**
 * Callbacks from the reader about section changes. The two boolean methods let the host take over
 * jumping or preloading instead of the library.
 */
public interface IReadACGChangeSectionListener {

    /**
     * 一话加载完成时调用
     */
    void onSectionChanged(String typeOfAcg, String nameOfSection);

    /**
     * 点击了跳转指定上下话
     * @param typeOfClick 上一话、下一话
     * @param nextOrPreId 下一话或者上一话对应的ID(如果已经是一话或者最后一话，则为空)
     * @param nextOrPreName 下一话或者上一话对应的名字
     * @return 返回是否允许跳转，true表示有其他自定义处理，让其他界面不需要跳转本地处理了，false则进行正常跳转
     */
    boolean onSectionSwitchRequested(String typeOfClick, String nextOrPreId, String nextOrPreName);

    /**
     * 加载完成后，预加载上下话的时候
     * (预加载上一话的时候，只有在当前阅读章节不等于第一话的时候会触发回调，预加载下一话的时候，因为需要在阅读页面显示“没有更多章节了”的提示，所以如果已经是第一话的时候也是会回调的)
     *
     * @return true-自己处理下载操作、false-有库自己处理相关逻辑
     */
    boolean onSectionPreloadRequested(String typeOfClick, String nextOrPreId, String nextOrPreName);

}
