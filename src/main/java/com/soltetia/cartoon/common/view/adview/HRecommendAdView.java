/*
 * Holds a horizontal recommendation ad row whose title, cover image and content views are looked
 * up in initView. bindData fills none of them and always returns true. The click, attach and
 * detach handlers add nothing beyond their super calls. The descriptor is stored by casting, and
 * getDescriptor returns the field as it is, so it is null until setDescriptor is called.
 */
package com.soltetia.cartoon.common.view.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.view.RecycledImageView;

/**
 * 横版推荐广告位
 */
public class HRecommendAdView extends BaseCustomRlView implements View.OnClickListener{

	public TextView titleText;
	public RecycledImageView coverImage;
	public TextView contentText;

	public HRecommendAdViewDescriptor descriptor;
	
	public HRecommendAdView(Context context) {
		super(context);
	}
	public HRecommendAdView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public HRecommendAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onAttach() {
		super.onAttach();
	}
	
	@Override
	public void initView(Context context){
		titleText = (TextView) findViewById(R.id.tv_ad_title);
		coverImage = (RecycledImageView) findViewById(R.id.iv_ad_cover);
		contentText = (TextView) findViewById(R.id.tv_ad_content);
	}

	@Override
	public boolean bindData() {
		return true;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
	}

	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void setDescriptor(BaseDescriptor descriptor) {
		// The descriptor must be an HRecommendAdViewDescriptor or null, or this cast throws
		// ClassCastException.
		this.descriptor = (HRecommendAdViewDescriptor)descriptor;
	}
	
	@Override
	public HRecommendAdViewDescriptor getDescriptor(){
		return descriptor;
	}

	@Override
	public int getLayoutId() {
		return R.layout.adview_h_recommend;
	}
}
