/*
 * Callback contract for a manga reader: it is notified with a ReadMangaEntity when the current
 * manga is loaded, changed or updated, and when an interstitial manga is shown.
 */
package com.soltetia.cartoon.common.impl;

import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.entity.ReadMangaEntity;

public interface IReadMangaCurrentListener {
    void onCurrentMangaLoaded(ReadMangaEntity bean);
    void onCurrentMangaChanged(ReadMangaEntity bean);
    void onCurrentMangaUpdated(ReadMangaEntity bean);

    /**
     *
     * @param bean 要显示的插屏漫画
     * @param haveNext 是否还有下一页
     */
    void onInterstitialShown(InterstitialMangaBean bean, boolean haveNext);
}
