/*
 * Shows one ad inside a comment list, styled as a comment row with a user name, a like label, a
 * place and a date. bindData clears whatever the last ad left in the row and calls requestAd.
 * requestAd reads the descriptor, converts its ad list to CommonAdBean items, cancels any earlier
 * request and starts a DetailCommentAdvertiseRequest on rootLayout. The request's listener sends
 * each result to one of two methods: image ads go to showCommentAd, with or without an ad factory,
 * and HTML material goes to showApiAd, which loads it into the AdWebView. A descriptor must be set
 * before bindData, or nothing is requested.
 */
package com.soltetia.cartoon.common.view.adview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.AdWebView;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.module.ad.AdListTransformUtils;
import com.soltetia.cartoon.module.ad.IMHRRequestListener;
import com.soltetia.cartoon.module.ad.adrequest.DetailCommentAdvertiseRequest;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melsavex.yqadvertise_gdt.GdtAdFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import melsavex.com.yqadvertising_comm.CommonAdBean;
import melsavex.com.yqadvertising_comm.CommonAdFactory;
import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;

/**
 * 漫评评论区广告
 */
public class DetailCommentAdView extends BaseCustomRlView{
	
	//用户名
	public TextView userName;
	
	//点赞
	public TextView niceText;

	//评论发布地
	public TextView areaText;

	//评论发布时间
	public TextView timeText;
	public TextView adContentText;
	
	/**
	 * Shown only when the descriptor's refreshIfReappear is false; lineView and lineSpaceView take
	 * the opposite state.
	 */
	public View spaceView;

	public View lineSpaceView;

	public View lineView;
	public RecycledImageView adImage;
	public RecycledImageView adTagImage;
    /**
     * Each constructor takes the ImageLoader singleton, which loads both the ad image and the ad
     * sign image.
     */
    public ImageLoader imageLoader;
    /**
     * Holds the HTML material of API ads; showCommentAd and bindData hide it.
     */
    public AdWebView adWebView;
    /**
     * Emptied on every bind and hidden whenever an image ad is shown.
     */
    public RelativeLayout adContentLayout;
    public ImageView gdtLogo;
	//广告数据持有
	public DetailCommentAdViewDescriptor descriptor;
	/**
	 * The latest request is kept so stopAds can cancel its factory before a new request takes its
	 * place.
	 */
	public DetailCommentAdvertiseRequest advertiseRequest;
	/**
	 * The container handed to loadAds.
	 */
	public RelativeLayout rootLayout;


	public DetailCommentAdView(Context context) {
		super(context);
		imageLoader = ImageLoader.getInstance();
	}

	public DetailCommentAdView(Context context, AttributeSet attrs){
		super(context, attrs);
		imageLoader = ImageLoader.getInstance();
	}

