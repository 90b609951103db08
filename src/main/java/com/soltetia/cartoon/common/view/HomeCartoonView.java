/*
 * Grid cell for the home feed that shows either a cartoon or a promotion, chosen by the
 * descriptor's rank. Rank 0 is a cartoon: updateView fills the name, the section, a corner tag or
 * finished badge, an update-time or hot-count line and a point marker. Any other rank is a
 * promotion whose corner label comes from AdUtil and whose name text is the badge. Both paths end
 * in loadCover, which picks the cover URL by the same rank rule, and a click goes to the cartoon
 * listener or the promotion listener in the same way.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

public class HomeCartoonView extends BaseCustomRlView implements View.OnClickListener {
    public CartoonViewDescriptor descriptor;

    public SimpleDraweeView coverView;

    public TextView nameText, sectionText, updateTimeText;

    public RecycledImageView overIcon;//是否完结、标签图、广告标签
    public ImageView pointIcon;

    public HomeCartoonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCartoonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeCartoonView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_cartoon_home;
    }

    /**
     * 加载封面图
     */
    private void loadCover() {
        // Rank 0 loads coverUrl; any other rank uses the subtitle field as the image URL.
        String url = descriptor.getRank()==0?descriptor.getCoverUrl():descriptor.getSubtitle();
        // Animated images play on their own as soon as they load.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true)
                .setUri(Uri.parse(StringUtils.safeString(url))).build();
        coverView.setController(controller);
    }

    @Override
    public boolean refreshView() {
        super.refreshView();
        loadCover();
        // Reloads only the cover and returns false; the text fields are filled by updateView.
        return false;
    }

    @Override
    public void initView(Context context) {
        overIcon = (RecycledImageView) findViewById(R.id.iv_is_over);
        coverView = (SimpleDraweeView) findViewById(R.id.iv_cover);
        nameText = (TextView) findViewById(R.id.tv_cartoon_name);
        sectionText = (TextView) findViewById(R.id.tv_cartoon_section);
        updateTimeText = (TextView) findViewById(R.id.tv_update_time);
        pointIcon = (ImageView) findViewById(R.id.iv_point);
        int pictureWidth;
        // Three covers share the screen width minus space_36; a remainder of 1116 px gives covers
        // 372 px wide and 496 px tall, since the height is the width divided by 0.75.
        int screenWidth = ManhuarenApplication.getScreenWidth() - (int) context.getResources().getDimension(R.dimen.space_36);
        int numColumns = 3;
        pictureWidth = screenWidth / numColumns;
        RelativeLayout.LayoutParams rlParam = new RelativeLayout.LayoutParams(coverView.getLayoutParams());
        rlParam.width = pictureWidth;
        rlParam.height = (int) (rlParam.width / 0.75f);
        coverView.setLayoutParams(rlParam);
        // The whole cell is the click target, not just the cover.
        setOnClickListener(this);
    }

    @Override
    public boolean updateView() {
        // With no descriptor, nothing is bound and the call still returns true.
        if (descriptor==null) return true;
        if (descriptor.getRank()==0){
            // A non-empty tag is a remote image that takes the place of the finished badge; the
            // bitmap is cleared first so an image from an earlier binding does not show while the
            // new one loads.
            if (!StringUtils.isEmpty(descriptor.getTag())) {
                overIcon.setImageBitmap(null);
                ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.safeString(descriptor.getTag()), overIcon);
                overIcon.setVisibility(VISIBLE);

            } else {
                // Without a tag, the finished badge is shown only when overFlag is nonzero.
                overIcon.setImageResource(R.mipmap.icon_is_over_top);
                overIcon.setVisibility(descriptor.getOverFlag() == 0 ? View.GONE : View.VISIBLE);
            }
            nameText.setText(StringUtils.safeString(descriptor.getName()));
            sectionText.setText(StringUtils.safeString(descriptor.getContent()));
            nameText.setGravity(descriptor.getGravity());
            // When both flags are set, the update time takes precedence over the hot count.
            if (descriptor.isUpdateTimeVisible()) {
                updateTimeText.setVisibility(VISIBLE);
                updateTimeText.setText(StringUtils.safeString(descriptor.getUpdateTime()));
            } else if (descriptor.isHot()) {
                updateTimeText.setVisibility(GONE);
                updateTimeText.setText(StringUtils.formatCount(descriptor.getHotCount()));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_classify_hot,context.getTheme());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                updateTimeText.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.space_5));
                updateTimeText.setCompoundDrawables(drawable, null, null, null);
            } else {
                updateTimeText.setVisibility(GONE);
            }
            // INVISIBLE rather than GONE keeps the marker's space in the layout when pointFlag is
            // 0.
            pointIcon.setVisibility(descriptor.getPointFlag() == 0 ? INVISIBLE : VISIBLE);
            //设置margin
            if (descriptor.isMarginEnabled()) {
                int rightMargin = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_3);
                // Replaces the cover's params with a copy that adds top and right margins of
                // space_3; the width and height set in initView carry over in the copy.
                RelativeLayout.LayoutParams rlParam1 = new RelativeLayout.LayoutParams(coverView.getLayoutParams());
                rlParam1.setMargins(0, rightMargin, rightMargin, 0);
                coverView.setLayoutParams(rlParam1);
            }
        }else{
            //表名广告
            AdUtil.showRankAdImage(overIcon,descriptor.getSortKey(),descriptor.getExtra(), ManhuarenApplication.getInstance().imageLoader);
            sectionText.setText(StringUtils.safeString(descriptor.getContent()));
            nameText.setText(StringUtils.safeString(descriptor.getBadge()));
            nameText.setGravity(descriptor.getGravity());
        }
        // Runs for both ranks, after the branch.
        loadCover();
        return true;
    }

    public void hideSection() {
        sectionText.setVisibility(INVISIBLE);
    }

    public void showSection() {
        sectionText.setVisibility(VISIBLE);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (CartoonViewDescriptor) descriptor;
    }

    @Override
    public void onClick(View v) {
        // Both the cartoon listener and a descriptor must be set before either branch runs,
        // including the promotion branch.
        if (cartoonClickListener!=null&&descriptor!=null){
            if (descriptor.getRank()==0){
                cartoonClickListener.onCartoonClick(descriptor.getNote(), descriptor.getCartoonId(), descriptor.getName(),descriptor.getPosition());
            }else{
                // The note goes in as the target type, the count as the promotion id and the
                // author as the thumbnail URL, following IPromoteViewClick's parameter order.
                promoteClickListener.onPromoteClick(descriptor.getNote(),descriptor.getCount(),descriptor.getLink(),descriptor.getAuthor(),descriptor.getPosition());
            }

        }
    }

    public OnCartoonViewClick cartoonClickListener;
    public IPromoteViewClick promoteClickListener;
    public void setOnCartoonViewClick(OnCartoonViewClick onCartoonViewClick) {
        this.cartoonClickListener = onCartoonViewClick;
    }
    public void setPromoteViewClick(IPromoteViewClick iPromoteViewClick) {

        this.promoteClickListener = iPromoteViewClick;
    }

    /**
     * Receives cartoon clicks; the type argument carries the descriptor's note.
     */
    public interface OnCartoonViewClick{
        void onCartoonClick(String type,int cartoonId, String name,int position);
    }

    public interface IPromoteViewClick{
        void onPromoteClick(String targetType,int promotionId,String link,String thumbUrl,int position);
    }
}
