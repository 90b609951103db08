/*
 * Drives a vertical, continuously scrolling manga reader built on a RecyclerView. Entity lists
 * from the descriptor or from append and prepend loads pass through buildEntityList, which wraps
 * them in a header item (loadType 1) and a footer item (loadType 2). When ads are enabled and
 * night mode is off, it also adds ad items (loadType 3) before the adapter receives them; the
 * entities field is then refilled from the adapter so position lookups match what is shown.
 * Scroll, page and touch callbacks resolve a visible position and report the current entity
 * through the listeners, and reaching the last item signals the end. loadEnabled is cleared when a
 * rebuild starts and restored by resetLoadFlagDelayed, which asks the begin-load listener to load
 * after a delay.
 */
package com.soltetia.cartoon.common.view.read;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.AdCommDetailBean;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.bean.ReadingAdBean;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.impl.IReadMangaCurrentListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.impl.IReadRecommendListener;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.read.custom.CustomLinearLayoutManager;
import com.soltetia.cartoon.common.view.read.custom.VerticalImageView;
import com.soltetia.cartoon.common.view.read.custom.VerticalRecyclerView;
import com.soltetia.cartoon.config.AdConfig;
import com.soltetia.cartoon.entity.GetRecommendEntity;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.BandImageSize;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.RefererImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import melsavex.com.yqadvertising_comm.GetAditemBean;

/**
 * Holds the reader state in public fields; initViews builds the adapter with this instance, wires
 * the layout manager, and installs the scroll and touch listeners.
 */
public class TopDownRecyclerReadView {

    public VerticalRecyclerView recyclerView;
    public VerticalRecyclerViewAdapter adapter;
    public ReadMangaEntity currentEntity;
    /**
     * Copy of the adapter's entity list, refilled by refreshEntities after every change, so
     * getEntity and notifyCurrentEntity index the same sequence the adapter holds, marker and ad
     * items included.
     */
    public ArrayList<ReadMangaEntity> entities=new ArrayList<>();
    public ReadingAdBean readingAd;
    public GetRecommendEntity recommendEntity;
    public InterstitialMangaBean interstitialBean;

    /**
     * Cleared when a list rebuild starts and set back in resetLoadFlagDelayed;
     * resetEntitiesFromDescriptor leaves it false when it has nothing to rebuild.
     */
    public boolean loadEnabled=true;
    public boolean interstitialShown=false;
    public int pageAdMode=0;
    /**
     * Set by buildEntityList whenever it inserts an ad item. While true, setReadingAd skips its
     * rebuild and prepend/append shift the read lengths; resetToEntity clears it.
     */
    public boolean adAppended=false;
    /**
     * buildEntityList inserts an ad after each section only for adPosition 1 with adSubPosition 0,
     * and one ad at the very end only for adPosition 1 with adSubPosition 1.
     */
    public int adPosition=0;
    public int adSubPosition=0;
    public String readPrefix="",readSuffix="";
    public ImageView cachedImageView;
    public View cachedView;
    public TopDownRecyclerReadViewDescriptor descriptor;
    public ArrayList<ImageView> adImageViews=new ArrayList<>();

    public ArrayList<Integer> pageIndexes=new ArrayList<>();
    /**
     * Pairs an ad's sign and close icons with its bean; init applies the bean's flags to them and
     * is meant to be chained after construction.
     */
    public class InitAdAfterLastView{
        public ImageView adSign,adClose;
        public AdCommDetailBean mBean;

        public InitAdAfterLastView(ImageView imgsign,ImageView imgClose,AdCommDetailBean bean){
            this.adSign=imgsign;
            this.adClose=imgClose;
            this.mBean=bean;
        }

