/*
 * Home feed card that shows the first item of an activity theme as a title and a wide banner
 * image, and opens that item's target when the image is tapped. The descriptor, set through
 * setDescriptor, carries the entity. bindData reads item 0 on refreshView or updateView and does
 * nothing when the descriptor, entity or item list is null or empty. A tap uses the router when
 * both the route URL and the route params are present, and otherwise falls back to the skip
 * fields.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HomeActivityThemeEntity;

public class HomeActivityView extends BaseCustomLlView implements View.OnClickListener {
    public SimpleDraweeView activityPic;
    public TextView         infoText;
    /**
     * Holds the data bound by bindData; setDescriptor casts to this type, so passing any other
     * BaseDescriptor throws ClassCastException.
     */
    public HomeActivityViewDescriptor descriptor;
    public View spaceView;
    public View lineView;

    public HomeActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActivityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeActivityView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_activity;
    }

    @Override
    public void refreshView() {
        super.refreshView();
        bindData();
    }

    @Override
    public void initView(Context context) {
        activityPic = (SimpleDraweeView) findViewById(R.id.iv_activity_pic);
        infoText = (TextView) findViewById(R.id.tv_info);
        spaceView = findViewById(R.id.space);
        lineView = findViewById(R.id.line);
        int marginLeftAndRight = (int) context.getResources().getDimension(R.dimen.space_10);
        // Despite its name, this holds the screen width minus space_20, which together with the
        // space_10 margins on both sides fills the row.
        int screenWidth = ManhuarenApplication.getScreenWidth() - (int) context.getResources().getDimension(R.dimen.space_20);
        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(activityPic.getLayoutParams());
        rlParam.width = screenWidth;
        // The height follows a fixed ratio of the width; a width of 1000 px gives 404 px after
        // truncation to int.
        rlParam.height = (int) (rlParam.width * 0.40425533f);
        rlParam.setMargins(marginLeftAndRight, marginLeftAndRight, marginLeftAndRight, marginLeftAndRight);
        activityPic.setLayoutParams(rlParam);
        activityPic.setOnClickListener(this);

    }

    @Override
    public boolean updateView() {
        bindData();
        // Returns false even when the data was bound.
        return false;
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Returns true only when item 0 was shown; no other item in the list is ever used.
     */
    public final boolean bindData() {
        if (descriptor == null
                || descriptor.getEntity() == null
                || descriptor.getEntity().getItems() == null
                || descriptor.getEntity().getItems().size() == 0) {
            return false;
        }
        infoText.setText(descriptor.getEntity().getItems().get(0).getTitle());
        // safeString guards against a null URL before it is parsed.
        activityPic.setImageURI(Uri.parse(StringUtils.safeString(descriptor.getEntity().getItems().get(0).getImageUrl())));
        return true;
    }

    public void setDividerHidden(boolean hidden) {
        spaceView.setVisibility(hidden ? GONE : VISIBLE);
        lineView.setVisibility(hidden ? GONE : VISIBLE);
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (HomeActivityViewDescriptor) descriptor;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_pic:
                if (descriptor == null
                        || descriptor.getEntity() == null
                        || descriptor.getEntity().getItems() == null
                        || descriptor.getEntity().getItems().size() == 0) {
                    return;
                }
                HomeActivityThemeEntity.Item entity = descriptor.getEntity().getItems().get(0);
                // The router is used only when both the route params and the route URL are
                // non-empty; if either is empty, the item's skip type, id and URL open the target
                // instead, labelled with the activity string.
                if (StringUtils.isEmpty(entity.getRouteParams()) || StringUtils.isEmpty(entity.getRouteUrl())){
                    HomeSkipUtil.openDetailTarget(context, entity.getSkipType(), ManhuarenApplication.getInstance().getString(R.string.str_h_activity), entity.getSkipId(), entity.getSkipUrl());
                }else{
                    RouterUtil.openRoute(context, entity.getRouteUrl(), entity.getRouteParams());
                }
                break;
        }
    }
}
