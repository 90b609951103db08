/*
 * Builds and fills the novel-detail intro panel: a list whose header holds author, intro, rating,
 * "fighting capacity" and update-time views, whose rows list role and author bios, and whose
 * footer holds a horizontal recommendation strip. initView must run first to look up and wire the
 * views; refreshData then copies everything from the TxtDIntroViewDescriptor passed to
 * setDescriptor into them, and returns early when that descriptor has no detail entity. Author
 * names become either one clickable label or one link per name, and taps open search or another
 * detail page.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.NewSearchActivity;
import com.soltetia.cartoon.activities.SearchActivity;
import com.soltetia.cartoon.activities.TxtDetailActivity;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.adapter.TxtDetailRecommendAdapter;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.TxtDetailBookRoleBean;
import com.soltetia.cartoon.bean.TxtRecommendBean;
import com.soltetia.cartoon.common.dialog.MDGradeDialog;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.adview.MangaDetailAdView;

import java.util.ArrayList;

/**
 * 小说详细信息(简介)区域
 *
 */
public class TxtDIntroView extends BaseCustomRlView {
    public MyAdapter roleAdapter;
    public MyListView listView;
    public HorizontalListView recommendListView;
    public TextView recommendTitleView;
    public View spaceView;
    public TxtDetailRecommendAdapter recommendAdapter;
    public RelativeLayout gradeLayout;
    public RelativeLayout infoLayout;
    public MDGradeDialog gradeDialog;
    public TextView timeView;
    public TxtDIntroViewDescriptor descriptor;
    public MangaDetailAdView adView;//广告
    public TextView timeInfoView;
    public TextView gradeInfoView;
    public TextView hotInfoView;

    public TextView authorView;
    public TextView introView;
    public TextView hotView;
    public TextView gradeView;

