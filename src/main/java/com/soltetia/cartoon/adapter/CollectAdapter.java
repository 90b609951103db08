/*
 * Binds each collected entry into a cell of a three-column grid, handling three kinds by collect
 * type: 0 reads getMangaCollectInfo, 1 reads getBookCollectInfo and 2 reads getSomanCollectInfo.
 * Each kind fills the cover, the name, a "read section/newest section" line, a finished badge, an
 * update dot, a lock icon and a tag icon. The constructor computes the cell size once from the
 * screen width, and bindView applies that size plus column-dependent margins to the cover on every
 * bind. The shared editMode flag hides the update dot and shows the selection overlay, and it is
 * read at bind time. The cover carries the entry as its view tag, so the single clickListener can
 * tell which entry was tapped.
 */
package com.soltetia.cartoon.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.SomanCollectInfoEntity;

/**
 * 收藏管理界面
 */

public class CollectAdapter extends CommonAdapter<ChangedCollectEntity> {

    /**列表的点击事件*/
    public View.OnClickListener clickListener;

    /**item的宽度*/
    public int itemWidth=0;

    /**item的高度*/
    public int itemHeight=0;

    /**
     * Read only inside bindView, so changing it affects only rows that are bound afterwards.
     */
    public boolean editMode = false;

    /**
     * Margin unit in pixels (5dp); bindView puts one or two of these on each side of a cover.
     */
    public int itemMargin;

