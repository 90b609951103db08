/*
 * Shows one comic as a card with a cover, name, intro, update time or hot count, and a finished or
 * updated badge, all filled from a CartoonViewDescriptor. initView finds the child views and sizes
 * the cover once. setDescriptor stores the descriptor, reload copies its fields into those
 * children and starts loading the cover, and refresh reloads only the cover. reload uses the
 * children found in initView and does nothing until a descriptor has been set. Clicks on the whole
 * card pass the comic's id and name to the registered OnCartoonViewClick.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CartoonView extends BaseCustomRlView implements View.OnClickListener {
    public OnCartoonViewClick clickListener;
    public CartoonViewDescriptor descriptor;//样式描述类
    public RecycledImageView cover;//漫画封面
    public ImageView overIcon;//完结状态
    public ImageView point;//是否有更新
    public TextView name;//漫画名称
    public TextView section;//漫画:最新,至...,更新话数
    public TextView content;//漫画介绍
    public TextView updateTime;//更新时间
    /**
     * One shared ImageLoader instance loads every cover; loadCover hands it the URL and the target
     * ImageView.
     */
    public ImageLoader imageLoader = ImageLoader.getInstance();//封面图加载

    public CartoonView(Context context) {
        super(context);
    }

    public CartoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartoonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_cartoon;
    }

    @Override
    public void initView(Context context) {

        //初始化控件
        overIcon = (ImageView) findViewById(R.id.iv_is_over);//完结状态
        cover = (RecycledImageView) findViewById(R.id.iv_cover);//漫画封面
        name = (TextView) findViewById(R.id.tv_cartoon_name);//漫画名称
        section = (TextView) findViewById(R.id.tv_cartoon_section);//漫画:最新,至...,更新话数
        content = (TextView) findViewById(R.id.tv_content);//漫画介绍
        updateTime = (TextView) findViewById(R.id.tv_update_time);//更新时间
        point = (ImageView) findViewById(R.id.iv_point);//是否有更新

        //修改封面尺寸
        RelativeLayout.LayoutParams layoutParams0 = new RelativeLayout.LayoutParams(cover.getLayoutParams());
        // Three covers share the screen width after the space_36 gap, and the height is width /
        // 0.75, a 3:4 portrait box. For example, a width of 1080 px with a 108 px gap gives 324 px
        // wide and 432 px tall.
        int cartoonWidth = (ManhuarenApplication.getWidth() - (int) context.getResources().getDimension(R.dimen.space_36)) / 3;
        layoutParams0.width = cartoonWidth;
        layoutParams0.height = (int) (cartoonWidth / 0.75f);
        cover.setLayoutParams(layoutParams0);

        //设置监听
        setOnClickListener(this);
    }

    /**
     * With no descriptor this returns true and leaves the children as they are.
     */
    @Override
    public boolean reload() {
        if (descriptor == null) {
            return true;
        }
        //漫画名称
        name.setText(StringUtils.nullToEmpty(descriptor.getName()));
        // The gravity comes from the descriptor and defaults to Gravity.CENTER there.
        name.setGravity(descriptor.getGravity());
        //漫画更新时间
        if (descriptor.isUpdateTimeVisible()) {
            updateTime.setVisibility(VISIBLE);
            updateTime.setText(StringUtils.nullToEmpty(descriptor.getUpdateTime()));

        } else if (descriptor.isHot()) {
            // The hot count text and icon are set, but the view is left GONE in this branch.
            updateTime.setVisibility(GONE);
            updateTime.setText(StringUtils.formatCount(descriptor.getHotCount()));
            // The two-argument getDrawable(int, Theme) needs API 21. Bounds are set because
            // setCompoundDrawables draws nothing without them.
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_classify_hot, context.getTheme());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            updateTime.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.space_5));
            updateTime.setCompoundDrawables(drawable, null, null, null);
        } else {
            updateTime.setVisibility(GONE);
        }

        //完结,图标显示
        overIcon.setVisibility(descriptor.getOverFlag() == 0 ? GONE : VISIBLE);
        if (overIcon.getVisibility() == VISIBLE) {
            point.setVisibility(GONE);
        } else {//更新图标显示
            // INVISIBLE rather than GONE keeps the point's space in the layout when pointFlag is
            // 0.
            point.setVisibility(descriptor.getPointFlag() == 0 ? View.INVISIBLE : VISIBLE);
        }

        //漫画介绍
        content.setText(StringUtils.nullToEmpty(descriptor.getContent()));

        // Nothing is reset when margins are disabled, so margins from an earlier reload stay on
        // this view.
        if (descriptor.isMarginEnabled()) {
            int cartoonItemMargin = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_3);
            // The copy carries over the width and height set in initView, so adding margins keeps
            // the cover size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cover.getLayoutParams());
            layoutParams.setMargins(0, cartoonItemMargin, cartoonItemMargin, 0);
            cover.setLayoutParams(layoutParams);
        }

        //漫画封面
        loadCover();
        return true;
    }

    public void hideContent() {
        content.setVisibility(GONE);
    }

    public void hideSection() {
        section.setVisibility(INVISIBLE);
    }

    /**
     * 加载封面
     */
    public final void loadCover() {

        // A null URL is passed as an empty string. The corners are rounded with a radius of 15 dp,
        // converted to pixels.
        imageLoader.displayImage(StringUtils.nullToEmpty(descriptor.getCoverUrl()), cover, DisplayImageOptionsFactory.roundedOptions(ScreenUtils.dpToPx(15.0f)));
    }

    @Override
    public boolean refresh() {
        // Unlike reload, this uses descriptor without a null check and returns false.
        super.refresh();
        loadCover();
        return false;
    }


    @Override
    public void release() {
        super.release();
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return descriptor;
    }

    public void showContent() {
        content.setVisibility(VISIBLE);
    }

    public void showSection() {
        section.setVisibility(VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // Clicks are ignored until both a listener and a descriptor are set.
        if (clickListener != null && descriptor != null) {
            clickListener.onCartoonClick(descriptor.getCartoonId(), descriptor.getName());
        }
    }

    @Override
    public void setDescriptor(BaseDescriptor baseDescriptor) {
        // Any other BaseDescriptor type throws ClassCastException. A null is stored as is, and
        // reload then does nothing.
        descriptor = (CartoonViewDescriptor) baseDescriptor;
    }

    public void setOnCartoonViewClick(OnCartoonViewClick clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the comic's id and name from the descriptor when the card is clicked.
     */
    public interface OnCartoonViewClick {

        /**
         * 漫画被点击
         *
         * @param cartoonId
         * @param cartoonName
         */
        void onCartoonClick(int cartoonId, String cartoonName);
    }
}