    public TxtDIntroView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TxtDIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TxtDIntroView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dview_intro;
    }

    @Override
    public void initView(Context context) {
        listView = (MyListView) findViewById(R.id.listview);
        // The header and footer are inflated separately and attached to the list, so they scroll
        // with the role rows instead of sitting above or below them.
        View v = LayoutInflater.from(context).inflate(R.layout.d_view_intro_headview, null);
        authorView = (TextView)v.findViewById(R.id.tv_author);
        introView = (TextView)v.findViewById(R.id.tv_intro);
        hotView = (TextView)v.findViewById(R.id.tv_hot);
        gradeView = (TextView)v.findViewById(R.id.tv_grade);
        timeView = (TextView)v.findViewById(R.id.tv_time);
        hotInfoView = (TextView)v.findViewById(R.id.tv_hot_info);
        hotInfoView.setText("小说战力");
        gradeInfoView = (TextView)v.findViewById(R.id.tv_grade_info);
        gradeInfoView.setText("小说评分");
        timeInfoView = (TextView)v.findViewById(R.id.tv_time_info);
        adView = (MangaDetailAdView)v.findViewById(R.id.adview);
        gradeLayout = (RelativeLayout)v.findViewById(R.id.rl_grade);
        infoLayout = (RelativeLayout)v.findViewById(R.id.rl_layout1);
        View footView = LayoutInflater.from(context).inflate(R.layout.dview_intro_footview, null);
        recommendListView = (HorizontalListView) footView.findViewById(R.id.hlv_manga_arr);
        recommendTitleView = (TextView)footView.findViewById(R.id.tv_recommend);
        // The recommendation strip and spacer start hidden; refreshData shows the strip only when
        // a recommendation list is present.
        recommendListView.setVisibility(View.GONE);
        spaceView = footView.findViewById(R.id.space_view);
        spaceView.setVisibility(View.GONE);
        listView.addHeaderView(v);
        listView.addFooterView(footView);
        roleAdapter = new MyAdapter();
        listView.setAdapter(roleAdapter);

        recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The adapter is read back from the strip because it is created lazily in
                // refreshData; before the first data load there is none and the tap is ignored.
                TxtDetailRecommendAdapter tempAdapter = (TxtDetailRecommendAdapter) recommendListView.getAdapter();
                if (tempAdapter == null) {
                    return;
                }
                ((TxtDetailActivity) context).finish();
                TxtRecommendBean item = tempAdapter.getItem(position);
                int id1 = item.getBookId();
                Intent intent = new Intent(context, TxtDetailActivity.class);
                intent.putExtra("bookId", id1);
                context.startActivity(intent);
                ClickRecordUtil.trackDetailRecommendClick(context);
            }
        });
        // One shared listener dispatches on the clicked view's id, so each view that gets it needs
        // an id handled in onClick.
        introView.setOnClickListener(createClickListener());
        gradeLayout.setOnClickListener(createClickListener());
    }

    @Override
    public boolean refreshData() {
        if (getDescriptor().getDetailEntity() == null) {
            return false;
        }
        // A value of 1 means the book is finished and shows the "over" string; any other value is
        // treated as still serialising.
        if (getDescriptor().getDetailEntity().getBookIsOver() == 1) {//1完结
            timeInfoView.setText(ManhuarenApplication.getInstance().getString(R.string.str_over));//完结
        } else {
            timeInfoView.setText("最新章节");//连载中
        }
        infoLayout.setVisibility(getDescriptor().getDetailEntity().getIsShowFighting() == 1 ? View.VISIBLE : View.GONE);
        timeView.setText(TimerUtil.formatDayLabel(getDescriptor().getDetailEntity().getBookNewestTime()));
        listView.setmIOnTopListener(getDescriptor().getTopListener());

        hotView.setText(getDescriptor().getDetailEntity().getBookFightingCapacity() + "");
        gradeView.setText(getDescriptor().getDetailEntity().getBookGrade() + "分");
        setAuthorNames(getDescriptor().getDetailEntity().getBookAuthor());

        // Rows are a title row (view type 0), then the type-1 roles, then a second title row, then
        // the type-0 roles. Example: roles [A type 1, B type 0, C type 1] become [role-bio title,
        // A, C, author-bio title, B]. The author title is added even when no type-0 role exists.
        // The entity's own beans get their view type set to 1.
        if (roleAdapter != null && !StringUtils.isListEmpty(getDescriptor().getDetailEntity().getBookRoles())) {
            ArrayList<TxtDetailBookRoleBean> items = new ArrayList<>();
            TxtDetailBookRoleBean txtDetailBookRoleBean = new TxtDetailBookRoleBean();
            txtDetailBookRoleBean.setViewTitle("人物简介");
            txtDetailBookRoleBean.setViewType(0);
            items.add(txtDetailBookRoleBean);
            for (TxtDetailBookRoleBean b : getDescriptor().getDetailEntity().getBookRoles()) {
                if (b.getType() == 1) {
                    b.setViewType(1);
                    items.add(b);
                }
            }
            TxtDetailBookRoleBean txtDetailBookRoleBean1 = new TxtDetailBookRoleBean();
            txtDetailBookRoleBean1.setViewTitle("作者简介");
            txtDetailBookRoleBean1.setViewType(0);
            items.add(txtDetailBookRoleBean1);
            for (TxtDetailBookRoleBean b : getDescriptor().getDetailEntity().getBookRoles()) {
                if (b.getType() == 0) {
                    b.setViewType(1);
                    items.add(b);
                }
            }

            roleAdapter.setItems(items);
            roleAdapter.notifyDataSetChanged();
        }
        recommendListView.setIOnTouchListener(getDescriptor().getTouchListener());
        // An empty intro leaves introView at whatever visibility the layout gave it.
        if (!StringUtils.isEmpty(getDescriptor().getDetailEntity().getBookIntro())) {
            introView.setVisibility(View.VISIBLE);
            introView.setText(getDescriptor().getDetailEntity().getBookIntro());
        }
        //推荐
        if (!StringUtils.isListEmpty(getDescriptor().getRecommendList())) {
            recommendTitleView.setVisibility(View.VISIBLE);
            recommendListView.setVisibility(View.VISIBLE);
            // The adapter is created and attached only once; later refreshes just swap its items.
            if (recommendAdapter == null) {
                recommendAdapter = new TxtDetailRecommendAdapter();
                recommendListView.setAdapter(recommendAdapter);
            }
            recommendAdapter.setItems(getDescriptor().getRecommendList());
            recommendAdapter.notifyDataSetChanged();
        }
        if (adView != null && getDescriptor().isShowAd()) {
            // The book id is passed to the ad view as its page index before the ad is reloaded.
            adView.getDescriptor().setPageIndex(getDescriptor().getDetailEntity().getBookId());
            adView.refreshAd();
        }
        return false;
    }

    private View.OnClickListener createClickListener() {
        // Author clicks search by the shown text in mode 3, and only when that text is non-empty.
        // Intro clicks toggle between expanded and collapsed.
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.tv_author) {//搜索作者
                    if(authorView != null){
                        String authors = authorView.getText().toString();
                        if (!StringUtils.isEmpty(authors)) {
                            NewSearchActivity.intoActivity(mContext, 3, authors);
                        }
                    }
                } else if (id == R.id.tv_intro) {//展开简介
                    // The tag holds whether the intro is expanded. A missing tag counts as
                    // collapsed, so the first tap expands it.
                    if (introView.getTag() == null) {
                        introView.setTag(false);
                    }
                    if ((boolean) introView.getTag()) {
                        // Collapsing goes back to four lines with a trailing ellipsis; expanding
                        // removes the line limit and the ellipsis.
                        introView.setLines(4);
                        introView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        introView.setTag(false);
                    } else {
                        introView.setSingleLine(false);
                        introView.setEllipsize(null);
                        introView.setTag(true);
                    }
                    ClickRecordUtil.trackDetailIntroClick(mContext);
                }
            }
        };
    }

    /**
     * 处理作者逻辑
     *
     * @param authors
     */
    public final void setAuthorNames(String authors) {
        // A null author becomes an empty string, which falls into the single-name branch and gives
        // an empty label whose click does nothing.
        SpannableStringBuilder sb = new SpannableStringBuilder(StringUtils.nullToEmpty(authors));
        if(sb.toString().indexOf(",") != -1 || sb.toString().indexOf("，") != -1){//判断是否包含
            // The single-name listener from an earlier call is removed so that taps reach only the
            // per-name link spans.
            authorView.setOnClickListener(null);
            String s = sb.toString();
            if(s.indexOf("，") >= 0){//全角逗号转为半角
                s = s.replaceAll("，",",");
            }
            // Example: "A，B" is turned into "A,B" and split into two anchors showing "A/" and "B".
            // The separator sits inside the link text, so it is clickable with the preceding name.
            String[] arr = s.split(",");
            StringBuffer sb1 = new StringBuffer();
            for(int i=0;i<arr.length;i++){
                // 转义作者名，避免破坏 HTML 结构
                String str = TextUtils.htmlEncode(arr[i]);
                if(i == arr.length-1){
                    sb1.append("<a style=\"text-decoration:none;\" href='"+ str +"'>" + str + "</a>");
                }else{
                    sb1.append("<a style=\"text-decoration:none;\" href='"+ str +"'>" + str + "/" + "</a>");
                }

            }
            authorView.setText(Html.fromHtml(sb1.toString()));
            // Setting LinkMovementMethod makes the TextView keep its text as a Spannable, which
            // the cast below depends on, and routes taps to the spans.
            authorView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = authorView.getText();
            Spannable spannable = (Spannable)authorView.getText();
            URLSpan[] spans = spannable.getSpans(0, text.length(), URLSpan.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            // The HTML-generated URLSpans would open the href as a link. They are cleared and
            // replaced over the same ranges with AntherTextSpan, which starts an in-app search
            // instead.
            ssb.clearSpans();
            for (URLSpan span : spans) {
                ssb.setSpan(new AntherTextSpan(span.getURL()), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            authorView.setText(ssb);
        }else{
            authorView.setText(sb.toString());
            // The single-name case uses the view's own click listener instead of spans.
            authorView.setOnClickListener(createClickListener());
            // setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
            // turned back on afterwards.
            authorView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
            authorView.getPaint().setAntiAlias(true);//抗锯齿
        }
    }

    @Override
    public TxtDIntroViewDescriptor getDescriptor() {
        // Never returns null, but a fallback descriptor is built on each call and is not stored.
        return descriptor == null ? new TxtDIntroViewDescriptor() : descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Any descriptor other than TxtDIntroViewDescriptor fails this cast.
        this.descriptor = (TxtDIntroViewDescriptor) descriptor;
    }

    public void setListviewStop(boolean stop) {
        if (listView != null) {
            listView.setStop(stop);
        }
    }

    public void setScrollViewCanScrolling(boolean flag) {
        if (listView != null) {
            listView.setCanScroll(flag);
        }
    }

    /**
     * Clickable span for one author name in the multi-author label. Its url field holds the
     * escaped name taken from the anchor href.
     */
    public class AntherTextSpan extends ClickableSpan {
        public String url;

        public AntherTextSpan(String url) {
            super();
            this.url = url;
        }

        @Override
        public void onClick(View widget) {//此处为跳转
            Intent intent = new Intent(mContext, SearchActivity.class);
            // The name is passed to SearchActivity under the "topicDetailSearchManga" extra; a
            // null url is sent as an empty string.
            intent.putExtra("topicDetailSearchManga", StringUtils.nullToEmpty(url));
            mContext.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws link text in color_front3 with an underline, overriding the default link
            // colour.
            ds.setColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front3));//添加Span描述的字体颜色
            ds.setUnderlineText(true);//添加Span描述的字体下划线
        }
    }


    /**
     * Adapter for the role and author bio rows. Each bean's viewType picks a layout: 0 for a
     * section title and any other value for a bio with image, title and content.
     */
    public class MyAdapter extends AdapterBase<TxtDetailBookRoleBean> {
        @Override
        public int getViewTypeCount() {
            // Android requires every view type returned by getItemViewType to be below this count,
            // so bean view types must stay in 0 to 2.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {
            // An empty item list reports type 0 instead of reading a bean.
            if (StringUtils.isListEmpty(getItems2())) {
                return 0;
            } else {
                return getItem(position).getViewType();
            }
        }

        @Override
        public View getItemView(final int position, View convertView, final ViewGroup parent) {
            final int type = getItemViewType(position);
            ViewHolder holder = null;
            ViewHolderTitle holderTitle = null;
            // Recycled views are only handed back for a row of the same type, which keeps the
            // tag's holder class matching the type being drawn.
            if (convertView == null) {
                if (type == 0) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_intro_listview_item_title, null);
                    holderTitle = new ViewHolderTitle(convertView);
                    convertView.setTag(holderTitle);
                } else {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d_intro_listview_item, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                }
            } else {
                if (type == 0) {
                    holderTitle = (ViewHolderTitle) convertView.getTag();
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
            }

            TxtDetailBookRoleBean bean = getItem(position);
            if (type == 0) {
                holderTitle.titleView.setText(StringUtils.nullToEmpty(bean.getViewTitle()));
                // Only a title in the first row of the role list shows its top spacer.
                if (position == 0) {
                    holderTitle.spaceView.setVisibility(View.VISIBLE);
                } else {
                    holderTitle.spaceView.setVisibility(View.GONE);
                }
            } else {
                // A missing image URL is parsed as an empty Uri rather than passing null.
                holder.imageView.setImageURI(Uri.parse(StringUtils.nullToEmpty(bean.getImageUrl())));
                holder.titleView.setText(StringUtils.nullToEmpty(bean.getTitle()));
                holder.contentView.setText(StringUtils.nullToEmpty(bean.getContent()));
            }
            return convertView;
        }

        public class ViewHolder {
            public SimpleDraweeView imageView;
            public TextView titleView;
            public TextView contentView;

            public ViewHolder(View convertView) {
                imageView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_head);
                titleView = (TextView) convertView.findViewById(R.id.tv_title);
                contentView = (TextView) convertView.findViewById(R.id.tv_content);
            }
        }

        public class ViewHolderTitle {
            public TextView titleView;
            public View spaceView;

            public ViewHolderTitle(View convertView) {
                titleView = (TextView) convertView.findViewById(R.id.tv_title);
                spaceView = convertView.findViewById(R.id.space);
            }
        }
    }

}
