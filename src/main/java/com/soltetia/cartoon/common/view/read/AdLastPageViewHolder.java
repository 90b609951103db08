/*
 * RecyclerView holder for the ad shown after a chapter's last page. bingView copies the shared ad
 * data and item map from the TopDownRecyclerReadView. When the after-last-page ad list is
 * non-empty, it calls getAdAfterLast, which cancels any pending request, releases the previous
 * ReadAdvertiseRequest and creates a new one. Only while attached does it then bind and show the
 * ads in the root frame. setAttachedToWindow must be set to true before binding for ads to appear,
 * and setting it to false releases the ad request. Ad callbacks are passed on to the recycler
 * view.
 */
package com.soltetia.cartoon.common.view.read;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.bean.ReadingAdBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.ad.AdListTransformUtils;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adrequest.ReadAdvertiseRequest;
import com.brinotor.http.Request;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.HashMap;
import java.util.List;

import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.GetAditemBean;

public class AdLastPageViewHolder extends RecyclerView.ViewHolder {
    private DisplayImageOptions optionsIconVer;
    private ReadActivity activity;
    private FrameLayout mReadAdRootFl;
    private ReadAdvertiseRequest readAdvertiseRequest;
    /**
     * Set through setAttachedToWindow; getAdAfterLast shows nothing while it is false.
     */
    private boolean isAttachedToWindow = false;
    private TopDownRecyclerReadView mTopDownRecycler;
    private int isVipRemoveAdAfterLastPage;
    /**
     * The same map object as mTopDownRecycler.adItemBeans, so showAds works against the recycler's
     * map.
     */
    private HashMap<Integer, GetAditemBean> getAditemMap;
    private ReadingAdBean readingAdBean;
    private View viewItem;

    public AdLastPageViewHolder(View itemView) {
        super(itemView);
        mReadAdRootFl = (FrameLayout) itemView.findViewById(R.id.fl_read_ad_root);
        viewItem = itemView;
    }

    private void getAdAfterLast(View viewItem, ReadMangaEntity entity) {
        //先取消上一次请求
        Request lastRequest = (Request) viewItem.getTag(R.id.tag_afterlastpage_request);
        if (lastRequest != null) {
            lastRequest.cancel();
            viewItem.setTag(R.id.tag_afterlastpage_request, null);
        }
        if (readAdvertiseRequest != null) {
            readAdvertiseRequest.releaseAdFactory();
        }
        // Replaced before the attachment check, so a rebind while detached still drops the old
        // request.
        readAdvertiseRequest = new ReadAdvertiseRequest(activity);
        if (!isAttachedToWindow) {
            return;
        }
        readAdvertiseRequest.bindAfterLastPageAd(entity, readingAdBean);
        // Checked again after binding, because the check in bingView ran before
        // bindAfterLastPageAd.
        if (StringUtils.isNullOrEmpty(readingAdBean.getAds().getAdAfterLastPage())) {
            return;
        }
        List<com.soltetia.cartoon.bean.AdCommDetailBean> adAfterLastPage = readingAdBean.getAds().getAdAfterLastPage();
        List<CommonAdBean> commonList = AdListTransformUtils.convertCommDetailAds(
                readingAdBean.getAds().getAdAfterLastPage());
        // false is passed as the fourth argument. Callbacks go back to the recycler: a shown
        // start-page ad triggers rechargeVip, a manga ad resets the view to its entity, and route
        // URLs go to onStartActivity.
        readAdvertiseRequest.showAds(mReadAdRootFl, getAditemMap, commonList, false, new IMHRRequestListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onStartPageAdShown() {
                super.onStartPageAdShown();
                mTopDownRecycler.rechargeVip();
            }

            @Override
            public void onReadMangaAd(ReadMangaEntity entity) {
                super.onReadMangaAd(entity);
                mTopDownRecycler.resetToEntity(entity);
            }

            @Override
            public void onAdRouteOpened(String routeUrl) {
                super.onAdRouteOpened(routeUrl);
                mTopDownRecycler.onStartActivity(routeUrl);
            }
        });
    }

    public void bingView(ReadActivity activity, ReadMangaEntity entity, DisplayImageOptions optionsIconVer, TopDownRecyclerReadView mTopDownRecycler) {
        this.activity = activity;
        this.optionsIconVer = optionsIconVer;
        this.mTopDownRecycler = mTopDownRecycler;
        this.isVipRemoveAdAfterLastPage = mTopDownRecycler.vipRemoveAdAfterLastPage;
        this.getAditemMap = mTopDownRecycler.adItemBeans;
        this.readingAdBean = mTopDownRecycler.readingAd;
        if (readingAdBean != null && readingAdBean.getAds() != null && !StringUtils.isNullOrEmpty(readingAdBean.getAds().getAdAfterLastPage())) {
            getAdAfterLast(viewItem, entity);
        }
    }

    public boolean isAttachedToWindow() {
        return isAttachedToWindow;
    }

    public void onDestroy() {
        if (readAdvertiseRequest != null) {
            readAdvertiseRequest.releaseAdFactory();
        }
    }

    public void setAttachedToWindow(boolean attachedToWindow) {
        isAttachedToWindow = attachedToWindow;
        // Detaching releases the ad request; reattaching alone does not reload it, only the next
        // bingView does.
        if (!attachedToWindow) {
            onDestroy();
        }
    }
}
