/*
 * Shows one advertisement slot inside the home ranking list, working through the entity's ordered
 * ad list as a waterfall until one source returns something to display. bindView resets the views
 * and either starts loading, on the first bind of an entity, or redraws from a result cached on
 * the entity. loadNextAds looks at the head of the list and sends it to the multi-platform batch
 * request or the single ad-item request, and every failure goes through removeLoadNextAd, which
 * drops the head and tries again. Callbacks store results on the entity and compare it by
 * reference with the currently bound entity before touching views, since the holder may have been
 * recycled meanwhile. When the list is empty or its head is null, RankAdListener.onAdUnavailable
 * receives the home entity.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.TopAdBean;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.HomeBaseEntity;
import com.soltetia.cartoon.entity.ModularRankAdEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

public class ModularRankAdViewHolder extends RecyclerView.ViewHolder {

    private RelativeLayout mAdContentRl;
    private RecycledImageView mMarkSv;
    private SimpleDraweeView mAdConver;
    private TextView mAdTitle, mAdContent, mAdClose, mAdLookAll; private AdWebView mAdWebView; private ImageView mGdtTag;
    /**
     * mHomeBaseEntity and mModularRankAdEntity hold the item currently bound; asynchronous
     * callbacks compare against them by reference to tell whether the holder still shows the
     * entity their request was started for.
     */
    private Context context; private View itemView; private HomeBaseEntity mHomeBaseEntity; private ModularRankAdEntity mModularRankAdEntity;

    /**
     * The shared image loader is handed to AdUtil for the ad-sign badge; the listener is replaced
     * on every bind.
     */
    private ImageLoader imageloader = ImageLoader.getInstance();     private RankAdListener rankAdListener;

    public ModularRankAdViewHolder(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
        mAdContentRl = (RelativeLayout) itemView.findViewById(R.id.rl_ad_content);
        mMarkSv = (RecycledImageView) itemView.findViewById(R.id.iv_ad_mark);
        mAdConver = (SimpleDraweeView) itemView.findViewById(R.id.iv_ad_conver);
        mAdTitle = (TextView) itemView.findViewById(R.id.tv_ad_title);
        mAdContent = (TextView) itemView.findViewById(R.id.tv_ad_content);
        mAdClose = (TextView) itemView.findViewById(R.id.tv_ad_close);
        mAdLookAll = (TextView) itemView.findViewById(R.id.tv_ad_look);
        // Default state: the look-all label is shown and the close label and sign badge stay
        // hidden until initAdTagView runs.
        mAdLookAll.setVisibility(View.VISIBLE); mAdClose.setVisibility(View.GONE); mMarkSv.setVisibility(View.GONE);
        mAdWebView = (AdWebView) itemView.findViewById(R.id.adwebview);
        mGdtTag = (ImageView) itemView.findViewById(R.id.iv_gdt); mGdtTag.setVisibility(View.GONE);
    }

    
    public void bindView(final ModularRankAdEntity modularRankAdEntity, final HomeBaseEntity homeBaseEntity, ModularRankAdViewHolder.RankAdListener rankAdListener) {
        this.mHomeBaseEntity = homeBaseEntity;
        this.mModularRankAdEntity = modularRankAdEntity;
        this.rankAdListener = rankAdListener;

        // Clears any click handler left from a previous item, so a recycled row does not open
        // another ad's link.
        this.itemView.setOnClickListener(null);
        // With no ad list there is nothing to try, so the listener is told at once and the views
        // are left as they were.
        if (modularRankAdEntity == null || modularRankAdEntity.getAd() == null || StringUtils.isEmpty(modularRankAdEntity.getAd().getAds())) {
            if (rankAdListener != null) {
                rankAdListener.onAdUnavailable(homeBaseEntity);
            }
            return;
        }

        // Reset to a neutral state first, because a recycled holder may still show another item's
        // web view, image or texts.
        mAdContentRl.setVisibility(View.GONE);
        mAdWebView.setVisibility(View.GONE);
        mAdConver.setVisibility(View.VISIBLE);
        mAdTitle.setVisibility(View.VISIBLE);
        mAdContent.setVisibility(View.VISIBLE);
        mAdConver.setImageBitmap(null);
        mAdTitle.setText(StringUtils.toText(ManhuarenApplication.getInstance().getString(R.string.str_ad_def_title)));
        mAdContent.setText("");
        mGdtTag.setVisibility(View.GONE);
        
        // Must run after the fields above are assigned, because it reads mModularRankAdEntity.
        initAdTagView();

        {
            // INVISIBLE rather than GONE keeps the row's height while the ad loads; initAdView
            // makes these views visible again once content arrives.
            mAdConver.setVisibility(View.INVISIBLE);
            mAdTitle.setVisibility(View.INVISIBLE);  mAdContent.setVisibility(View.INVISIBLE);
            // The loadAd flag starts loading only once per entity, and later binds reuse what the
            // callbacks cached on it; removeLoadNextAd clears the flag when the holder was
            // recycled before a result arrived.
            if (!modularRankAdEntity.isLoadAd()) {
                modularRankAdEntity.setLoadAd(true);
                firstLoadAd(modularRankAdEntity, homeBaseEntity);
            } else {
                // A cached platform material is checked before a cached ad item, and each rebind
                // reports the impression URLs again through reportUrlsIfFlagged.
                if (modularRankAdEntity.getMaterialBean() != null) {
                    initAdWebViewData(modularRankAdEntity, modularRankAdEntity.getMaterialBean());
                    ManyPlatformConsumeUtil.reportUrlsIfFlagged(modularRankAdEntity.getMaterialBean().getImpr_url(), modularRankAdEntity.getMaterialBean().getClient_report());
                } else if (modularRankAdEntity.getGetAditemBean() != null) {
                    final GetAditemBean adItem = modularRankAdEntity.getGetAditemBean();
                    initAdView(adItem.getAdImage(), adItem.getAdTitle(), adItem.getAdContent(), adItem.getAdTitle());

                    // Clickable only when the head entry's ad type is 1; otherwise the row shows
                    // the ad but does nothing on tap.
                    if (isAdClick(modularRankAdEntity)) {
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AdClickUtil.openAdUrl(context, "" + adItem.getAdId(), adItem.getAdRouteUrl(), adItem.getAdRouteParams());       }
                        });
                    } else {
                        itemView.setOnClickListener(null);
                    }

                }
            }
        }
    }

    
    /**
     * Looks only at the first entry of the list, the one whose result is currently cached.
     */
    private boolean isAdClick(ModularRankAdEntity modularAdEntity) {
        return modularAdEntity.getAd() != null && !StringUtils.isEmpty(modularAdEntity.getAd().getAds()) && modularAdEntity.getAd().getAds().get(0).getAdType() == 1;
    }

    
    /**
     * Fills the native layout; topicName is not read. The Fresco controller has auto-play turned
     * on so animated images run, and StringUtils.orDefault supplies the default ad title in place
     * of adName.
     */
    private void initAdView(String adImg, String adName, String adRemark, String topicName) {
        mAdContentRl.setVisibility(View.GONE); mAdWebView.setVisibility(View.GONE);
        mAdConver.setVisibility(View.VISIBLE); mAdTitle.setVisibility(View.VISIBLE);
        mAdContent.setVisibility(View.VISIBLE);

        DraweeController controller = Fresco.newDraweeControllerBuilder()    .setAutoPlayAnimations(true).setUri(Uri.parse(StringUtils.toText(adImg))).build();
        this.mAdConver.setController(controller);
        mAdTitle.setText(StringUtils.orDefault(adName, ManhuarenApplication.getInstance().getString(R.string.str_ad_def_title)));
        mAdContent.setText(adRemark);
    }

    
    /**
     * Switches the row to the web view and configures its descriptor with the material's HTML, the
     * head entry's vendor pid, the material itself, the screen width and a fixed height taken from
     * the space_65 dimension. resumeWebView is called last, after the descriptor is complete.
     */
    private void initAdWebViewData(ModularRankAdEntity modularRankAdEntity, MangaPlatformAdBean.MaterialBean materialBean) {
        mMarkSv.setVisibility(View.GONE);
        mAdContentRl.setVisibility(View.GONE); mAdWebView.setVisibility(View.VISIBLE);

        mAdWebView.getDescriptor().setUrl(materialBean.getHtml());
        if (modularRankAdEntity != null && modularRankAdEntity.getAd() != null && !StringUtils.isEmpty(modularRankAdEntity.getAd().getAds())) {
            TopAdBean.Ad.Ads tmpAds = modularRankAdEntity.getAd().getAds().get(0);
            if (tmpAds != null) {    mAdWebView.getDescriptor().setVendorPid(tmpAds.getVendorPid());  }
        }
        mAdWebView.setOpenHardware(false);
        mAdWebView.getDescriptor().setMaterial(materialBean);
        mAdWebView.getDescriptor().setWidth(ManhuarenApplication.getScreenWidth());         final int topOffset = (int) context.getResources().getDimension(R.dimen.space_65);
        mAdWebView.getDescriptor().setHeight(topOffset); mAdWebView.resumeWebView();
    }


    
    /**
     * Entry point used from bindView; the whole waterfall lives in loadNextAds.
     */
    private void firstLoadAd(ModularRankAdEntity tmpEntity, HomeBaseEntity tmpHomeBaseEntity) {
        loadNextAds(tmpEntity, tmpHomeBaseEntity);
    }

    
    /**
     * Handles only the head of the ads list and assumes getAd() is non-null, as bindView checked.
     * Integrated entries go to the batch platform request; otherwise vendor 1 goes to the ad-item
     * request and every other vendor is skipped. An empty list or a null head ends the waterfall
     * through onAdUnavailable.
     */
    private void loadNextAds(final ModularRankAdEntity modularRankAdEntity, HomeBaseEntity homeBaseEntity) {
        if (modularRankAdEntity.getAd().getAds() == null || StringUtils.isEmpty(modularRankAdEntity.getAd().getAds()) || modularRankAdEntity.getAd().getAds().get(0) == null) {
            if (rankAdListener != null) {    rankAdListener.onAdUnavailable(homeBaseEntity);  }
            return;
        }
        final TopAdBean.Ad.Ads adb = modularRankAdEntity.getAd().getAds().get(0);
        int vendor = adb.getVendor();
        if (adb.getIsIntergrated() == 1) {
            // The batch holds the head plus the integrated entries directly after it; for [I1, I2,
            // N] it holds places for I1 and I2.
            ArrayList<HashMap<String, Object>> adplaceList = getAdplaceList(modularRankAdEntity.getAd().getAds());
            if (StringUtils.isEmpty(adplaceList)) {
                // No usable place parameters, so the head is dropped and the next entry tried.
                removeLoadNextAd(modularRankAdEntity, homeBaseEntity);
            } else {
                getManyPlatformAd(modularRankAdEntity, homeBaseEntity, adplaceList);
            }
        } else {
            switch (vendor) {
                case 1:
                    getAditem(modularRankAdEntity, homeBaseEntity, adb.getAdId(), adb.getVendorName());
                    break;
                case 4: case 16: case 44: case 46:
                    // these vendors are not loaded here, so the next entry is tried
                    removeLoadNextAd(modularRankAdEntity, homeBaseEntity);
                    break;
                default:
                    removeLoadNextAd(modularRankAdEntity, homeBaseEntity);
                    break;
            }
        }
    }

    
    /**
     * Failure path for every source. While the holder still shows this entity, the head is removed
     * and loading continues with the new head; for [A vendor 4, B vendor 1], A is removed here and
     * B is requested through getAditem. If the holder has been rebound, the head is still removed
     * but loading stops and loadAd is reset, so the next bindView for this entity resumes from the
     * remaining entries.
     */
    private void removeLoadNextAd(final ModularRankAdEntity modularRankAdEntity, HomeBaseEntity homeBaseEntity) {
        if (modularRankAdEntity == mModularRankAdEntity && homeBaseEntity == mHomeBaseEntity) {
            if (modularRankAdEntity.getAd().getAds() != null && !StringUtils.isEmpty(modularRankAdEntity.getAd().getAds()) && modularRankAdEntity.getAd().getAds().get(0) != null) {
                // Only the head is removed even after a failed batch, so [I1, I2, N] retries as a
                // batch of [I2] and then reaches N.
                modularRankAdEntity.getAd().getAds().remove(0);
            }
            loadNextAds(modularRankAdEntity, homeBaseEntity);
        } else {
            if (modularRankAdEntity.getAd().getAds() != null && !StringUtils.isEmpty(modularRankAdEntity.getAd().getAds()) && modularRankAdEntity.getAd().getAds().get(0) != null) {
                modularRankAdEntity.getAd().getAds().remove(0);
            }
            modularRankAdEntity.setLoadAd(false);
        }
    }

    
    /**
     * Requests one ad item by id; a null result or any error falls back to the next entry. The
     * item is cached on the entity even if the holder was recycled, so a later bind draws it from
     * the cache. Views and the click listener change only when this holder still shows the entity,
     * and here the listener is attached without the ad-type check that bindView applies to cached
     * items.
     */
    public void getAditem(final ModularRankAdEntity modularRankAdEntity, final HomeBaseEntity homeBaseEntity, int adid, final String topicName) {
        MHRApiClient.getAdItem(adid, new MHRCallbackListener<GetAditemBean>() {
            @Override
            public void onSuccess(final GetAditemBean adItem) {
                if (adItem == null) {
                    removeLoadNextAd(modularRankAdEntity, homeBaseEntity);
                    return;
                }
                modularRankAdEntity.setGetAditemBean(adItem);
                if (modularRankAdEntity == mModularRankAdEntity) {
                    initAdView(adItem.getAdImage(), adItem.getAdTitle(), adItem.getAdContent(), adItem.getAdTitle());
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdClickUtil.openAdUrl(context, "" + adItem.getAdId(), adItem.getAdRouteUrl(), adItem.getAdRouteParams());
                        }
                    });
                }
            }

            @Override
            public void onCustomException(String resultCode, String errorMessage) {
                removeLoadNextAd(modularRankAdEntity, homeBaseEntity);
            }

            @Override
            public void onFailure(HttpException exception) {
                removeLoadNextAd(modularRankAdEntity, homeBaseEntity);
            }
        });
    }

    
    public void getManyPlatformAd(final ModularRankAdEntity modularRankAdEntity, final HomeBaseEntity homeBaseEntity, ArrayList<HashMap<String, Object>> adplaceList) {
        // Device identifiers are sent as the literal "0", and the time is the current epoch
        // milliseconds as text.
        String imei = "0"; String mac = "0"; String idfa = "0"; String time = StringUtils.toText(System.currentTimeMillis());
        MHRApiClient.getAdsV12(adplaceList, imei, mac, idfa, time, new MHRCallbackListener<MangaPlatformAdBean>() {
            @Override
            public void onCustomException(String resultCode, String errorMessage) {   removeLoadNextAd(modularRankAdEntity, homeBaseEntity);   }
            @Override
            public void onFailure(HttpException exception) {  removeLoadNextAd(modularRankAdEntity, homeBaseEntity);  }
            @Override
            public void onSuccess(MangaPlatformAdBean mangaPlatformAdBean) {
                // Success needs a non-null response, result code "1000" and a non-empty batch, and
                // only the first material is used; anything else moves on to the next entry.
                if (mangaPlatformAdBean != null && StringUtils.equalsText(mangaPlatformAdBean.getRc(), "1000") && !StringUtils.isEmpty(mangaPlatformAdBean.getBatch_ma())) {
                    final MangaPlatformAdBean.MaterialBean materialBean = mangaPlatformAdBean.getBatch_ma().get(0);
                    modularRankAdEntity.setMaterialBean(materialBean);

                    // Impressions are reported only when the material is drawn in this holder; a
                    // material cached for a recycled holder is reported on its next bind instead.
                    if (mModularRankAdEntity == modularRankAdEntity) {
                        initAdWebViewData(modularRankAdEntity, materialBean);
                        ManyPlatformConsumeUtil.reportUrlsIfFlagged(materialBean.getImpr_url(), materialBean.getClient_report());
                    }
                } else {
                    removeLoadNextAd(modularRankAdEntity, homeBaseEntity);
                }
            }
        });
    }


    
    /**
     * Sets the ad-sign badge from the head entry's show flag and sign URL, keeps the close label
     * hidden and the look-all label shown; with a null head the badge is hidden. Nothing changes
     * when the entity or its list is missing.
     */
    private void initAdTagView() {
        if (mModularRankAdEntity != null) {
            if (mModularRankAdEntity.getAd() != null && !StringUtils.isEmpty(mModularRankAdEntity.getAd().getAds())) {
                final TopAdBean.Ad.Ads adb = mModularRankAdEntity.getAd().getAds().get(0);
                if (adb != null) {
                    AdUtil.showRankAdImage(mMarkSv, adb.getIsShowAdSign(), adb.getAdSignUrl(), imageloader);
                    mAdClose.setVisibility(View.INVISIBLE); mAdLookAll.setVisibility(View.VISIBLE);
                } else {
                    mAdClose.setVisibility(View.INVISIBLE);
                    mAdLookAll.setVisibility(View.VISIBLE);
                    mMarkSv.setVisibility(View.GONE);
                }
            }
        }
    }

    
    /**
     * Builds one parameter map per integrated entry, starting at the head and stopping at the
     * first non-integrated entry; entries for which ManyPlatformUtil returns null are left out.
     * For [I, I, N, I] at most two maps result. An empty input returns null instead of a list.
     */
    public ArrayList<HashMap<String, Object>> getAdplaceList(ArrayList<TopAdBean.Ad.Ads> adsBeans) {
        if (StringUtils.isEmpty(adsBeans)) {    return null; }

        ArrayList<HashMap<String, Object>> adplaceList = new ArrayList<>();

        for (TopAdBean.Ad.Ads adb : adsBeans) {
            if (adb.getIsIntergrated() == 1) {
                HashMap<String, Object> adplace = ManyPlatformUtil.buildAdPlaceParams(adb.getVendor(), adb.getVendorPid(), adb.getWidth(), adb.getHeight());
                if (adplace != null) {
                    adplaceList.add(adplace);
                }
            } else {  break; }
        }
        return adplaceList;
    }

    
    /**
     * Lets the owner react when the ad list is empty or its head is null; it receives the home
     * entity the holder was bound with.
     */
    public interface RankAdListener {
        
        void onAdUnavailable(HomeBaseEntity entity);
    }

}