        public InitAdAfterLastView init(){
            // Only a flag value of 1 makes the close icon visible; nothing here hides it, so for
            // other values it keeps the visibility the layout gave it.
            if(1==mBean.getShouldShowClose()){
                adClose.setVisibility(View.VISIBLE);
            }
            if(1==mBean.getIsShowAdSign()){
                adSign.setVisibility(View.VISIBLE);
                // The sign icon is shown whenever its flag is 1, but an image is loaded into it
                // only when the bean carries a non-empty sign URL.
                if(!StringUtils.isEmpty(mBean.getAdSignUrl())){
                    ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.nullToEmpty(mBean.getAdSignUrl()), adSign, adImageOptions);
                }
            }
            return this;
        }
    }

    /**
     * Sizes are filled in by initViews from the screen size and dimension resources; pageState and
     * pageCounter change only through their setters.
     */
    public int pageState=0,pageCounter=0,thumbnailBase,thumbnailHeight,spacingMedium,spacingLarge,itemWidth,itemHeight,itemSpacing;
    public boolean nightMode=false,recommendShown=false;
    public IReadMangaTouchListener touchListener;
    public ImagePipeline imagePipeline;
    public IBeginLoadListener beginLoadListener;
    public IReadMangaCurrentListener currentListener;
    public ReadActivity.IReadActivityListener activityListener;
    public IReadRecommendListener recommendListener;

    /**
     * Cleared together with the adapter in clearAll.
     */
    public ConcurrentLinkedQueue<VerticalImageView> imageViewQueue;
    public HashMap<Integer,VerticalImageView> imageViewCache;
    public ReadActivity activity;
    /**
     * buildEntityList checks lastPageFlag against -2: that value allows the trailing ad and marks
     * the footer item as the current interstitial.
     */
    public int firstPageFlag=-6,lastPageFlag=-6;

    public DisplayImageOptions imageOptions,adImageOptions;
    /**
     * Keyed by ad place type, so putAdItem replaces any earlier item stored for the same type.
     */
    public HashMap<Integer,GetAditemBean> adItemBeans;
    /**
     * Both VIP flags are copied from the reading-ad data in setReadingAd; the value 1 is what
     * setAdEnabled and rechargeVip test for.
     */
    public int vipRemoveAdAfterLastPage;
    public int vipRemoveAdRecommend;

    public TopDownRecyclerReadView(ReadActivity act, View view) {
        initViews(act,view);
    }

    public void setRecommendListener(IReadRecommendListener recommendListener) {
        this.recommendListener = recommendListener;
    }
    public void setActivity(ReadActivity activity) {
        this.activity = activity;
    }
    public void setPageAdMode(int pageAdMode) {
        this.pageAdMode=pageAdMode;
    }

    public void setAdPosition(int adPosition,int adSubPosition) {
        this.adPosition=adPosition;
        this.adSubPosition=adSubPosition;
    }

    /**
     * Enabling starts auto reading at once by passing 5 to autoRead, the same call startAutoRead
     * makes with a caller-chosen value; disabling only clears the flag on the view.
     */
    public void setAutoRead(boolean autoEnable) {
        recyclerView.setAuto(autoEnable);
        if(autoEnable){
            recyclerView.autoRead(5);
        }
    }

    public void startAutoRead(int time) {
        recyclerView.autoRead(time);
    }

    public void setBeginLoadListener(IBeginLoadListener beginLoadListener) {
        this.beginLoadListener = beginLoadListener;
    }

    public void setInterstitialBean(InterstitialMangaBean bean) {
        this.interstitialBean=bean;
    }

    public void setTouchListener(IReadMangaTouchListener touchListener) {
        this.touchListener = touchListener;
    }
    /**
     * The VIP flags keep their previous values when the ad data or its ads part is null. The list
     * is rebuilt only while no ad has been appended, so new ad settings can reach buildEntityList
     * without inserting ads twice.
     */
    public void setReadingAd(ReadingAdBean readingAd) {
        this.readingAd=readingAd;
        if(readingAd!=null && readingAd.getAds()!=null){
            vipRemoveAdAfterLastPage=readingAd.getAds().getIsVipRemoveAdAfterLastPage();
            vipRemoveAdRecommend=readingAd.getAds().getIsVipRemoveAdRecommend();
        }
        if(!adAppended){
            resetEntitiesFromDescriptor();
        }
    }

    public InterstitialMangaBean getInterstitialBean() {
        return interstitialBean;
    }
    public void setFirstPageFlag(int firstPageFlag) {
        this.firstPageFlag = firstPageFlag;
    }
    public void setLastPageFlag(int lastPageFlag) {
        this.lastPageFlag = lastPageFlag;
    }
    public void setCurrentListener(IReadMangaCurrentListener currentListener) {
        this.currentListener = currentListener;
    }
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void setActivityListener(ReadActivity.IReadActivityListener activityListener) {
        this.activityListener = activityListener;
    }
    public void onAdTypeChanged(int mAdPosition) {

    }

    public void onVipChanged(boolean vip) {

    }

    public final void initAdView() {

    }

    /**
     * Closes the reader through the activity listener only when the activity being started is the
     * detail activity, matched by its fully qualified class name.
     */
    public void onStartActivity(String className) {
        if(activityListener!=null && !StringUtils.isEmpty(className) && "com.soltetia.cartoon.activities.DetailActivity".equals(className)){
            activityListener.closeActivity();
        }
    }

    public GetRecommendEntity getRecommendEntity() {
        return recommendEntity;
    }
    public void setRecommendEntity(GetRecommendEntity recommendEntity) {
        this.recommendEntity = recommendEntity;
    }

    public int getItemCount() {
        return adapter.getItemCount();
    }

    public TopDownRecyclerReadViewDescriptor getDescriptor() {
        return descriptor;
    }
    /**
     * When no descriptor is set it returns a new one without storing it, so each such call gets a
     * separate empty descriptor.
     */
    public TopDownRecyclerReadViewDescriptor getDescriptorOrDefault(){
        return descriptor==null?new TopDownRecyclerReadViewDescriptor():descriptor;
    }
    /**
     * A null argument is ignored and the previous descriptor stays in place.
     */
    public void setDescriptor(TopDownRecyclerReadViewDescriptor descriptor) {
        if(descriptor!=null) this.descriptor=descriptor;
    }
    /**
     * Clears the adapter, rebuilds from the descriptor's list with position 0 so both header and
     * footer are added, copies the result back into entities and restarts loading. With no
     * descriptor or no list it returns false and leaves loadEnabled false.
     */
    public boolean resetEntitiesFromDescriptor(){
        loadEnabled=false;
        if(descriptor!=null && descriptor.getEntities()!=null){
            adapter.clearReadMangaEntities();
            ArrayList<ReadMangaEntity> entities=buildEntityList(descriptor.getEntities(),0);
            adapter.addReadMangaEntities(entities);
            refreshEntities();
            resetLoadFlagDelayed();
            return true;
        }
        return false;
    }
    public void putAdItem(int adPlaceType,GetAditemBean item,int delay){
        adItemBeans.put(adPlaceType,item);
    }
    /**
     * Clears adAppended and turns ads off globally before rebuilding, so the rebuilt list carries
     * no ad items. The scroll target prefers the saved original read length over the current one,
     * because buildEntityList overwrites seeReadLen when it shifts sections, then adds the page
     * number minus one. Example: original 0, seeReadLen 12 and appCurRead 3 give position 14. A
     * null entity still rebuilds but does not scroll.
     */
    public void resetToEntity(ReadMangaEntity entity) {
        adAppended=false;
        AdConfig.adEnabled=false;
        resetEntitiesFromDescriptor();
        if(entity==null){
            return;
        }
        int pos=entity.getSeeOriginalReadLen()>0?entity.getSeeOriginalReadLen():entity.getSeeReadLen();
        pos+=(entity.getAppCurRead()-1);
        scrollAndNotify(pos);
    }

    /**
     * Auto reading is stopped first. The descriptor is kept, so resetEntitiesFromDescriptor can
     * rebuild the list afterwards.
     */
    public void clearAll(){
        setAutoRead(false);
        entities.clear();
        imageViewQueue.clear();
        adapter.clearReadMangaEntities();
    }

    /**
     * Prefers the first item that is fully on screen; when none is (returned as -1, for example a
     * page taller than the viewport), it falls back to the first item that is partly visible.
     */
    public void updateCurrentEntity() {
        try {
            int pos=recyclerView.getCustomLinearLayoutManager().findFirstCompletelyVisibleItemPosition();
            if(pos<0){
                pos=recyclerView.getCustomLinearLayoutManager().findFirstVisibleItemPosition();
            }
            notifyCurrentEntity(pos);
        }catch (Exception e){

        }
    }

    /**
     * Fires when the last visible position reaches the last index; for example, with 40 items the
     * count is 39 and a last visible position of 39 triggers it. With an empty list both values
     * are -1, so it fires then as well.
     */
    public final void loadNextIfAtEnd() {
        int lastPosition = recyclerView.getCustomLinearLayoutManager().findLastVisibleItemPosition();
        int count=recyclerView.getCustomLinearLayoutManager().getItemCount()-1;
        if (lastPosition>=count) {
            notifyEndReached();
        }
    }

    public final boolean isMangaCollected(int mangaId) {
        return CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), mangaId);
    }

    /**
     * type is used as the start index into data. An empty list or an out-of-range start returns
     * null. From the start it collects the consecutive entries whose integrated flag is 1 and
     * stops at the first entry without it; entries for which the parameter builder returns null
     * are skipped without stopping. Example: flags [1,1,0,1] from index 0 yield at most two items.
     */
    public ArrayList<HashMap<String,Object>> buildAdItems(int type,ArrayList<AdCommDetailBean> data){
        if(StringUtils.isEmptyList(data) || !StringUtils.isValidIndex(type,data.size())){
            return null;
        }
        ArrayList<HashMap<String,Object>> ads=new ArrayList<>();
        for (int i = type; i < data.size(); i++) {
            if(data.get(i).getIsIntergrated()==1){
                AdCommDetailBean detail=data.get(i);
                HashMap<String,Object> item= ManyPlatformUtil.buildAdPlaceParams(detail.getVendor(),detail.getVendorPid(),detail.getWidth(),detail.getHeight());
                if(item!=null){
                    ads.add(item);
                }
            }else{
                break;
            }
        }
        return ads;
    }

    /**
     * Rebuilds the list and scrolls back to the last reported entity; through resetToEntity this
     * also switches ads off.
     */
    public void refreshCurrent() {
        resetToEntity(currentEntity);
    }

    public void postToRecycler(Runnable worker) {
        recyclerView.post(worker);
    }

    public boolean hasAdAtEnd() {
        return adAppended;
    }

    /**
     * When ads are being enabled, or the VIP last-page removal flag is 0, the list is only
     * redrawn, so ad items appear only at the next build. Disabling with that flag set rebuilds
     * through refreshCurrent, so the ad items are dropped.
     */
    public void setAdEnabled(boolean enabled){
        AdConfig.rewardAdEnabled=enabled;
        AdConfig.adEnabled=enabled;
        if(adapter!=null){
            if(enabled || vipRemoveAdAfterLastPage==0){
                adapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }else{
                refreshCurrent();
            }
        }
    }

    public void rechargeVip() {
        // The buy listener is cleared on both outcomes. On success a recommend-removal flag of 1
        // turns reward ads off and redraws unless the last-page flag calls for a rebuild, which
        // refreshCurrent then performs; the activity is marked VIP last.
        RechargeController.openVipCenter(activity, new RechargeController.IRechargeBuyListener() {
            @Override
            public void onFailure() {
                RechargeController.clearBuyListener();
            }

            @Override
            public void onSuccess() {
                RechargeController.clearBuyListener();
                if(vipRemoveAdRecommend==1){
                    AdConfig.rewardAdEnabled=false;
                    if(vipRemoveAdAfterLastPage==0){
                        adapter.notifyDataSetChanged();
                    }
                }
                if(vipRemoveAdAfterLastPage==1){
                    refreshCurrent();
                }
                if(activity!=null){
                    activity.setVip(true);
                }
            }
        });
    }

    /**
     * Walks the children currently attached to the layout and calls onDestroy on last-page ad
     * holders and recommendation holders, then logs the child count and the visible range.
     */
    public void logVisibleItems() {
        if(recyclerView==null || recyclerView.getCustomLinearLayoutManager()==null){
            return;
        }
        CustomLinearLayoutManager layout=recyclerView.getCustomLinearLayoutManager();
        int firstPos=layout.findFirstVisibleItemPosition();
        int lastPos=layout.findLastVisibleItemPosition();
        int childCount=layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v=layout.getChildAt(i);
            if(recyclerView.getChildViewHolder(v)==null){
                continue;
            }
            RecyclerView.ViewHolder holder=recyclerView.getChildViewHolder(v);
            if(holder instanceof AdLastPageViewHolder){
                ((AdLastPageViewHolder)holder).onDestroy();
            }else if(holder instanceof LastRecommendPageViewHolder){
                ((LastRecommendPageViewHolder)holder).onDestroy();
            }
        }
        Logger.logWarning("childCount=="+childCount);
        Logger.logWarning("firstPos=="+firstPos+" LastPos=="+lastPos);
    }

    public final void initViews(ReadActivity act,View view) {
        activity=act;
        adItemBeans=new HashMap<>();
        imagePipeline= Fresco.getImagePipeline();
        spacingLarge= (int) act.getResources().getDimension(R.dimen.space_60);;
        itemSpacing=(int) act.getResources().getDimension(R.dimen.space_10);;
        // Three items per row with four gaps. Example: a 1080 px screen and a 30 px gap give
        // (1080-120)/3 = 320 wide and 320/0.75 = 426 high.
        itemWidth=(ManhuarenApplication.getScreenWidth()-itemSpacing*4)/3;
        itemHeight=(int) (itemWidth/0.75f);
        spacingMedium= (int) act.getResources().getDimension(R.dimen.space_35);
        // Uses the longer screen side, minus five space_40 gaps, split four ways. Example: 1920 px
        // and 40 px gaps give (1920-200)/4 = 430 wide, and thumbnailHeight becomes 430/0.75 = 573.
        thumbnailBase=(int) (((ManhuarenApplication.getScreenWidth()>ManhuarenApplication.getScreenHeight()?ManhuarenApplication.getScreenWidth():ManhuarenApplication.getScreenHeight())-act.getResources().getDimension(R.dimen.space_40)*5)/4);
        thumbnailHeight=(int) (thumbnailBase/0.75f);
        imageViewQueue=new ConcurrentLinkedQueue<>();
        imageViewCache=new HashMap<>();
        // Page images are loaded without scaling, while ad images use the loader's default scale
        // type; both are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).imageScaleType(ImageScaleType.NONE).build();
        adImageOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build();
        // The view passed in must be a VerticalRecyclerView, otherwise the cast throws
        // ClassCastException.
        recyclerView=(VerticalRecyclerView) view;
        LinearLayoutManager manager=new CustomLinearLayoutManager(act,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);
        adapter=new VerticalRecyclerViewAdapter(act,this);
        // At construction the field list is still empty; entities are added later through the
        // rebuild methods.
        adapter.addReadMangaEntities(entities);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // scrollTopLocked limits the top-of-list report to once per second; the posted
            // runnable releases it after 1000 ms.
            public boolean scrollTopLocked=false,scrollIdle=false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is resolved before the state is checked, so idle and dragging both
                // report from the same fully visible, or else partly visible, item.
                int pos=TopDownRecyclerReadView.this.recyclerView.getCustomLinearLayoutManager().findFirstCompletelyVisibleItemPosition();
                if(pos<0){
                    pos=TopDownRecyclerReadView.this.recyclerView.getCustomLinearLayoutManager().findFirstVisibleItemPosition();
                }
                if(newState==RecyclerView.SCROLL_STATE_IDLE){
                    notifyCurrentEntity(pos);
                    // Reaching position 0 while idle also reports entity 0 through
                    // onCurrentMangaUpdated, at most once per lock period.
                    if(pos==0 && !scrollTopLocked){
                        scrollTopLocked=true;
                        if(currentListener!=null){
                            currentListener.onCurrentMangaUpdated(getEntity(0));
                        }
                        TopDownRecyclerReadView.this.recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scrollTopLocked=false;
                            }
                        },1000);
                    }
                    // Only an idle list checks for the end, so loading is not triggered mid-fling.
                    loadNextIfAtEnd();
                }else if(newState==RecyclerView.SCROLL_STATE_DRAGGING){
                    notifyCurrentEntity(pos);
                }
            }
        });
        recyclerView.setOnTouchLocationListener(new VerticalRecyclerView.OnTouchLocationListener() {
            @Override
            public void onItemLongPress(int pos){
                // Long presses are ignored when scrawl mode is off or the position is outside
                // entities; only ordinary page items (loadType 0), not headers, footers or ads,
                // reach the touch listener.
                if(!ReadConfig.isShowScrawl() || !StringUtils.isValidIndex(pos,entities.size())){
                    return;
                }
                ReadMangaEntity entity=entities.get(pos);
                if(entity!=null && entity.getLoadType()==0 && touchListener!=null){
                    touchListener.onTouchManga(entity);
                }
            }
            @Override
            public void onTouchLocation(TOUCH_MODE touch) {
                switch (touch){
                    case TOUCH:
                        if(touchListener!=null){
                            touchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
                        }
                        break;
                    case TOUCH_LEFT:
                        if(touchListener!=null){
                            touchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
                        }
                        // A left tap also reports the first partly visible item as current, unlike
                        // the other tap zones.
                        int pos=TopDownRecyclerReadView.this.recyclerView.getCustomLinearLayoutManager().findFirstVisibleItemPosition();
                        notifyCurrentEntity(pos);
                        break;
                    case TOUCH_RIGHT:
                        if(touchListener!=null){
                            touchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
                        }
                        break;
                    case TOUCH_CENTER:
                        if(touchListener!=null){
                            touchListener.onTouchType(IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER);
                        }
                        break;
                }
            }
        });
    }

    public void setRecyclerVisibility(int visibility){
        recyclerView.setVisibility(visibility);
    }

    public int getRecyclerVisibility(){
        return recyclerView.getVisibility();
    }

    public boolean isAutoRead(){
        return recyclerView.isAuto();
    }

    /**
     * getEntity clamps entities.size() to the last entity, so the listener receives the final
     * item. recommendShown suppresses repeat calls for 1000 ms.
     */
    public void notifyEndReached() {
        if(!recommendShown){
            recommendShown=true;
            if(currentListener!=null){
                currentListener.onCurrentMangaChanged(getEntity(entities.size()));
            }
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recommendShown=false;
                }
            },1000);
        }
    }

    /**
     * Does nothing without a listener or with an out-of-range position. currentEntity is replaced
     * only by a non-null entity, but the listener is called with whatever getEntity returned.
     */
    public final void notifyCurrentEntity(int pos) {
        if(StringUtils.isValidIndex(pos,entities.size()) && currentListener!=null){
            ReadMangaEntity entity=getEntity(pos);
            if(entity!=null){
                currentEntity=entity;
            }
            currentListener.onCurrentMangaLoaded(entity);
        }
    }

    public void scrollToPosition(int pos) {
        LinearLayoutManager linearLayoutManager = this.recyclerView.getCustomLinearLayoutManager();
        if(linearLayoutManager==null){
            return;
        }
        // An offset of 0 aligns the item's top with the top of the list.
        linearLayoutManager.scrollToPositionWithOffset(pos, 0);
    }

    public final void updateVipTag(View view,int pos){
        // The VIP remove-ad label is shown only for position 1; for any other position the view is
        // left unchanged.
        if(pos==1){
            View vipText=view.findViewById(R.id.tv_vip_removead);
            vipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Negative positions are ignored. A position past the end is still passed to the layout
     * manager, but nothing is reported, since notifyCurrentEntity checks the range.
     */
    public void scrollAndNotify(int pos){
        if(pos<0){
            return;
        }
        scrollToPosition(pos);
        notifyCurrentEntity(pos);
    }

    /**
     * seeReadLen of the section's first entity serves as the list offset to which the page index
     * is added. Example: seeReadLen 20 and see 3 scroll to 23. If no entity has the section id,
     * readLen stays 0 and see is used as an absolute position.
     */
    public void seekToSection(int sectionId,int see){
        int readLen=0;
        for (ReadMangaEntity entity : entities) {
            if(sectionId==entity.getSectionId()){
                readLen=entity.getSeeReadLen();
                break;
            }
        }
        seekToPosition(readLen+see);
    }

    public void seekToPosition(int pos){
        if(pos<0){
            return;
        }
        scrollToPosition(pos);
        notifyCurrentEntity(pos);
    }

    public void pageUp() {
        recyclerView.pageUp();
        updateCurrentEntity();
    }

    /**
     * After paging down the end check runs as well, so paging can trigger the next load just like
     * scrolling does.
     */
    public void pageDown() {
        recyclerView.pageDown();
        updateCurrentEntity();
        loadNextIfAtEnd();
    }

    /**
     * Acts only while loadEnabled is false, so repeated calls do not queue more than one callback.
     * The flag becomes true at once, and the begin-load listener is called 800 ms later.
     */
    public final void resetLoadFlagDelayed(){
        if(!loadEnabled){
            loadEnabled=true;
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(beginLoadListener!=null){
                        beginLoadListener.onBeginLoad();
                    }
                }
            },800);
        }
    }

    /**
     * Inside this method entities means the argument; the field is refilled by refreshEntities.
     * The adapter's last item is removed first and the new items are inserted at the resulting
     * count. A non-empty adapter gets position 2 (no header), an empty one position 0. The current
     * entity is reported only when the adapter is not delaying its ad load, a mode
     * setDelayedLoadAd switches on just before.
     */
    public void appendEntities(ArrayList<ReadMangaEntity> entities){
        loadEnabled=false;
        adapter.removeLastReadManga();
        int lastPosition=adapter.getItemCount();
        ArrayList<ReadMangaEntity> mEntities=buildEntityList(entities,adapter.getReadMangaEntities().size()!=0?2:0);
        adapter.setDelayedLoadAd();
        adapter.addReadMangaEntitiesNotifyDataSetChanged(lastPosition,mEntities);
        refreshEntities();
        if(!adapter.isDelayedLoadAd()){
            updateCurrentEntity();
        }
        resetLoadFlagDelayed();
    }
    public void refreshEntities(){
        entities.clear();
        entities.addAll(adapter.getReadMangaEntities());
    }

    /**
     * The adapter's first item is removed, the new header and pages are inserted at 0, and the
     * list scrolls to their count, which is where the old first remaining item now sits. Example:
     * 15 new pages plus a header give 16 inserted items, so the scroll goes to index 16.
     */
    public void prependEntities(ArrayList<ReadMangaEntity> entities){
        loadEnabled=false;
        adapter.removeFirstReadManga();
        ArrayList<ReadMangaEntity> mEntities=buildEntityList(entities,1);
        adapter.addReadMangaEntities(0,mEntities);
        resetLoadFlagDelayed();
        refreshEntities();
        scrollToPosition(mEntities.size());
    }

    public final ArrayList<ReadMangaEntity> buildEntityList(ArrayList<ReadMangaEntity> entities,int position) {
        /**
         * 0：初始化
         * 1：添加到前面
         * 2：添加到后面
         * */
        ArrayList<ReadMangaEntity> _entities=new ArrayList<ReadMangaEntity>();
        // An empty input returns an empty list, with no header, footer or ads.
        if(entities.size()>0){
            if(!isNightMode() && AdConfig.adEnabled && adPosition==1 && adSubPosition==0){
                //每个章节后插入广告页
                ReadMangaEntity adEntity;
                // On a full build, each change of section id inserts an ad cloned from the
                // previous section's last item. Every later item gets seeReadLen set to the list
                // size at that boundary, and its first value is kept in seeOriginalReadLen.
                // Example: A1-A3 then B1-B2 become A1,A2,A3,adA,B1,B2,adB, with B1 and B2 given
                // seeReadLen 4 while section A keeps its values.
                if(position==0){
                    ArrayList<ReadMangaEntity> list=new ArrayList<>();
                    ReadMangaEntity oldItem=null;
                    int dashCount=0;
                    for (int i = 0; i < entities.size(); i++) {
                        boolean changed=false;
                        if(oldItem!=null && oldItem.getSectionId()!=entities.get(i).getSectionId()){
                            adAppended=true;
                            adEntity= (ReadMangaEntity) oldItem.clone();
                            adEntity.setLoadType(3);
                            list.add(adEntity);
                            changed=true;
                        }
                        if(changed)dashCount=list.size();
                        oldItem=entities.get(i);
                        if(dashCount>0){
                            if(oldItem.getSeeOriginalReadLen()==0) oldItem.setSeeOriginalReadLen(oldItem.getSeeReadLen());
                            oldItem.setSeeReadLen(dashCount);
                        }
                        list.add(oldItem);
                    }
                    adEntity= (ReadMangaEntity) list.get(list.size()-1).clone();
                    if(adEntity!=null){
                        adAppended=true;
                        adEntity.setLoadType(3);
                        list.add(adEntity);
                    }
                    entities=list;
                }else{
                    adEntity= (ReadMangaEntity) entities.get(entities.size()-1).clone();
                    if(adEntity!=null){
                        adAppended=true;
                        adEntity.setLoadType(3);
                        entities.add(adEntity);
                    }
                }
            }
            if(position==0 || position==1){
                // The header is a clone of the first item, so it carries that page's section and
                // manga data.
                ReadMangaEntity entity=(ReadMangaEntity) entities.get(0).clone();
                if(entity!=null){
                    entity.setLoadType(1);
                }
                _entities.add(entity);
                // A prepend that adds ads shifts every item already in the adapter by one, after
                // saving its previous seeReadLen as the original.
                if(position==1 && adAppended){
                    ArrayList<ReadMangaEntity> adapterEntities=adapter.getReadMangaEntities();
                    for (ReadMangaEntity entity1 : adapterEntities) {
                        entity1.setSeeOriginalReadLen(entity1.getSeeReadLen());
                        entity1.setSeeReadLen(entity1.getSeeReadLen()+1);
                    }
                }
            }
            _entities.addAll(entities);
            // adSubPosition must be 1 here and 0 for the per-section branch, so at most one of the
            // two ad styles runs in a single build.
            if(!isNightMode() && lastPageFlag==-2 && AdConfig.adEnabled && adPosition==1 && adSubPosition==1){
                //最后插入广告页
                ReadMangaEntity entity= (ReadMangaEntity) entities.get(entities.size()-1).clone();
                if(entity!=null){
                    adAppended=true;
                    entity.setLoadType(3);
                    _entities.add(entity);
                }
            }
            if(position==0 || position==2){
                // The footer clones the last item of the list, which after per-section insertion
                // is the final ad clone, and its loadType is overwritten to 2.
                ReadMangaEntity entity= (ReadMangaEntity) entities.get(entities.size()-1).clone();
                if(entity!=null){
                    if(lastPageFlag==-2){
                        entity.setIsCurrentInterstitial(true);
                    }
                    entity.setLoadType(2);
                }
                _entities.add(entity);
                // On an append that adds ads, every new item, footer included, gets seeReadLen set
                // to the index of the adapter's last existing item, counted after appendEntities
                // removed the old footer.
                int lastPos=adapter.getReadMangaEntities().size()-1;
                if(position==2 && adAppended){
                    for (ReadMangaEntity entity1 : _entities) {
                        entity1.setSeeOriginalReadLen(entity1.getSeeReadLen());
                        entity1.setSeeReadLen(lastPos);
                    }
                }
            }


        }
        return _entities;
    }

    /**
     * The ad id is used as the key unless the vendor id is requested, in which case a null vendor
     * placement id becomes an empty string.
     */
    public String getAdKey(AdCommDetailBean addetailBean, boolean isNeedVenderId){
        String nativeKey = ""+ addetailBean.getAdId();
        if (isNeedVenderId) {
            nativeKey = StringUtils.nullToEmpty(addetailBean.getVendorPid());
        }
        return nativeKey;
    }

    public final void bindInterstitial(View v, TextView titleView){
        // The bean is stored on the view under the last-read tag so later handlers can find it.
        v.setTag(R.id.tag_last_read_view, interstitialBean);
        titleView.setText(R.string.str_last_interstitial);
        ImageView imageView=(ImageView) v.findViewById(R.id.iv_interstitial);
        imageView.setVisibility(View.VISIBLE);
        // A width that is not positive, or a negative height, falls back to the screen size.
        int width=interstitialBean.getPropagandaImageWidth()>0?interstitialBean.getPropagandaImageWidth():ManhuarenApplication.getScreenWidth();
        int height=interstitialBean.getPropagandaImageHeight()>=0?interstitialBean.getPropagandaImageHeight():ManhuarenApplication.getScreenHeight();
        int screenWidth=ManhuarenApplication.getScreenWidth();
        LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams)imageView.getLayoutParams();
        imageLayoutParams.width=screenWidth;
        // Scales the image to the screen width while keeping the aspect ratio. Example: a 750x1000
        // image on a 1080 px screen gets 1080/750*1000 = 1440 px height. A declared height of 0
        // gives a zero-height view.
        imageLayoutParams.height=(int) ((screenWidth/(float)width)*height);
        imageView.setLayoutParams(imageLayoutParams);
        ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.nullToEmpty(interstitialBean.getPropagandaImageUrl()), imageView, imageOptions);
    }

    /**
     * Only 0 or 1 is passed to getLoadTxtResId from here, so its -1 branches are reached only by
     * other callers.
     */
    public void setLoadTxt(int from,boolean header){
        int resId=getLoadTxtResId(from,header?1:0);
        if(header){
            adapter.setLastLoadTxtResId(resId);
        }else{
            adapter.setFirstLoadTxtResId(resId);
        }
    }

    /**
     * Source 0 picks the down text for 1, the up text for 0 and the no-load text otherwise. Source
     * 1 picks no-load only for -1, and source 2 always picks the error text. Any other source
     * falls back to the down-load text.
     */
    public final int getLoadTxtResId(int from,int header){
        switch (from){
            case 0:
                return header==1?R.string.str_section_down_load:(header==0?R.string.str_section_up_load:R.string.str_section_no_load);
            case 1:
                return header==-1?R.string.str_section_no_load:R.string.str_section_load;
            case 2:
                return R.string.str_apperr;
        }
        return R.string.str_section_down_load;
    }

    public class ImageCacheUrl{
        public ImageView imageView;
        public String url;
    }

    /**
     * Only ordinary page items with a non-empty URL are handled. Loading happens only for local
     * files or images already in the disk cache, so this call never starts a network download; the
     * image is decoded through a viewless target, with memory caching on.
     */
    public void preloadImage(int pos){
        if(!StringUtils.isValidIndex(pos,entities.size())){
            return;
        }
        ReadMangaEntity entity=entities.get(pos);
        if(entity == null || entity.getLoadType()!=0){
            return;
        }
        String url= ReadLoadImageUtil.resolveRemoteImageUrl(entity,true);
        if(StringUtils.isEmpty(url)){
            return;
        }
        if(url.startsWith("file://") || (ManhuarenApplication.getInstance().imageLoader.getDiskCache().get(url) !=null && ManhuarenApplication.getInstance().imageLoader.getDiskCache().get(url) .exists())){
            RefererImageDownloader.setReferer(entity.getReferer());
            ImageSize imageSize = new ImageSize(entity.getWidth(), entity.getHeight());
            if(entity.getPicLocation() == ReadLocationType.LEFT){
                ManhuarenApplication.getInstance().imageLoader.displayImage(url,
                        new NonViewAware(url, imageSize, ViewScaleType.FIT_INSIDE), imageOptions, imageSize, null, null);
            }else if (entity.getPicLocation() == ReadLocationType.RIGHT){
                ManhuarenApplication.getInstance().imageLoader.displayImage(url,
                        new NonViewAware(url, imageSize, ViewScaleType.FIT_INSIDE), imageOptions, imageSize, null, null);
            }else if (entity.getPicLocation() == ReadLocationType.TOP){
                // TOP pages are decoded through a band size that carries the item's top and bottom
                // Y, while LEFT, RIGHT and the default case all use the plain width and height.
                ImageSize imageSize1 = new BandImageSize(entity.getWidth(), entity.getHeight(), entity.getTopY(), entity.getBottomY());
                ManhuarenApplication.getInstance().imageLoader.displayImage(url,
                        new NonViewAware(url, imageSize1, ViewScaleType.FIT_INSIDE), imageOptions, imageSize1, null, null);
            }else{
                ManhuarenApplication.getInstance().imageLoader.displayImage(url, new NonViewAware(url, imageSize, ViewScaleType.FIT_INSIDE), imageOptions, imageSize, null, null);
            }
        }
    }

    /**
     * The view is marked unloaded and any pending Fresco DataSource kept in its tag is closed
     * before reloading; a tag of any other type would throw ClassCastException.
     */
    public final void resetImageView(VerticalImageView imageView){
        imageView.setLoad(false);
        if(imageView.getTag()!=null){
            DataSource task= (DataSource) imageView.getTag();
            if(task!=null){
                task.close();
            }
        }
        imageView.loadImage(false);
    }

    /**
     * Positions are clamped rather than rejected. For example, with 10 items, 15 returns index 9
     * and -2 returns index 0; null comes back only for an empty or null list.
     */
    public final ReadMangaEntity getEntity(int pos){
        if(entities==null)return null;
        if(pos<entities.size() && pos>=0){
            return entities.get(pos);
        }else if(pos<0 && entities.size()>0){
            return entities.get(0);
        }else if(pos>=entities.size() && entities.size()>0){
            return entities.get(entities.size()-1);
        }
        return null;
    }

    public int getPageState() {
        return pageState;
    }
    public void setPageState(int pageState) {
        this.pageState = pageState;
    }
    public void setPageCounter(int pageCounter) {
        this.pageCounter=pageCounter;
    }

    /**
     * The view tag is parsed as a manga id, with -1 as the default. A valid id is forwarded as a
     * manga click and returns true; any other click is recorded as an ad click and returns false.
     */
    public boolean onRecommendItemClick(View v){
        int id= StringUtils.parseIntOrDefault(v.getTag(),-1);
        if (id!=-1) {
            if(recommendListener !=null) {
                recommendListener.onRecommendClick(IReadRecommendListener.ClickType.MANGA,id);
            }
            return true;
        }else{
            ClickRecordUtil.trackReadAdMangaClick(activity);
        }
        return false;
    }

    public void onBackClick(){
        if(recommendListener !=null) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.BACK,-1);
        }
        ClickRecordUtil.trackReadAdBack(activity);
    }

    public IReadRecommendListener getRecommendListener() {
        return recommendListener;
    }

    public void onCommentClick(){
        if(recommendListener !=null) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.COMMENT,-1);
        }
        ClickRecordUtil.trackReadAdComment(activity);
    }

    public void onShareClick(){
        if(recommendListener !=null) {
            recommendListener.onRecommendClick(IReadRecommendListener.ClickType.SHARE,-1);
        }
        ClickRecordUtil.trackReadAdShare(activity);
    }

    /**
     * Uses the last entity's manga id whenever the list has items; an empty list checks id -1.
     */
    public boolean isCurrentMangaCollected() {
        int mangaId=-1;
        if(entities!=null) {
            if (StringUtils.isValidIndex(entities.size() - 1, entities.size())) {
                mangaId = entities.get(entities.size() - 1).getMangaId();
            } else if (StringUtils.isValidIndex(0, entities.size())) {
                mangaId = entities.get(0).getMangaId();
            }
        }
        return CollectController.hasCollect(UserInfoController.getUserIdOrAnonymous(), mangaId);
    }

    /**
     * Acts on the last entity and ignores negative ids. An uncollected manga gets the collected
     * icon and a saved record stamped with the sync time; a collected one gets the uncollected
     * icon and its sync entry marked false. In both cases a sync job is scheduled and the click is
     * recorded, and night mode selects the alternate icon set.
     */
    public void toggleCollect(ImageButton btnCollect) {
        ReadMangaEntity entity=entities!=null && StringUtils.isValidIndex(entities.size()-1,entities.size())?entities.get(entities.size()-1):null;
        if(entity!=null){
            int id=entity.getMangaId();
            if(id>=0){
                if(!isMangaCollected(id)){
                    if(isNightMode()){
                        btnCollect.setImageResource(R.mipmap.icon_collect_h_read);
                    }else{
                        btnCollect.setImageResource(R.mipmap.icon_collect_read);
                    }
                    CollectInfoBean collectInfoBean = new CollectInfoBean();
                    collectInfoBean.setMangaId(entity.getMangaId());
                    collectInfoBean.setMangaName(StringUtils.nullToEmpty(entity.getMangaName()));
                    collectInfoBean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.currentSyncTime()));
                    CollectController.saveCollectInfo(UserInfoController.getUserIdOrAnonymous(), collectInfoBean);
                }else{
                    if(isNightMode()){
                        btnCollect.setImageResource(R.mipmap.icon_collect_no_h_read);
                    }else{
                        btnCollect.setImageResource(R.mipmap.icon_collect_no_read);
                    }
                    CollectController.updateCollectSync(UserInfoController.getUserIdOrAnonymous(), id,false);
                }
                JobSchedulerUtil.scheduleJobSeven(activity);
                ClickRecordUtil.trackReadAdCollect(activity);
            }
        }
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void onAdLoadedEmpty(){

    }

}