	public DetailCommentAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		imageLoader = ImageLoader.getInstance();
	}
	/**
	 * Besides finding child views, this fills fixed placeholder text: "点赞", today's date as
	 * yyyy-MM-dd in the default locale, and "中国". The date is taken once here, so a view kept past
	 * midnight keeps showing the earlier day.
	 */
	@Override
	public void initView(Context context){
		userName = (TextView) findViewById(R.id.tv_user_name);
		niceText = (TextView) findViewById(R.id.tv_comment_nice);
		areaText = (TextView) findViewById(R.id.tv_area);
		timeText = (TextView) findViewById(R.id.tv_time);
		adContentText = (TextView) findViewById(R.id.tv_ad_context);
		spaceView = findViewById(R.id.space);
		lineSpaceView = findViewById(R.id.line_space);
		lineView = findViewById(R.id.line);
		adImage = (RecycledImageView) findViewById(R.id.iv_ad_image);
		adTagImage = (RecycledImageView) findViewById(R.id.iv_ad_tag);
		adWebView = (AdWebView) findViewById(R.id.adwebview);
		adWebView.setOpenHardware(true);
		gdtLogo = (ImageView) findViewById(R.id.iv_gdt);
		// Neither show method makes this logo visible again, so it stays hidden.
		gdtLogo.setVisibility(GONE);
		niceText.setText("点赞");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = simpleDateFormat.format(new Date());
		timeText.setText(dateStr);
		areaText.setText("中国");
		adContentLayout = (RelativeLayout) findViewById(R.id.rl_ad_content);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_detail_comment_ad_root);
	}

	/**
	 * Resets every widget a previous ad may have set, so a reused view never shows stale content,
	 * then starts a new request. The return value is always false.
	 */
	@Override
	public boolean bindData() {
		adContentLayout.removeAllViews();
		adImage.setVisibility(View.GONE);
		gdtLogo.setVisibility(GONE);
		userName.setText("");
		adContentText.setText("");
		adWebView.setVisibility(View.GONE);
		adTagImage.setVisibility(View.GONE);
		// On Android, setOnClickListener makes the view clickable even when the listener is null,
		// so setClickable(false) has to come after it.
		setOnClickListener(null);
		setClickable(false);
		requestAd();
		return false;
	}
	/**
	 * Returns early when there is no descriptor, or when getCurrentAd is null because the list is
	 * empty or the index is past its end.
	 */
	private void requestAd(){
		if (descriptor == null) {
			return;
		}

		Logger.logWarning("111111111111111111");
		AdEntity.Ad.Ads currentAd = descriptor.getCurrentAd();

		if (currentAd == null) {
			return;
		}
		// The whole descriptor is converted, not just the current ad.
		List<CommonAdBean> ads = AdListTransformUtils.convertCommentAds(descriptor);
		// The old request is cancelled before the field is overwritten; after that it could no
		// longer be reached.
		stopAds();
		// The context must be an Activity, or this cast throws ClassCastException.
		advertiseRequest = new DetailCommentAdvertiseRequest((Activity) mContext);
		advertiseRequest.loadAds(rootLayout, ads, new IMHRRequestListener(){
			@Override
			public void onAdImpression() {
				super.onAdImpression();
				Logger.logError("onLoggingImpression");
			}

			@Override
			public void onAdShow(final CommonAdBean showAd) {
				super.onAdShow(showAd);
				Logger.logError("initDetailAdItem");
				showCommentAd(showAd, null);
			}
			@Override
			public void onMaterialAdClick(CommonAdBean adBean, MangaPlatformAdBean.MaterialBean selectedAd) {
				super.onMaterialAdClick(adBean, selectedAd);
				Logger.logError("initDetailApiView");
				showApiAd(adBean, selectedAd);
			}
			@Override
			public void onAdFactoryReady(String pic, String detail, String title, CommonAdFactory adFactory) {
				super.onAdFactoryReady(pic, detail, title, adFactory);
				Logger.logError("onCommentAdLoad");
				CommonAdBean adBean = new CommonAdBean();
				GetAditemBean getAditemBean = new GetAditemBean();
				getAditemBean.setAdImage(pic);
				// The detail argument is stored as the title and title as the content;
				// showCommentAd shows the title in userName and the content in adContentText.
				getAditemBean.setAdTitle(detail);
				getAditemBean.setAdContent(title);
				adBean.setGetAditemBean(getAditemBean);
				// The factory is passed on so that a click on a GDT ad can be handled by the
				// factory.
				showCommentAd(adBean,adFactory);
			}

			@Override
			public void onAdClicked() {
				super.onAdClicked();

			}
		});
	}
	
	/**
	 * Always advances at least once, then moves past every ad whose isIntergrated is 1. Example:
	 * flags [0,1,1,0] starting at index 0 move the index to 1, then 2, then 3, and it stops at 3.
	 * It also stops when the end of the list makes the current ad null.
	 */
	private void skipIntegratedAds() {
		getDescriptor().nextAd();
		while (getDescriptor().getCurrentAd() != null && getDescriptor().getCurrentAd().getIsIntergrated() == 1) {
			getDescriptor().nextAd();
		}
	}
	
	/**
	 * Returns null for a null or empty list. Otherwise only the leading run of ads with
	 * isIntergrated 1 is used, because the loop stops at the first ad that is not 1. Example:
	 * flags [1,1,0,1] give at most two maps. A null map from buildAdPlaceParams is skipped, so the
	 * result can be an empty list.
	 */
	public ArrayList<HashMap<String, Object>> buildVendorParams(ArrayList<AdEntity.Ad.Ads> ps) {
        if (StringUtils.isListEmpty(ps)) {
            return null;
        }
        ArrayList<HashMap<String, Object>> listArray = new ArrayList<HashMap<String, Object>>();
        for (AdEntity.Ad.Ads ad : ps) {
            if (ad.getIsIntergrated() != 1) {
                break;
            }
            HashMap<String, Object> params = ManyPlatformUtil.buildAdPlaceParams(ad.getVendor(), ad.getVendorPid(),
                    ad.getWidth(), ad.getHeight());
            if (params != null) {
                listArray.add(params);
            }

        }
        return listArray;
    }

	/**
	 * 显示API广告数据
	 */
	public final void showApiAd(final CommonAdBean bean, MangaPlatformAdBean.MaterialBean selectedAd) {
		// With no material the view stays as bindData left it.
		if (selectedAd != null) {

			adImage.setVisibility(View.GONE);
			gdtLogo.setVisibility(GONE);
			userName.setText(selectedAd.getTitle());
			adContentText.setText(selectedAd.getSub_title());
			final String adplaceId = selectedAd.getAdplace_id();

			// The URL always comes from the material. The place id and the height, converted from
			// the bean's dp value to px, are set only when a bean is given. The width is always
			// the app width.
			adWebView.getDescriptor().setUrl(selectedAd.getHtml());
			if(bean!=null){
				adWebView.getDescriptor().setAdPlaceId(adplaceId);
				adWebView.getDescriptor().setHeight((int) ManhuarenApplication.getDpToPx(bean.getHeight()));
			}
			adWebView.getDescriptor().setWidth(ManhuarenApplication.getWidth());
			adWebView.getDescriptor().setMaterial(selectedAd);
			adWebView.setAdWebViewClicklistener(new AdWebView.IAdWebViewClicklistener() {
				@Override
				public void onClick() {
	                DplusAdCountUtil.logClickMangaDetailComments(mContext, adplaceId, bean.getAdPosition(), selectedAd.getTitle(), "API");
				}
			});
			// The web view is resumed before it is made visible.
			adWebView.resumeWebView();
			adWebView.setVisibility(View.VISIBLE);

			// A show event is logged only when there is a bean. Many-platform descriptors log a
			// hot-comments event, others a comments event. Both use place ids joined from
			// buildVendorParams of the descriptor's ads.
			if(bean!=null) {
				if (getDescriptor().isManyPlatform()) {
					DplusAdCountUtil.logShowMangaDetailHotComments(getContext(), DplusAdCountUtil.joinAdPlaceIds(buildVendorParams(getDescriptor().getAds())), getDescriptor().getAdIndexPosition(), "manyPlatformAd", "API");
				} else {
					DplusAdCountUtil.logShowMangaDetailComments(getContext(), DplusAdCountUtil.joinAdPlaceIds(buildVendorParams(getDescriptor().getAds())), getDescriptor().getAdIndexPosition(), "manyPlatformAd", "API");
				}
			}
		}
	}

	/**
	 * 显示评论区数据
	 */
	public final void showCommentAd(final CommonAdBean bean, final CommonAdFactory adFactory) {
		// Expects the bean and its GetAditemBean to be non-null; the title, content and image URL
		// all come from it.
		String imageUrl = bean.getGetAditemBean().getAdImage();
		String detailUrl = bean.getGetAditemBean().getAdTitle();
		String adContext = bean.getGetAditemBean().getAdContent();
		adContentLayout.setVisibility(View.GONE);
		adImage.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adImage.getLayoutParams();

		//根据广告数据调整图片大小
		int tempW = bean.getWidth();
		int tempH = bean.getHeight();
		// The width is capped at screen width minus 60dp, and the height is scaled to keep the
		// ad's aspect ratio, truncated by integer division. Example: ad 1200x600, screen 1080px,
		// 60dp = 180px gives width min(1200, 900) = 900 and height 900*600/1200 = 450.
		// Without a known width the image wraps its content.
		int requestW = tempW > 0 ? Math.min(tempW, ScreenUtils.getScreenWidth()-ScreenUtils.dpToPx(60)) : RelativeLayout.LayoutParams.WRAP_CONTENT;
		int adJustHeight = tempW > 0 ? requestW * tempH / tempW : RelativeLayout.LayoutParams.WRAP_CONTENT;
		Logger.logInfo("imageUrl: "+imageUrl);
		layoutParams.width = requestW;
		layoutParams.height = adJustHeight;
		adImage.setLayoutParams(layoutParams);

		userName.setText("");
		adContentText.setText("");
		// When refreshIfReappear is true the divider line and its spacer show and the plain spacer
		// hides; when false it is the reverse.
		lineView.setVisibility(getDescriptor().isRefreshIfReappear() ? VISIBLE : GONE);
		lineSpaceView.setVisibility(getDescriptor().isRefreshIfReappear() ? VISIBLE : GONE);
		spaceView.setVisibility(getDescriptor().isRefreshIfReappear() ? GONE : VISIBLE);
		adWebView.setVisibility(View.GONE);
		imageLoader.displayImage(StringUtils.nonNull(imageUrl), adImage, DisplayImageOptionsFactory.defaultOptions());
		// A click logs the vendor pid, position and vendor name. A GdtAdFactory then gets
		// onViewBound with the clicked view; any other case goes to AdClickUtil.routeAdClick with
		// the ad id and its route URL and params.
		adImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Logger.logError("initViewData mAdImag onClick");
				if (bean.getGetAditemBean() != null) {
					GetAditemBean getAditemBean = bean.getGetAditemBean();
					DplusAdCountUtil.logClickMangaDetailComments(mContext, bean.getVendorPid()+"", bean.getPosition(), "", bean.getVendorName());
					if(adFactory instanceof GdtAdFactory){
						adFactory.onViewBound(v);
					}else {
						AdClickUtil.routeAdClick(mContext, getAditemBean.getAdId() + "", getAditemBean.getAdRouteUrl(), getAditemBean.getAdRouteParams(), "", bean.getVendorName());
					}
				}
			}
		});
		// Whether the ad sign image shows depends on the bean's isShowAdSign flag and sign URL.
		AdUtil.showGdtAdImage(adTagImage, bean.getIsShowAdSign(), bean.getAdSignUrl(), imageLoader);
		// An empty title falls back to the str_ad_def_title string resource.
		this.userName.setText(StringUtils.defaultIfEmpty(detailUrl, ManhuarenApplication.getInstance().getString(R.string.str_ad_def_title)));
		// The content line is hidden when the content is empty, so no blank line is left.
		if(StringUtils.isEmpty(adContext)){
			adContentText.setVisibility(GONE);
		}else{
			adContentText.setVisibility(VISIBLE);
		}
		adContentText.setText(StringUtils.nonNull(adContext));
	}

	@Override
	public int getLayoutId() {
		return R.layout.adview_detail_comment;
	}
	//手动停止相关广告请求
	public void stopAds(){
		// Does nothing before the first request. The reference is kept, so a second call cancels
		// the same factory again.
		if(advertiseRequest != null){
			advertiseRequest.cancelAdFactory();
		}
	}
	
	public interface CloseAd {
		void onCloseAd(int position);
	}
	public CloseAd closeAdCallback;
	
	public void setCloseAdCallback(CloseAd callback) {
		closeAdCallback = callback;
	}

	@Override
	public void setDescriptor(BaseDescriptor descriptor) {
		// The descriptor must be a DetailCommentAdViewDescriptor or null, or this cast throws
		// ClassCastException.
		this.descriptor = (DetailCommentAdViewDescriptor)descriptor;
	}
	
	@Override
	public DetailCommentAdViewDescriptor getDescriptor(){
		// When unset, each call returns a new default descriptor (no ads, index 0, both flags
		// false), so changes made to it are lost. requestAd therefore checks the field itself.
		if (descriptor == null) {
			return new DetailCommentAdViewDescriptor();
		} else {
			return descriptor;
		}
	}
}
