/*
 * Contract through which BaseReadView, and the PageFactory it hands the listener to, report
 * loading, menu, shade and page-turn events.
 */
package com.soltetia.cartoon.module.txtread.readview;

import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;

public interface OnReadStateChangeListener {
    public void onChapterChanged(long cid);

    /**
     * BaseReadView passes 0 for empty or failed content.
     */
    public void onLoadStatusChanged(int loadStatus);

    public void onPageSelected(PageInfoBean pageInfoBean);

    public void onChapterLoaded(long cid);

    public void onShadeToggled(boolean isShade);

    public void onMenuClicked();

    public void onPageTurnStart();

    public void onProgressChanged2(int position, int max);
}
