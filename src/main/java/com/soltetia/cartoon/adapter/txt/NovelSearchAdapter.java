/*
 * Binds one novel search result row: cover, title, content text, the sub-content line and an
 * optional rank medal or score, plus a row of tag chips. The three public flags are read on every
 * bind, so changing them takes effect when rows are next bound. Tag chips are cached against the
 * tag string stored as ll_tag's view tag. A recycled row only relabels or rebuilds its chips when
 * that string changes.
 */
package com.soltetia.cartoon.adapter.txt;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GetSearchBookEntity;

/**
 * 小说搜索结果列表
 */
public class NovelSearchAdapter extends CommonAdapter<GetSearchBookEntity> {
    /**
     * When true, the grade text is shown in tv_rank_num without the rank medal branch.
     */
    public boolean showGrade;
    //是否展示排行榜
    public boolean showRank;

    /**
     * Only affects the spacer above position 0; every other row hides it.
     */
    public boolean showTopSpace;


    public NovelSearchAdapter() {
        // The no-argument form keeps the top spacer on.
        this(true);
    }

    public NovelSearchAdapter(boolean showTopSpace) {
        this.showTopSpace = showTopSpace;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_column_txt_item;
    }

    @Override
    public void bindView(ViewHolder holder, GetSearchBookEntity entity, int position) {
        View v_space = holder.findView(R.id.v_space);
        LinearLayout ll_tag = holder.findView(R.id.ll_tag);
        SimpleDraweeView iv_cover = holder.findView(R.id.iv_cover);
        ImageView iv_rank = holder.findView(R.id.iv_rank);
        TextView tv_name = holder.findView(R.id.tv_name);
        TextView tv_content = holder.findView(R.id.tv_content);
        TextView tv_author = holder.findView(R.id.tv_author);
        TextView tv_rank_num = holder.findView(R.id.tv_rank_num);
        //第一个item添加头部
        if (position == 0 && showTopSpace) {
            v_space.setVisibility(View.VISIBLE);
        } else {
            v_space.setVisibility(View.GONE);
        }
        //展示排行
        if (showRank) {
            // Positions 0 to 2 get medal images. setImageResource(0) clears any medal a recycled
            // view still holds, e.g. a view moved from position 1 to position 5.
            if (position == 0) {
                iv_rank.setImageResource(R.mipmap.h_icon_rank1);
            } else if (position == 1) {
                iv_rank.setImageResource(R.mipmap.h_icon_rank2);
            } else if (position == 2) {
                iv_rank.setImageResource(R.mipmap.h_icon_rank3);
            } else {
                iv_rank.setImageResource(0);
            }
            iv_rank.setVisibility(View.VISIBLE);
            tv_rank_num.setVisibility(View.VISIBLE);
            // The number beside the medal is also the grade.
            tv_rank_num.setText(StringUtils.nonNull(entity.getGrade()));
        }
        //展示评分
        if (showGrade) {
            tv_rank_num.setVisibility(View.VISIBLE);
            tv_rank_num.setText(StringUtils.nonNull(entity.getGrade()));
        }
        iv_cover.setController(DrawableHierarchyFactory.buildUriController(entity.getCoverUrl()));
        tv_name.setText(StringUtils.nonNull(entity.getName()));
        tv_content.setText(StringUtils.nonNull(entity.getContent()));
        tv_author.setText(StringUtils.nonNull(entity.getSubContent()));
        String tag = entity.getTag();
        String tag_old = "";
        boolean need = true;
        // The last bound tag string lives in ll_tag's view tag. A missing or non-String tag leaves
        // tag_old empty and need true, so chips are built from scratch.
        if (ll_tag.getTag() != null && ll_tag.getTag() instanceof String) {
            tag_old = (String) ll_tag.getTag();
            //判断两个标签是否一致
            need = !StringUtils.isEqual(tag_old, tag);
        }
        //不一致，标签内容改变了，需要重新生成view,否则只更换内容
        if (need) {
            // change becomes true only when the existing chip views can be relabelled in place.
            boolean change = false;
            //先判断标签个数是否最之前的一致
            if (!StringUtils.isEmpty(tag_old) && !StringUtils.isEmpty(tag)) {
                // The split is of the new tag, and reuse needs its word count to match the current
                // chip count. E.g. old "A B" with two chips and new "C D" just relabels both
                // chips.
                String[] tag_olds = tag.split(" ");
                if (tag_olds.length == ll_tag.getChildCount()) {
                    //走到这里，只需要更改里面内容即可
                    change = true;
                    for (int i = 0; i < ll_tag.getChildCount(); i++) {
                        View childAt = ll_tag.getChildAt(i);
                        if (childAt instanceof TextView) {
                            ((TextView) childAt).setText(StringUtils.nonNull(tag_olds[i]));
                        }
                    }
                    // Storing the new string keeps the next comparison accurate.
                    ll_tag.setTag(tag);
                }
            }
            //走到这里了,说明移出已有的布局重现上色
            if (!change) {
                // Rebuild path. An empty or null tag leaves the row with no chips but still
                // records the tag.
                ll_tag.removeAllViews();
                ll_tag.setTag(tag);
                if (!StringUtils.isEmpty(tag)) {
                    String[] tags = tag.split(" ");
                    for (String s : tags) {
                        TextView t = new TextView(holder.getContext());
                        // Padding and margin are given in pixels and text size in sp, so chip
                        // spacing does not scale with screen density.
                        t.setPadding(20, 0, 20, 0);
                        t.setText(StringUtils.nonNull(s));
                        t.setBackgroundResource(R.mipmap.icon_txt_read_rectangle);
                        t.setTextSize(11);
                        t.setGravity(Gravity.CENTER);
                        t.setTextColor(holder.getContext().getResources().getColor(R.color.color_front2));
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(10, 0, 0, 0);
                        ll_tag.addView(t, lp);
                    }
                }
            }
        }
    }

    /**
     * Setters only store the flag; rows change when next bound.
     */
    public void setShowGrade(boolean showGrade) {
        this.showGrade = showGrade;
    }

    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }
}