    public CollectAdapter(){
        super();
        // Four paddings are subtracted because three cells in a row leave two outer edges and two
        // inner gaps. Example: a 1080 px screen with a 30 px padding gives (1080 - 120) / 3 = 320
        // px wide, and 320 / 0.75 = 426.67, which is cut to 426 px high.
        int padding = (int) (ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10));
        itemWidth = ((ManhuarenApplication.getWidth() - 4 * padding))/3;
        itemHeight = (int) (itemWidth/0.75);
        itemMargin = (int) ManhuarenApplication.getDpToPx(5);
    }

    /**设置点击事件*/
    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener=clickListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.view_collect;
    }

    @Override
    public void bindView(ViewHolder holder, ChangedCollectEntity data, int position) {
        SimpleDraweeView ivPic = (SimpleDraweeView) holder.findView(R.id.iv_pic);
        ImageView ivPoint = (ImageView) holder.findView(R.id.iv_point);
        ImageView ivSelect = (ImageView) holder.findView(R.id.iv_select);
        ImageView ivSelectBg = (ImageView) holder.findView(R.id.iv_select_bg);
        TextView tvMangaName = (TextView) holder.findView(R.id.tv_manga_name);
        TextView tvMangaSection = (TextView) holder.findView(R.id.tv_manga_section);

        ImageView ivLock = (ImageView) holder.findView(R.id.iv_lock);
        ImageView ivIsOver = (ImageView) holder.findView(R.id.iv_is_over);

        ImageView ivTxtTag = (ImageView) holder.findView(R.id.iv_txt_tag);

        // With null data the method returns before the tag, listener, size or selection are set,
        // so the views keep whatever they showed last.
        if (null==data){
            return;
        }
        // Any collect type other than 0, 1 or 2 skips all of the content fields, but the tag,
        // click listener, size and selection below are still applied.
        switch (data.getCollectType()){
            case 0:{
                //漫画
                if (data.getMangaCollectInfo()!=null){
                    if (StringUtils.isEmpty(data.getMangaCollectInfo().getMangaCoverimageUrl())){
                        ivPic.setImageResource(R.mipmap.mhr_ic_default);
                    }else {
                        ivPic.setController(DrawableHierarchyFactory.buildUriController(data.getMangaCollectInfo().getMangaCoverimageUrl()));
                    }
                    tvMangaName.setText(StringUtils.nullToEmpty(data.getMangaCollectInfo().getMangaName()));
                    // An empty read-history section is written back into the entity as the "not
                    // read" string, so the data itself changes and later reads see that string.
                    if (TextUtils.isEmpty(data.getMangaCollectInfo().getReadHistorySection())) {
                        data.getMangaCollectInfo().setReadHistorySection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
                    }
                    tvMangaSection.setText(StringUtils.nullToEmpty(data.getMangaCollectInfo().getReadHistorySection())
                            + "/" + StringUtils.nullToEmpty(data.getMangaCollectInfo().getMangaNewsectionName()));

                    // Any nonzero finished value shows the badge; only 0 hides it.
                    ivIsOver.setVisibility(0==data.getMangaCollectInfo().getMangaIsOver()?View.GONE:View.VISIBLE);
                    //是否是编辑状态，如果编辑状态，则不显示小圆点
                    if (editMode){
                        ivPoint.setVisibility(View.GONE);
                    } else {
                        // This reads the visibility set just above, so the finished badge must be
                        // decided before the dot; a finished title never gets the dot.
                        if (ivIsOver.getVisibility() == View.VISIBLE){
                            ivPoint.setVisibility(View.GONE);
                        } else {
                            // The dot shows only when the newest flag is exactly 1 and
                            // TimerUtil.isAfterDate returns true for the last update time against
                            // the last read time.
                            boolean result = TimerUtil.isAfterDate(data.getMangaCollectInfo().getMangaLastUpdatetime(),
                                    data.getMangaCollectInfo().getMangaLastReadTime());
                            ivPoint.setVisibility(1 == data.getMangaCollectInfo().getMangaIsNewest() && result ?
                                    View.VISIBLE :View.GONE);
                        }
                    }
                    //有其他来源时不显示锁
                    if (data.getMangaCollectInfo().getMangaIsHaveOtherSource()==1) {
                        // When another source exists, the lock is hidden whatever the section
                        // type, and the dot and section text keep the values set above.
                        ivLock.setVisibility(View.GONE);
                    } else if (data.getMangaCollectInfo().getMangaSectionType()==2||
                            data.getMangaCollectInfo().getMangaSectionType()==3){
                        //章节被加锁
                        ivLock.setVisibility(View.VISIBLE);
                        // Section types 2 and 3 count as locked: the dot is forced off even if it
                        // was turned on above.
                        ivPoint.setVisibility(View.GONE);
                        // Only the newest-section half is replaced, so the text becomes the read
                        // section, then "/", then the lock string.
                        tvMangaSection.setText(StringUtils.nullToEmpty(data.getMangaCollectInfo().getReadHistorySection())
                                + "/" + holder.getContext().getString(R.string.str_lock));
                    } else {
                        //没加锁，就隐藏
                        ivLock.setVisibility(View.GONE);
                    }

                    // Every kind sets the tag icon's visibility on each bind, so a recycled cell
                    // never keeps the tag of another kind.
                    ivTxtTag.setVisibility(View.GONE);
                }
                break;
            }
            // Books follow the manga rules, except that the lock check has no other-source
            // exception.
            case 1:{
                //小说
                if (data.getBookCollectInfo()!=null){
                    if (StringUtils.isEmpty(data.getBookCollectInfo().getBookCoverimageUrl())){
                        ivPic.setImageResource(R.mipmap.mhr_ic_default);
                    }else {
                        ivPic.setController(DrawableHierarchyFactory.buildUriController(data.getBookCollectInfo().getBookCoverimageUrl()));
                    }
                    tvMangaName.setText(StringUtils.nullToEmpty(data.getBookCollectInfo().getBookName()));
                    if (TextUtils.isEmpty(data.getBookCollectInfo().getReadHistorySection())) {
                        data.getBookCollectInfo().setReadHistorySection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
                    }
                    tvMangaSection.setText(StringUtils.nullToEmpty(data.getBookCollectInfo().getReadHistorySection())
                            + "/" + StringUtils.nullToEmpty(data.getBookCollectInfo().getBookNewsectionName()));

                    ivIsOver.setVisibility(0==data.getBookCollectInfo().getBookIsOver()?View.GONE:View.VISIBLE);
                    //是否是编辑状态，如果编辑状态，则不显示小圆点
                    if (editMode){
                        ivPoint.setVisibility(View.GONE);
                    } else {
                        if (ivIsOver.getVisibility() == View.VISIBLE){
                            ivPoint.setVisibility(View.GONE);
                        } else {
                            boolean result = TimerUtil.isAfterDate(data.getBookCollectInfo().getBookLastUpdateTime(),
                                    data.getBookCollectInfo().getBookLastReadTime());
                            ivPoint.setVisibility(1 == data.getBookCollectInfo().getBookIsNewest() && result ?
                                    View.VISIBLE :View.GONE);
                        }
                    }

                    //小说章节被加锁
                    if (data.getBookCollectInfo().getBookSectionType() ==2 ||
                            data.getBookCollectInfo().getBookSectionType() ==3){
                        // Types 2 and 3 always show the lock for books.
                        ivLock.setVisibility(View.VISIBLE);
                        ivPoint.setVisibility(View.GONE);
                        tvMangaSection.setText(StringUtils.nullToEmpty(data.getBookCollectInfo().getReadHistorySection())
                                + "/" + holder.getContext().getString(R.string.str_lock));
                    } else {
                        //没加锁，就隐藏
                        ivLock.setVisibility(View.GONE);
                    }
                    // Books are marked with the text tag icon.
                    ivTxtTag.setImageResource(R.mipmap.icon_tag_txt);
                    ivTxtTag.setVisibility(View.VISIBLE);
                }
                break;
            }
            // This case is last, so it has no break.
            case 2:{
                if (data.getSomanCollectInfo() != null){
                    //搜漫
                    SomanCollectInfoEntity entity = data.getSomanCollectInfo();
                    if (StringUtils.isEmpty(entity.getMangaCoverimageUrl())){
                        ivPic.setImageResource(R.mipmap.mhr_ic_default);
                    }else {
                        ivPic.setController(DrawableHierarchyFactory.buildUriController(entity.getMangaCoverimageUrl()));
                    }
                    tvMangaName.setText(StringUtils.nullToEmpty(entity.getMangaName()));
                    if (TextUtils.isEmpty(entity.getReadHistorySection())) {
                        entity.setReadHistorySection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
                    }
                    tvMangaSection.setText(StringUtils.nullToEmpty(entity.getReadHistorySection())
                            + "/" + StringUtils.nullToEmpty(entity.getMangaNewsectionName()));

                    ivIsOver.setVisibility(0==entity.getMangaIsOver()?View.GONE:View.VISIBLE);
                    //是否是编辑状态，如果编辑状态，则不显示小圆点
                    if (editMode){
                        ivPoint.setVisibility(View.GONE);
                    } else {
                        if (ivIsOver.getVisibility() == View.VISIBLE){
                            ivPoint.setVisibility(View.GONE);
                        } else {
                            boolean result = TimerUtil.isAfterDate(entity.getMangaLastUpdatetime(),
                                    entity.getMangaLastReadTime());
                            ivPoint.setVisibility(1 == entity.getMangaIsNewest() && result ?
                                    View.VISIBLE :View.GONE);
                        }
                    }
                    //章节被加锁，有其他来源时不显示锁
                    if (entity.getMangaSectionType()==2||
                            entity.getMangaSectionType()==3){
                        // Unlike manga, another source here only hides the lock icon; inside the
                        // locked branch the dot is still hidden and the text still ends with the
                        // lock string.
                        if (entity.getMangaIsHaveOtherSource()==1) {
                            ivLock.setVisibility(View.GONE);
                        } else {
                            ivLock.setVisibility(View.VISIBLE);
                        }
                        ivPoint.setVisibility(View.GONE);
                        tvMangaSection.setText(StringUtils.nullToEmpty(entity.getReadHistorySection())
                                + "/" + holder.getContext().getString(R.string.str_lock));
                    } else {
                        //没加锁，就隐藏
                        ivLock.setVisibility(View.GONE);
                    }
                    // Entries of this kind carry their own tag icon.
                    ivTxtTag.setImageResource(R.mipmap.soman_icon);
                    ivTxtTag.setVisibility(View.VISIBLE);
                }
            }
        }
        //给item赋值
        ivPic.setTag(data);
        // One listener serves every cover; it finds the entry through the tag set just above.
        ivPic.setOnClickListener(clickListener);
        // The cast requires the cover's parent in view_collect to be a RelativeLayout, otherwise
        // it throws ClassCastException.
        RelativeLayout.LayoutParams paramItem = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
        paramItem.width= itemWidth;
        paramItem.height=itemHeight;
        ivPic.setLayoutParams(paramItem);
        // This is the same params object again, now with the width and height set above.
        ViewGroup.MarginLayoutParams itemParam = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
        // position % 3 gives the column. Outer edges get 2 * itemMargin and each inner gap gets
        // itemMargin from both neighbours. Example: position 7 is column 1, giving margins (m, 2m,
        // m, 0).
        switch (position % 3) {
            case 0:
                itemParam.setMargins(2 * itemMargin,2 * itemMargin, itemMargin, 0);
                break;
            case 1:
                itemParam.setMargins(itemMargin, 2 * itemMargin, itemMargin, 0);
                break;
            case 2:
                itemParam.setMargins(itemMargin, 2 * itemMargin,2 * itemMargin, 0);
                break;
        }
        ivPic.setLayoutParams(itemParam);

        // The overlay and check mark show only in edit mode.
        ivSelectBg.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ivSelect.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The selected state is applied even outside edit mode, so it is already correct when edit
        // mode is turned on.
        ivSelect.setSelected(data.isSelect());
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * This only stores the flag; cells already on screen keep their look until they are bound
     * again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
