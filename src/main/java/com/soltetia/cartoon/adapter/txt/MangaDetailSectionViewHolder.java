/*
 * Fills the chapter section of a manga detail page: a 4-column grid of sections, a "show all"
 * control, a latest-update subtitle, an uploader strip, a comment header and a recommendation
 * list. The constructor looks up the views and sets up the grid once. bindView is the entry point:
 * it stores the entity, the section list and the click listener in fields, then refreshes the grid
 * and calls bindRecommendMangas. The inner grid adapter reads those fields whenever it binds a
 * cell, so they must be set before it is notified.
 */
package com.soltetia.cartoon.adapter.txt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.adapter.MangaDetailRecommendAdapter;
import com.soltetia.cartoon.adapter.UploadUserAdapter;
import com.soltetia.cartoon.adapter.decoration.SpacesItemDecoration;
import com.soltetia.cartoon.bean.GetSectionsBean;
import com.soltetia.cartoon.bean.MangaRecommendBean;
import com.soltetia.cartoon.bean.MangaSectionBean;
import com.soltetia.cartoon.bean.UploadUsers;
import com.soltetia.cartoon.common.manager.TeenModeManager;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.recyclerview.base.MyLinearLayoutManager;
import com.soltetia.cartoon.entity.GetDetailEntity;
import com.soltetia.cartoon.entity.MangaDetailEntity;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;

