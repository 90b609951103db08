/*
 * Shows one ad slot dressed as a hot-topic post, working through the descriptor's ordered ad list
 * until an entry renders. resetAd clears every optional view, stamps lastRequestTime and calls
 * loadAd. loadAd reads the descriptor's current ad: integrated entries use a cached material batch
 * or a batch request, and vendor 1 entries use a cached item or a per-ad request. Failed or empty
 * responses move the descriptor's index forward and call loadAd again. Each callback compares its
 * captured time with lastRequestTime and drops results from requests made before the latest reset.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.common.view.subview.SourceView;
import com.soltetia.cartoon.entity.AdEntity.Ad.Ads;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean.MaterialBean;

public class HotTopicAdView extends BaseCustomRlView {
	// 发帖人头像
	public PostHeadView postHeadView;
	// 帖子标题
	public TextView userNameView;
	public SourceView sourceView;

	// 帖子时间
	public TextView timeView;
	// 帖子奖励
	public LinearLayout rewardLayout;
	// 帖子精华
	public ImageView wonderfulIcon;
	// 帖子鼓励
	public ImageView supportIcon;
	// 帖子最热
	public ImageView hotIcon;
	// 广点通
	public ImageView gdtIcon;
	// 帖子摘要
	public TextView centerText;
	// 点赞布局
	public RelativeLayout praiseLayout;
	//点赞图片
	public ImageView praiseIcon;
	// 点赞数
	public TextView praiseText;
	// 评论布局
	public RelativeLayout commentaryLayout;
	// 评论数
	public TextView commentaryText;
	public HotTopicAdViewDescriptor descriptor;
	public View dividerLine;
    public SimpleDraweeView adImage;
    //webView
    public AdWebView adWebView;
    //广告Tag
    public RecycledImageView adTag;

    public ImageLoader imageLoader = ImageLoader.getInstance();
    //记录上一次的请求时间，用于忽略过期的请求结果
    public long lastRequestTime = 0L;
	public HotTopicAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HotTopicAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HotTopicAdView(Context context) {
		super(context);
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.adview_circle_hot_post;
	}
	
	@Override
	public void initViews(Context context) {
		postHeadView = (PostHeadView) findViewById(R.id.iv_left_head);
		userNameView = (TextView) findViewById(R.id.tv_left_name);
		timeView = (TextView) findViewById(R.id.tv_left_time);
		sourceView = (SourceView) findViewById(R.id.tv_from_circle);
		rewardLayout = (LinearLayout) findViewById(R.id.ll_right_post_reward);
		wonderfulIcon = (ImageView) findViewById(R.id.iv_right_wonderful);
		supportIcon = (ImageView) findViewById(R.id.iv_right_support);
		hotIcon = (ImageView) findViewById(R.id.iv_right_hot);
		centerText = (TextView) findViewById(R.id.tv_center);
		commentaryLayout = (RelativeLayout) findViewById(R.id.rl_bottom_commentary);
		commentaryText = (TextView) findViewById(R.id.tv_bottom_commentary);
		adImage = (SimpleDraweeView) findViewById(R.id.ad_image);
		adTag = (RecycledImageView)findViewById(R.id.ad_tag);
		praiseLayout = (RelativeLayout) findViewById(R.id.ib_bottom_praise);
		praiseIcon = (ImageView) findViewById(R.id.iv_bottom_praise);
		praiseText = (TextView) findViewById(R.id.tv_bottom_praise);
		adWebView = (AdWebView)findViewById(R.id.adwebview);
		gdtIcon = findViewById(R.id.iv_gdt);
		dividerLine = findViewById(R.id.v_line);
		gdtIcon.setVisibility(GONE);
		
	}

	/**
	 * Hides all optional parts and empties the texts before loading, so a reused view does not
	 * keep showing the previous ad while a request is pending. Stamping lastRequestTime here makes
	 * callbacks from earlier requests stale. Returns false on every call.
	 */
	@Override
	public boolean resetAd() {
		dividerLine.setVisibility(GONE);
		adImage.setVisibility(GONE);
		praiseLayout.setVisibility(GONE);
		commentaryLayout.setVisibility(GONE);
		sourceView.setVisibility(GONE);
		gdtIcon.setVisibility(GONE);
		wonderfulIcon.setVisibility(GONE);
		supportIcon.setVisibility(GONE);
		hotIcon.setVisibility(GONE);
		adWebView.setVisibility(GONE);
		
		userNameView.setText("");
		timeView.setText("");
		centerText.setText("");
		adTag.setVisibility(GONE);;
		lastRequestTime = System.currentTimeMillis();
		loadAd();
		return false;
	}
	/**
	 * 加载广告
	 */
	private void loadAd(){
		if (descriptor == null) {
			//此时View并未真正被使用
			return;
		}
		// getCurrentAd returns null once adIndex passes the end of the list, which ends the
		// skip-and-retry chain and leaves the view as resetAd cleared it.
		final Ads ads = descriptor.getCurrentAd();
		if(ads==null){
			return;
		}
		// An integrated entry whose MangaPlatformAdBean already holds a batch is rendered from
		// that cache, so only its first load makes a request. The whole ad list is passed, and
		// buildPlatformList reads it from index 0, not from adIndex.
		if(ads.getIsIntergrated()==1){
			//如果是聚合广告.
			if(ads.getmMangaPlatformAdBean()!=null&&!StringUtils.isListEmpty(ads.getmMangaPlatformAdBean().getBatch_ma())){
				//已经缓存了此文件......
				renderMaterial(ads, ads.getmMangaPlatformAdBean().getBatch_ma().get(0));
			}else{
				//需要请求
				requestPlatformAds(descriptor.getAds(), ads, descriptor.getPosition(), lastRequestTime);
			}
		}else{
			// Only vendor 1 is handled on this path; any other vendor, 16 included, leaves the
			// view cleared and does not advance the index.
			if(ads.getVendor()==1){
				if(ads.getGetAditem()!=null){
					//拥有Title......
					renderImageAd(ads.getGetAditem().getAdImage(), ads.getGetAditem().getAdTitle(), ads.getGetAditem().getAdContent(), ads,ads.getGetAditem().getAdTitle());
				}else{
					//请求广告内容
					requestAdItem(ads, descriptor.getPosition(), lastRequestTime);
				}
			}else if(ads.getVendor()==16){
				//不处理
			}else{
				//不处理
			}
		}
	}
	
	/**
	 * 展示图片广告
	 * @param imgUrl
	 * @param title
	 * @param content
	 * @param ads
	 */
	private void renderImageAd(String imgUrl,String title,String content,Ads ads,String tag){
		//展示广告
		gdtIcon.setVisibility(GONE);
		// Restores the post look that resetAd hid. The three badges follow the descriptor flags; a
		// disabled source row is INVISIBLE rather than GONE, so it keeps its space.
		dividerLine.setVisibility(View.VISIBLE);
		wonderfulIcon.setVisibility(getDescriptor().isWonderfulVisible()?View.VISIBLE:GONE);
		supportIcon.setVisibility(getDescriptor().isSupportVisible() ? View.VISIBLE : GONE);
		hotIcon.setVisibility(getDescriptor().isHotVisible() ? View.VISIBLE : GONE);
		praiseLayout.setVisibility(View.VISIBLE);
		commentaryLayout.setVisibility(View.VISIBLE);
		sourceView.setVisibility(getDescriptor().isSourceVisible() ? View.VISIBLE : INVISIBLE);
		//来源于
		sourceView.setText("\u6765\u81ea\u8150\u5973\u4e13\u533a");
		// Comment and praise counts are each 100 plus nextInt(200), so they fall in 100 to 299 and
		// change on every render of the same ad.
		Random r = new Random();
		//评论数
		commentaryText.setText(StringUtils.toSafeString((100+r.nextInt(200))));
		//点赞数
		praiseText.setText(StringUtils.toSafeString((100+r.nextInt(200))));
		adWebView.setVisibility(View.GONE);
        //设置广告名
		userNameView.setText(StringUtils.defaultIfEmpty(title,ManhuarenApplication.getInstance().getString(R.string.str_ad_def_title)));
        //设置广告时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The time row shows the device's current date in yyyy-MM-dd, not a date taken from the
		// ad.
		timeView.setText(sdf.format(new Date()));
		//设置广告简述
		centerText.setText(StringUtils.toSafeString(content));
		// An empty summary is hidden so that no blank text row is left in the layout.
		if (StringUtils.isEmpty(content)) {
			centerText.setVisibility(GONE);
		} else {
			centerText.setVisibility(View.VISIBLE);
		}
		if (StringUtils.isEmpty(imgUrl)) {
			adImage.setVisibility(GONE);
		} else {
			adImage.setVisibility(View.VISIBLE);
			int itemWidth = (int) getContext().getResources().getDimension(R.dimen.space_170);
			ViewGroup.LayoutParams params = adImage.getLayoutParams();
			//按1280*720的比例设置图片尺寸
			params.width = itemWidth;
			// Multiplying before dividing keeps integer precision: with a width of 340 px, 340*720
			// = 244800, and 244800/1280 = 191 (191.25 truncated).
			params.height = itemWidth*720/1280;
			adImage.setLayoutParams(params);
			adImage.setImageURI(Uri.parse(imgUrl));
		}
		//是否显示广告标
		if(ads!=null){
			// AdUtil decides from the ad's flag and sign URL whether the tag shows; with no ad the
			// tag is simply hidden.
			AdUtil.showGdtAdImage(adTag, ads.getIsShowAdSign(), ads.getAdSignUrl(),imageLoader);
		}else{
			adTag.setVisibility(GONE);
		}
		//广告上报
		if(ads!=null){
			// The impression is logged only when an ad object exists, tagged with the caller's tag
			// and the vendor name.
			DplusAdCountUtil.logShowByType(getDescriptor().getSpaceId(),this.getContext(), ads.getVendorPid(),getDescriptor().getPosition(), tag, StringUtils.toSafeString(ads.getVendorName()));
		}
	}

	/**
	 * 设置广点通广告
	 */
	private void renderGdtAd(String imgUrl,String title,String content,Ads ads){
		renderImageAd(imgUrl,title,content,ads,"guangdiantong");
		gdtIcon.setVisibility(View.VISIBLE);
	}
	/**
	 * 设置聚合广告素材
	 */
	private void renderMaterial(Ads ads,MaterialBean bean){
		if(bean==null){
			return;
		}
		// Integrated material shows in the web view alone: post chrome, image and ad tag are
		// hidden, while the three badges still follow the descriptor.
		dividerLine.setVisibility(GONE);
		adImage.setVisibility(GONE);
		praiseLayout.setVisibility(GONE);
		commentaryLayout.setVisibility(GONE);
		sourceView.setVisibility(GONE);
		gdtIcon.setVisibility(GONE);
		adTag.setVisibility(GONE);
		wonderfulIcon.setVisibility(getDescriptor().isWonderfulVisible()?View.VISIBLE:GONE);
		supportIcon.setVisibility(getDescriptor().isSupportVisible() ? View.VISIBLE : GONE);
		hotIcon.setVisibility(getDescriptor().isHotVisible() ? View.VISIBLE : GONE);

		// The bean's HTML goes in as the URL. The height is converted from dp only when an ad is
		// given, the width is always the app width, and the web view is resumed after
		// configuration and before it is shown.
		adWebView.getDescriptor().setUrl(bean.getHtml());
		if(ads!=null){
			adWebView.getDescriptor().setVendorPid(ads.getVendorPid());
			adWebView.getDescriptor().setHeight((int)ManhuarenApplication.getDpToPx(ads.getHeight()));
		}
		adWebView.getDescriptor().setMaterial(bean);
		adWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
		adWebView.resumeWebView();
		adWebView.setVisibility(VISIBLE);
		if(ads!=null){
			// The impression carries the joined place IDs of the whole leading integrated run, not
			// just this ad's vendor pid.
			DplusAdCountUtil.logShowByType(getDescriptor().getSpaceId(),this.getContext(), DplusAdCountUtil.joinAdPlaceIds(buildPlatformList(getDescriptor().getAds())),getDescriptor().getPosition(), "manyPlatformAd", "api");
		}
	}
	/**
	 * 跳过聚合广告
	 */
	private void skipIntegratedAds(){
		//更新广告计数
		getDescriptor().nextAd();
		//如果为聚合广告,跳过
		while(getDescriptor().getCurrentAd()!=null&&getDescriptor().getCurrentAd().getIsIntergrated()==1){
			// Advances once unconditionally, then past every further integrated entry, so the next
			// loadAd reaches a non-integrated ad or runs past the end. The whole integrated run is
			// abandoned together because one batch request covered it.
			getDescriptor().nextAd();
		}
	}
	
	/**
	 * 构建各个广告源数据
	 * @param list
	 * @return
	 */
	public ArrayList<HashMap<String, Object>> buildPlatformList(ArrayList<Ads> list){
		// A null or empty list yields null, which requestPlatformAds treats as empty.
		if(StringUtils.isListEmpty(list)){
			return null;
		}
		ArrayList<HashMap<String, Object>> platformList = new ArrayList<HashMap<String, Object>>();
		//构建参数
		Ads ads = null;
		HashMap<String,Object> info = null;
		for(Object object:list){
			ads = (Ads) object;
			// Only the leading run of integrated entries is collected; the first non-integrated
			// entry stops the loop. For example, integrated, integrated, vendor 1, integrated
			// yields at most two entries. Entries for which buildAdPlaceParams returns null are
			// dropped.
			if(ads.getIsIntergrated()==1){
				info = ManyPlatformUtil.buildAdPlaceParams(ads.getVendor(), ads.getVendorPid(), ads.getWidth(),ads.getHeight());
				if(info!=null){
					platformList.add(info);
				}
			}else{
				break;
			}
		}
		return platformList;
	}
	
	/**
	 * 请求聚合广告.
	 * 非聚合广告跳过
	 *
	 * @param platformList
	 */
	public Request requestPlatformAds(ArrayList<Ads> platformList,final Ads ad,final int position,final long time){
		// Returns without advancing the index, so the view stays cleared.
		if(StringUtils.isListEmpty(platformList)){
			return null;
		}
		// The client request id is the current time in milliseconds as a string.
		String clientReqId = StringUtils.toSafeString(System.currentTimeMillis());
		ArrayList<HashMap<String, Object>> ads = buildPlatformList(platformList);
		// When no params could be built, the integrated run is skipped and the next ad is loaded
		// at once, within this call.
		if(StringUtils.isListEmpty(ads)){
			this.skipIntegratedAds();
			this.loadAd();
			return null;
		}
		DplusAdCountUtil.logAddByType(getDescriptor().getSpaceId(),this.getContext(), DplusAdCountUtil.joinAdPlaceIds(ads),getDescriptor().getPosition(), "manyPlatformAd", "api");
		return MHRApiClient.getAdsV12(ads,"0","0",
				"0", clientReqId, new MHRCallbackListener<MangaPlatformAdBean>() {
					// Position, ad and time are captured when the request is made. tempTime is
					// checked against the live lastRequestTime, so a reset in between discards the
					// result.
					int tempPosition = position;
					Ads tempAd = ad;
					long tempTime = time;
					@Override
					public void onFailure(HttpException e) {
						if (tempTime != lastRequestTime) {
							//数据过期了.
							return;
						}
						//更新广告个数
						skipIntegratedAds();
						//重新加载广告
						loadAd();
					}

					@Override
					public void onSuccess(MangaPlatformAdBean t) {
						if (tempTime != lastRequestTime) {
							//数据过期了.
							return;
						}
						// A null body, an rc other than "1000" or an empty batch are all handled
						// like a failure and move past the integrated run.
						if(t==null||!StringUtils.isEqual(t.getRc(), "1000")||StringUtils.isListEmpty(t.getBatch_ma())){
							//更新广告个数
							skipIntegratedAds();
							//重新加载广告
							loadAd();
							return;
						}
						//设置每条广告数据
						if(tempPosition==descriptor.getPosition()){
							renderMaterial(tempAd,t.getBatch_ma().get(0));
						}
						if(tempAd!=null){
							tempAd.setmMangaPlatformAdBean(t);
						}
						//广告上报
						ManyPlatformConsumeUtil.reportUrlsIfFlagged(t.getBatch_ma().get(0).getImpr_url(), t.getBatch_ma().get(0).getClient_report());
					}

					@Override
					public void onCustomException(String e_type, String errormsg) {
						if (tempTime != lastRequestTime) {
							//数据过期了.
							return;
						}
						//更新广告个数
						skipIntegratedAds();
						//重新加载广告
						loadAd();
					}
				});
	}
	
	/**
	 * 获取广告内容
	 */
	public final void requestAdItem(Ads ad,final int _position,final long time){
		if(ad!=null){
			// Logged before the null check; the title argument is empty when no item is cached
			// yet, which is always the case on the loadAd path.
			DplusAdCountUtil.logAddByType(getDescriptor().getSpaceId(),this.getContext(), ad.getVendorPid(),getDescriptor().getPosition(), ad.getGetAditem()!=null?ad.getGetAditem().getAdTitle():"", StringUtils.defaultIfEmpty(ad.getVendorName(), "未知"));
		}
		if(ad==null){
			// Unlike the integrated path, a null ad advances exactly one index before reloading.
			getDescriptor().nextAd();
			loadAd();
			return;
		}
		MHRApiClient.getAdItem(ad.getAdId(), new MHRCallbackListener<GetAditemBean>() {
			int position = _position;
			Ads tempAd = ad;
			long tempTime = time;
			@Override
			public void onFailure(HttpException e) {
				if (tempTime != lastRequestTime) {
					//数据过期了.
					return;
				}
				//更新广告个数
				getDescriptor().nextAd();
				//重新加载广告
				loadAd();
			}

			@Override
			public void onSuccess(GetAditemBean t) {
				if (tempTime != lastRequestTime) {
					//数据过期了.
					return;
				}
				if(t==null){
					//更新广告个数
					getDescriptor().nextAd();
					//重新加载广告
					loadAd();
					return;
				}
				if(tempAd!=null&&t!=null){
					// The item is cached on the ad, so a later loadAd for it renders directly.
					tempAd.setGetAditem(t);
				}
				//当前已经是其他广告时不更新UI
				if(position==descriptor.getPosition()&&t!=null){
					renderImageAd(t.getAdImage(), t.getAdTitle(), t.getAdContent(), tempAd,t.getAdTitle());
				}
			}

			@Override
			public void onCustomException(String e_type, String errormsg) {
				if (tempTime != lastRequestTime) {
					//数据过期了.
					return;
				}
				//更新广告个数
				getDescriptor().nextAd();
				//重新加载广告
				loadAd();
			}
		});
	}
    public interface CloseAd{
    	void onClose(int position);
    }

    public CloseAd closeAdCallback;
	public void setCloseAdCallback(CloseAd callback) {
		this.closeAdCallback = callback;
	}

	@Override
	public void setDescriptor(BaseDescriptor descriptor) {
		// Any other BaseDescriptor type throws ClassCastException here.
		this.descriptor = (HotTopicAdViewDescriptor) descriptor;
	}

	@Override
	public HotTopicAdViewDescriptor getDescriptor() {
		// With no descriptor set, each call returns a new default instance, so a nextAd made
		// through it changes nothing and the space ID reads as -1.
		return this.descriptor == null ? new HotTopicAdViewDescriptor() : this.descriptor;
	}

}
