/*
 * Reads the must-pay flag of a comic or text work from a cached detail object, keyed by a fixed
 * prefix plus the work id. When nothing is cached the flag is 0.
 */
package com.soltetia.cartoon.common.utils;

import com.soltetia.cartoon.bean.GetDetailBean;
import com.soltetia.cartoon.bean.GetTxtDetailBean;
import com.soltetia.cartoon.module.save.SaveCacheController;

public class SkipReadActivityUtil {
    public static int getDetailMustPay(int mangaId) {
        // The key for id 42 is "detailactivity_mangadetail42". The cast assumes that anything
        // cached under this key is a GetDetailBean.
        GetDetailBean getDetailBean = (GetDetailBean) SaveCacheController.readCacheObject("detailactivity_mangadetail" + mangaId);
        int isMustPay = 0;
        if (getDetailBean == null) {
            return isMustPay;
        }
        isMustPay = getDetailBean.getIsMustPay();
        return isMustPay;
    }

    public static int getTxtDetailMustPay(int mangaId) {
        // Uses the "txtdetailactivity_mangadetail" prefix, so text and comic ids never share a
        // cache key.
        GetTxtDetailBean getTxtDetailBean = (GetTxtDetailBean) SaveCacheController.readCacheObject("txtdetailactivity_mangadetail" + mangaId);
        int isMustPay = 0;
        if (getTxtDetailBean == null) {
            return isMustPay;
        }
        isMustPay = getTxtDetailBean.getIsMustPay();
        return isMustPay;
    }
}