public class MangaDetailSectionViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private MangaDetailRecommendAdapter recommendAdapter;
    private RecyclerView mRecyclerView;
    private UploadUserAdapter mUploadUserAdapter;
    private MangaDetailItemAdapter mAdapter;
    private TextView mTvAll;
    private TextView mTvSubTitle;
    private RecyclerView mUploadUser;
    private final View mRlTitle;
    private final View mRlCommentTitle;
    private RelativeLayout mRlRecommend;
    private RecyclerView mRecommendMangas;
    private RelativeLayout mLlUpload;
    private ArrayList<MangaSectionBean> entityList;
    private View.OnClickListener onClickListener;
    private MangaDetailEntity mEntity;

    /**
     * Nested scrolling is turned off on both inner lists so they scroll with the outer list. The
     * section grid gets 4 columns with 10dp spacing and an adapter that reads this holder's
     * fields.
     */
    public MangaDetailSectionViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mTvAll = itemView.findViewById(R.id.tv_all);
        mRlTitle = itemView.findViewById(R.id.rl_title);
        mTvSubTitle = itemView.findViewById(R.id.tv_sub_title);
        mRecyclerView = itemView.findViewById(R.id.recycler_view);
        mRecyclerView.setNestedScrollingEnabled(false);
        mLlUpload =  itemView.findViewById(R.id.ll_upload);
        mUploadUser = itemView.findViewById(R.id.lv_upload_user);
        mRlRecommend = itemView.findViewById(R.id.rl_recommend);
        mRecommendMangas = itemView.findViewById(R.id.rv_recommend);
        mRecommendMangas.setNestedScrollingEnabled(false);
        mRlCommentTitle = itemView.findViewById(R.id.rl_comment_title);
        mUploadUser.setLayoutManager(new MyLinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 4);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(10.0F), false);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
        mAdapter = new MangaDetailItemAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The recommend adapter is built and attached only once, then reused. Each call replaces its
     * items through setList, and the whole block is hidden when the entity has no recommendations.
     */
    public void bindRecommendMangas(MangaDetailEntity entity) {

        if (CollectionUtils.isNotEmpty(entity.getRecommends())) {

            mRlRecommend.setVisibility(View.VISIBLE);
            if(recommendAdapter== null){
                recommendAdapter = new MangaDetailRecommendAdapter();
                recommendAdapter.setOnItemClickListener((adapter, view, position) ->{
                    MangaRecommendBean recommendBean = recommendAdapter.getItem(position);
                    ClickRecordUtil.trackDetailRecommendClick(mContext);
                    ((DetailActivity)mContext).finish();
                    DetailActivity.intoActivity(mContext, recommendBean.getMangaId());
                });
                mRecommendMangas.setAdapter(recommendAdapter);
            }
            recommendAdapter.setList(entity.getRecommends());

        }else{
            mRlRecommend.setVisibility(View.GONE);
        }

    }

    /**
     * A null entity returns at once and leaves the views showing the previous bind. The listener
     * is kept both for the "all" control and for every grid cell through onBindViewHolder.
     */
    public void bindView(MangaDetailEntity entity, View.OnClickListener listener) {


        if(entity== null) return;

        onClickListener = listener;
        mTvAll.setOnClickListener(listener);
        mEntity = entity;

        GetSectionsBean sections = entity.getSections();

        if(null != sections){

            ArrayList<MangaSectionBean> sectionBeans = sections.getMangaWords();

            // Picks the first non-empty list in the order words, rolls, episode. If all three are
            // empty, the words list from the line above is kept.
            if (!StringUtils.isEmpty(sections.getMangaWords()))
                sectionBeans = sections.getMangaWords();
            else if (!StringUtils.isEmpty(sections.getMangaRolls()))
                sectionBeans = sections.getMangaRolls();
            else if (!StringUtils.isEmpty(sections.getMangaEpisode()))
                sectionBeans = sections.getMangaEpisode();


            int sum = sectionBeans == null ? 0 : sectionBeans.size();
            if (StringUtils.isEmpty(sectionBeans)) {
                mTvAll.setVisibility(View.GONE);
            } else if (sum <= 8) {
                mTvAll.setVisibility(View.GONE);
            } else {
                mTvAll.setVisibility(View.VISIBLE);
            }

        }

        if (null != sections) {
            // The subtitle is the normalized newest time followed by the newest content. It is
            // only set when sections exist, so otherwise the old text remains.
            String time = TimerUtil.normalizeDate(entity.getSections().getMangaNewestTime());
            mTvSubTitle.setText(time + " 更新至" + entity.getSections().getMangaNewestContent());
        }
        // The grid shows this section list, not the list chosen above; that list only decides
        // whether "all" is visible.
        entityList = mEntity.getSectionList();
        ArrayList<UploadUsers> uploadUser = sections == null ? null : sections.getUploadUsers();
        if (!StringUtils.isEmpty(uploadUser)) {
            mLlUpload.setVisibility(View.VISIBLE);
            // The uploader adapter is created on the first bind and replaced on later binds when
            // it already holds uploaders.
            if (mUploadUserAdapter == null || mUploadUserAdapter.getItemCount() > 0) {
                mUploadUserAdapter = new UploadUserAdapter();
                mUploadUser.setAdapter(mUploadUserAdapter);
            }
            mUploadUserAdapter.append(uploadUser);
            // A full refresh is issued after append because the adapter may be the same instance
            // as on the previous bind.
            mUploadUserAdapter.notifyDataSetChanged();
        } else {
            mLlUpload.setVisibility(View.GONE);
        }
        if (CollectionUtils.isNotEmpty(entityList)) {
            mRlTitle.setVisibility(View.VISIBLE);
        }else{
            mRlTitle.setVisibility(View.GONE);
        }
        GetDetailEntity detail = entity.getDetail();
        // The comment header is hidden when teen mode is active, when the read mode type is 1, or
        // when the section type is 2 or 3. A missing detail counts as neither of the last two.
        boolean isAdult = detail != null && detail.getReadModeType()== 1;
        boolean isVipSection = detail != null && (detail.getMangaSectionType() == 2 || detail.getMangaSectionType() == 3);
        if (TeenModeManager.getTeenModeActive() || isAdult || isVipSection) {
            mRlCommentTitle.setVisibility(View.GONE);
        } else {
            mRlCommentTitle.setVisibility(View.VISIBLE);
        }
        // This must come after entityList is assigned, because the adapter reads that field for
        // its count and its cells.
        mAdapter.notifyDataSetChanged();
        bindRecommendMangas(mEntity);


    }

    /**
     * This is a non-static inner adapter, so it reads the holder's current entityList, mEntity and
     * onClickListener instead of keeping its own copies.
     */
    public class MangaDetailItemAdapter extends RecyclerView.Adapter<MangaSectionViewHolder> {

        @Override
        public int getItemCount() {
            return entityList == null ? 0 : entityList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives every cell its own type. As a result,
            // RecyclerView never reuses a cell's holder for a different position.
            return position;
        }

        @Override
        public void onBindViewHolder(MangaSectionViewHolder holder, int position) {
            Logger.logError("onBindViewHolder position " + position);
            holder.bindView(position, entityList.get(position), mEntity, onClickListener);
        }

        @Override
        public MangaSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MangaSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_manga_detail_section, parent, false));
        }
    }
}
