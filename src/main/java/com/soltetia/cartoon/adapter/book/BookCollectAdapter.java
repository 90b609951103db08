/*
 * Shows collected entries as cover cards sized for three per row, each drawn as one of three kinds
 * chosen by its collect type: 0 manga, 1 book, 2 soman. append adds entries and redraws the whole
 * list. onBindViewHolder hands each entry and its position to the holder's bindView, which fills
 * in the cover, name, progress text and badges for that kind, then sizes the cover and sets its
 * margins by column. An edit flag set through setEdit hides the update dot and shows selection
 * marks. One shared click listener receives every cover tap, with the entity stored as the view's
 * tag.
 */
package com.soltetia.cartoon.adapter.book;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.SomanCollectInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class BookCollectAdapter extends RecyclerView.Adapter<BookCollectAdapter.BookCollectViewHolder> {

    /**
     * Protected and returned directly by getList, so changes made by callers or subclasses need
     * their own notify call.
     */
    protected List<ChangedCollectEntity> mList;

    private Context mContext;
    /**
     * Read only at bind time by bindView through isEdit.
     */
    private boolean isEdit = false;
    private View.OnClickListener mOnClickListener;

    public BookCollectAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Null is ignored; otherwise new entries are added to the end and the whole list is redrawn.
     */
    public void append(List<ChangedCollectEntity> list) {
        if (list == null) {
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BookCollectViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second parameter is the view type, which equals the position here (see
        // getItemViewType); every type inflates the same layout.
        return new BookCollectViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_collect, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(BookCollectViewHolder holder, int position) {
        holder.bindView(mList.get(position), position);
    }

    /**
     * Each position is its own view type, so a recycled holder is only rebound to the position it
     * was created for, and each new position inflates a new card.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<ChangedCollectEntity> getList() {
        return mList;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Does not notify; visible cards keep the old mode until they are rebound.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setmOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public class BookCollectViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView mPicTv;
        ImageView mPointTv;
        ImageView mSelectTv;
        ImageView mSelectBgTv;
        TextView mMangaTv;
        TextView mSectionTv;
        ImageView mLockIv;
        ImageView mIsOver;
        ImageView mTxtTag;

        /**
         * Cover size in pixels, computed once per holder from the screen width.
         */
        private int mangaWidth = 0;
        private int mangaHeight = 0;
        /**
         * Base margin unit used for the per-column cover margins in bindView.
         */
        private int fiveDp;

        public BookCollectViewHolder(View itemView) {
            super(itemView);

            mPicTv = (SimpleDraweeView) itemView.findViewById(R.id.iv_pic);
            mPointTv = (ImageView) itemView.findViewById(R.id.iv_point);
            mSelectTv = (ImageView) itemView.findViewById(R.id.iv_select);
            mSelectBgTv = (ImageView) itemView.findViewById(R.id.iv_select_bg);
            mMangaTv = (TextView) itemView.findViewById(R.id.tv_manga_name);
            mSectionTv = (TextView) itemView.findViewById(R.id.tv_manga_section);
            mLockIv = (ImageView) itemView.findViewById(R.id.iv_lock);
            mIsOver = (ImageView) itemView.findViewById(R.id.iv_is_over);
            mTxtTag = (ImageView) itemView.findViewById(R.id.iv_txt_tag);
            // Four space_10 gaps are taken from the screen width and the rest is split between
            // three covers at a 3:4 ratio. For example, with a width of 1080 px and space_10 at 30
            // px, the width is (1080 - 120) / 3 = 320 and the height is 320 / 0.75 = 426 after
            // truncation.
            int spaceTen = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10);
            mangaWidth = (ManhuarenApplication.getWidth() - (4 * spaceTen)) / 3;
            mangaHeight = (int) (mangaWidth / 0.75);
            fiveDp = (int) ManhuarenApplication.getDpToPx(5);

        }

        /**
         * 绑定view
         *
         * @param entity
         */
        public void bindView(ChangedCollectEntity entity, int position) {
            // Manga branch. An entry whose type matches none of the three branches, or whose info
            // object is null, keeps the recycled card's text and images and only gets the shared
            // settings after the branches.
            if (entity.getCollectType() == 0 && entity.getMangaCollectInfo() != null) {
                if (StringUtils.isEmpty(entity.getMangaCollectInfo().getMangaCoverimageUrl())) {
                    mPicTv.setImageResource(R.mipmap.mhr_ic_default);
                } else {
                    mPicTv.setController(DrawableHierarchyFactory.buildUriController(entity.getMangaCollectInfo().getMangaCoverimageUrl()));
                }
                mMangaTv.setText(StringUtils.nullToEmpty(entity.getMangaCollectInfo().getMangaName()));
                // An empty read-history section is replaced in the entity itself with the not-read
                // string, so later reads of the entity see that text too.
                if (TextUtils.isEmpty(entity.getMangaCollectInfo().getReadHistorySection())) {
                    entity.getMangaCollectInfo().setReadHistorySection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
               }
                mSectionTv.setText(StringUtils.nullToEmpty(entity.getMangaCollectInfo().getReadHistorySection()) + "/" + StringUtils.nullToEmpty(entity.getMangaCollectInfo().getMangaNewsectionName()));
                mIsOver.setVisibility(entity.getMangaCollectInfo().getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                // The update dot is hidden in edit mode and for finished titles. Otherwise it
                // shows only when the newest flag is 1 and TimerUtil.isAfterDate, given the update
                // time and the last read time, returns true.
                if (isEdit()) {
                    mPointTv.setVisibility(View.GONE);
                } else if (mIsOver.getVisibility() == View.VISIBLE) {
                    mPointTv.setVisibility(View.GONE);
                } else {
                    boolean isAfter = TimerUtil.isAfterDate(entity.getMangaCollectInfo().getMangaLastUpdatetime(), entity.getMangaCollectInfo().getMangaLastReadTime());
                    mPointTv.setVisibility(entity.getMangaCollectInfo().getMangaIsNewest() == 1 && isAfter ? View.VISIBLE : View.GONE);
                }
                // Section types 2 and 3 mark a locked title: the dot is hidden and the second part
                // of the progress text becomes the lock string, replacing the text set above. A
                // manga whose other-source flag is 1 shows no lock icon.
                if (entity.getMangaCollectInfo().getMangaSectionType() == 2 || entity.getMangaCollectInfo().getMangaSectionType() == 3) {
                    if (entity.getMangaCollectInfo().getMangaIsHaveOtherSource() == 1) {
                        mLockIv.setVisibility(View.GONE);
                    } else {
                        mLockIv.setVisibility(View.VISIBLE);
                    }
                    mPointTv.setVisibility(View.GONE);
                    mSectionTv.setText(StringUtils.nullToEmpty(entity.getMangaCollectInfo().getReadHistorySection()) + "/" + mContext.getString(R.string.str_lock));
                } else {
                    mLockIv.setVisibility(View.GONE);
                }
                // Manga cards hide the tag; book and soman cards show their own tag image.
                mTxtTag.setVisibility(View.GONE);
            } else if (entity.getCollectType() == 1 && entity.getBookCollectInfo() != null) {
                if (StringUtils.isEmpty(entity.getBookCollectInfo().getBookCoverimageUrl())) {
                    mPicTv.setImageResource(R.mipmap.mhr_ic_default);
                } else {
                    mPicTv.setController(DrawableHierarchyFactory.buildUriController(entity.getBookCollectInfo().getBookCoverimageUrl()));
                }
                mMangaTv.setText(StringUtils.nullToEmpty(entity.getBookCollectInfo().getBookName()));
                if (TextUtils.isEmpty(entity.getBookCollectInfo().getReadHistorySection())) {
                    entity.getBookCollectInfo().setReadHistorySection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
                }
                mSectionTv.setText(StringUtils.nullToEmpty(entity.getBookCollectInfo().getReadHistorySection()) + "/" + StringUtils.nullToEmpty(entity.getBookCollectInfo().getBookNewsectionName()));
                mIsOver.setVisibility(entity.getBookCollectInfo().getBookIsOver() == 0 ? View.GONE : View.VISIBLE);
                if (isEdit()) {
                    mPointTv.setVisibility(View.GONE);
                } else if (mIsOver.getVisibility() == View.VISIBLE) {
                    mPointTv.setVisibility(View.GONE);
                } else {
                    boolean isAfter = TimerUtil.isAfterDate(entity.getBookCollectInfo().getBookLastUpdateTime(), entity.getBookCollectInfo().getBookLastReadTime());
                    mPointTv.setVisibility(entity.getBookCollectInfo().getBookIsNewest() == 1 && isAfter ? View.VISIBLE : View.GONE);
                }
                // Books show the lock icon for types 2 and 3 without the other-source check that
                // manga and soman entries use.
                if (entity.getBookCollectInfo().getBookSectionType() == 2 || entity.getBookCollectInfo().getBookSectionType() == 3) {
                    mLockIv.setVisibility(View.VISIBLE);
                    mPointTv.setVisibility(View.GONE);
                    mSectionTv.setText(StringUtils.nullToEmpty(entity.getBookCollectInfo().getReadHistorySection()) + "/" + mContext.getString(R.string.str_lock));
                } else {
                    mLockIv.setVisibility(View.GONE);
                }
                mTxtTag.setImageResource(R.mipmap.icon_tag_txt);
                mTxtTag.setVisibility(View.VISIBLE);
            } else if (entity.getCollectType() == 2 && entity.getSomanCollectInfo() != null) {
                // Same steps as the manga branch, reading from the soman info object and ending
                // with the soman tag icon.
                SomanCollectInfoEntity somanCollectInfo = entity.getSomanCollectInfo();
                if (StringUtils.isEmpty(somanCollectInfo.getMangaCoverimageUrl())) {
                    mPicTv.setImageResource(R.mipmap.mhr_ic_default);
                } else {
                    mPicTv.setController(DrawableHierarchyFactory.buildUriController(somanCollectInfo.getMangaCoverimageUrl()));
                }
                mMangaTv.setText(StringUtils.nullToEmpty(somanCollectInfo.getMangaName()));


                if (TextUtils.isEmpty(somanCollectInfo.getReadHistorySection())) {
                    somanCollectInfo.setReadHistorySection(ManhuarenApplication.getInstance().getResources().getString(R.string.str_not_read));
                }
                mSectionTv.setText(StringUtils.nullToEmpty(somanCollectInfo.getReadHistorySection()) + "/" + StringUtils.nullToEmpty(somanCollectInfo.getMangaNewsectionName()));
                mIsOver.setVisibility(somanCollectInfo.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);
                if (isEdit()) {
                    mPointTv.setVisibility(View.GONE);
                } else if (mIsOver.getVisibility() == View.VISIBLE) {
                    mPointTv.setVisibility(View.GONE);
                } else {
                    boolean isAfter = TimerUtil.isAfterDate(somanCollectInfo.getMangaLastUpdatetime(), somanCollectInfo.getMangaLastReadTime());
                    mPointTv.setVisibility(somanCollectInfo.getMangaIsNewest() == 1 && isAfter ? View.VISIBLE : View.GONE);
                }
                if (somanCollectInfo.getMangaSectionType() == 2 || somanCollectInfo.getMangaSectionType() == 3) {
                    if (somanCollectInfo.getMangaIsHaveOtherSource() == 1) {
                        mLockIv.setVisibility(View.GONE);
                    } else {
                        mLockIv.setVisibility(View.VISIBLE);

                    }
                    mPointTv.setVisibility(View.GONE);
                    mSectionTv.setText(StringUtils.nullToEmpty(somanCollectInfo.getReadHistorySection()) + "/" + mContext.getString(R.string.str_lock));
                } else {
                    mLockIv.setVisibility(View.GONE);
                }
                mTxtTag.setImageResource(R.mipmap.soman_icon);

                mTxtTag.setVisibility(View.VISIBLE);
            }


            // The entity is stored on the cover so the shared click listener can tell which card
            // was tapped.
            mPicTv.setTag(entity);
            mPicTv.setOnClickListener(mOnClickListener);

            // The cast requires the cover to sit in a RelativeLayout; the size computed in the
            // constructor is applied on every bind.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPicTv.getLayoutParams();
            layoutParams.width = mangaWidth;
            layoutParams.height = mangaHeight;
            mPicTv.setLayoutParams(layoutParams);

            // Same params object as above, now given margins by column (position % 3). The outer
            // columns get double margin on their outer side, so both edges get 2 × fiveDp and the
            // gap between covers is fiveDp + fiveDp. For example, position 4 is column 1 and gets
            // fiveDp on both sides.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPicTv
                    .getLayoutParams();
            switch (position % 3) {
                case 0:
                    params.setMargins(fiveDp * 2, fiveDp * 2, fiveDp, 0);
                    break;
                case 1:
                    params.setMargins(fiveDp, fiveDp * 2, fiveDp, 0);
                    break;
                case 2:
                    params.setMargins(fiveDp, fiveDp * 2, fiveDp * 2, 0);
                    break;
            }
            mPicTv.setLayoutParams(params);

            // The selection background and mark follow edit mode; the mark's selected state
            // mirrors the entity's select flag even while hidden.
            mSelectBgTv.setVisibility(isEdit() ? View.VISIBLE : View.GONE);
            mSelectTv.setVisibility(isEdit() ? View.VISIBLE : View.GONE);
            mSelectTv.setSelected(entity.isSelect());

        }


    }
}
