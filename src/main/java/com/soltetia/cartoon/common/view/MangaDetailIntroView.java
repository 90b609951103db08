/*
 * The intro tab of the detail page. It inflates its layout and hides all four sections, and
 * bindData later shows the intro and the recommendations only when its descriptor holds them.
 * Tapping the intro switches between a four-line ellipsized form and the full text, with the state
 * kept in the TextView's tag. Tapping a recommendation finishes the current DetailActivity and
 * starts a new one with that item's manga id. bindData uses the views that initView finds, so
 * initView must run first.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.DetailRecommendAdapter;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.MangaRecommendEntity;

public class MangaDetailIntroView extends BaseCustomRlView {
    public TextView introText;
    public TextView recommendText;
    public HorizontalListView recommendList;
    public View spaceView;

    public MDIntroScrollView scrollView;

    public MangaDetailIntroViewDescriptor descriptor;
    public DetailRecommendAdapter recommendAdapter;

    public MangaDetailIntroView(Context context) {
        super(context);
    }

    public MangaDetailIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MangaDetailIntroView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_md_tabview1;
    }

    @Override
    public void initView(final Context context) {
        scrollView = (MDIntroScrollView) findViewById(R.id.my_scrollview);
        introText = (TextView) findViewById(R.id.tv_intro);
        recommendText = (TextView) findViewById(R.id.tv_recommend);
        recommendList = (HorizontalListView) findViewById(R.id.hlv_manga_arr);
        spaceView = findViewById(R.id.space_view);

        // The sections start hidden so that those without data never show. bindData only makes
        // them visible and never hides them again, so a later bind with empty data leaves earlier
        // content on screen.
        introText.setVisibility(View.GONE);
        recommendText.setVisibility(View.GONE);
        recommendList.setVisibility(View.GONE);
        spaceView.setVisibility(View.GONE);

        introText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds a Boolean for the expanded state. A null tag on the first tap
                // counts as collapsed, so the first tap expands the text.
                if (introText.getTag() == null) {
                    introText.setTag(false);
                }
                if ((Boolean) introText.getTag()) {
                    introText.setLines(4);
                    // valueOf("END") resolves to TruncateAt.END, ending the fourth line with an
                    // ellipsis.
                    introText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    introText.setTag(false);
                } else {
                    // Expanded state: single-line mode is off and the ellipsis is removed, so the
                    // whole intro can wrap.
                    introText.setSingleLine(false);
                    introText.setEllipsize(null);
                    introText.setTag(true);
                }
                ClickRecordUtil.trackDetailIntroClick(context);
            }
        });

        recommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read from the list rather than from the field. It is null until
                // bindData has set one, and then the tap is ignored.
                DetailRecommendAdapter adapter = (DetailRecommendAdapter) recommendList.getAdapter();
                if (adapter == null) {
                    return;
                }
                ((DetailActivity) context).finish();
                MangaRecommendEntity entity = adapter.getItem(position);
                int mangaId = entity.getMangaId();
                Intent mIntent = new Intent(context, DetailActivity.class);
                // The id goes under the key "mangaId" as an int extra.
                mIntent.putExtra("mangaId", mangaId);
                context.startActivity(mIntent);
                ClickRecordUtil.trackDetailRecommendClick(context);
            }
        });
    }

    @Override
    public boolean bindData() {
        // The listener is passed on even when it is null.
        recommendList.setIOnTouchListener(getDescriptor().getTouchListener());
        if (!StringUtils.isEmpty(getDescriptor().getIntroText())) {
            introText.setVisibility(View.VISIBLE);
            introText.setText(getDescriptor().getIntroText());
        }
        if (!StringUtils.isListEmpty(getDescriptor().getRecommendList())) {
            recommendText.setVisibility(View.VISIBLE);
            recommendList.setVisibility(View.VISIBLE);
            // The adapter is created on the first bind with data and then reused. Later binds only
            // swap its items and notify it.
            if (recommendAdapter == null) {
                recommendAdapter = new DetailRecommendAdapter();
                recommendList.setAdapter(recommendAdapter);
            }
            recommendAdapter.setItems(getDescriptor().getRecommendList());
            recommendAdapter.notifyDataSetChanged();
        }
        // The top listener is set on every bind, including a null listener from an empty
        // descriptor.
        scrollView.setmIOnTopListener(getDescriptor().getScrollListener());
        return false;
    }

    @Override
    public MangaDetailIntroViewDescriptor getDescriptor() {
        // With no descriptor set, each call returns a new empty one that is not stored. bindData
        // then sees null text and a null list and shows nothing.
        return descriptor == null ? new MangaDetailIntroViewDescriptor() : descriptor;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (MangaDetailIntroViewDescriptor) descriptor;
    }
}
